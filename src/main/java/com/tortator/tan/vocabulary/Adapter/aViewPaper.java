/*
 * Pages through words, one page per cTuVung. Each page is an ImageButton showing the word's
 * drawable, and a tap opens Dia_TuVung for that word. The drawable is looked up by reflection on
 * R.drawable using GetCodeImage, with the loading icon used when that fails. Each button serves as
 * its own page key, so isViewFromObject compares identity and destroyItem removes the same view.
 */
package com.tortator.tan.vocabulary.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Dialog.Dia_TuVung;
import com.tortator.tan.vocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class aViewPaper extends PagerAdapter {
    /**
     * The constructor replaces this empty list with the caller's list without copying it, so
     * getCount follows that list's current size.
     */
    private List<cTuVung> tuVungs =new ArrayList<>();
    private Context context;
    private Activity Activity;
    public aViewPaper(Activity activity,Context context, List<cTuVung> tuVungs) {
        this.context = context;
        this.tuVungs = tuVungs;
        Activity=activity;
    }



    @Override
    public int getCount() {
        return tuVungs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so a plain identity check is enough.
        return view==object;
    }


    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The word is captured per page so each button's click shows its own word.
        final cTuVung x = tuVungs.get(position);
        ImageButton img = new ImageButton(context);
        // FIT_XY stretches the image to the button's bounds without keeping aspect ratio.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setBackgroundColor(Color.TRANSPARENT);
        img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowInfo(x);
                    }
                });

        try {
            // A missing or null image name throws, and the loading icon is used instead.
            Field field = R.drawable.class.getField(x.GetCodeImage());
            @SuppressLint("WrongConstant")
            int resource_id = field.getInt(null);
            Picasso.with(context).load(resource_id).into(img);
        } catch (Exception e) {
            Picasso.with(context).load(R.drawable.iconloading).into(img);
        }
        // The page must be added to the container before it is returned as the key.
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }



    /**
     * A null word is ignored, and exceptions from showing the dialog are swallowed so a tap cannot
     * crash the pager.
     */
    private void ShowInfo(cTuVung x) {
        if(x==null) return;
        try {
            Dia_TuVung dialog=new Dia_TuVung();
            dialog.showDialog(Activity,x);
        } catch (Exception e) {
        }

    }
}
