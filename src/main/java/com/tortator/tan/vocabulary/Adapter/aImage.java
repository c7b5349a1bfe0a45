/*
 * Grid adapter that shows a square picture for each cTuVung, sized to a quarter of the screen
 * width and loaded from a drawable whose name comes from GetCodeImage. getView inflates
 * dong_chu_de_image only when no recycled view is given and caches the ImageView as a keyed tag,
 * so later binds skip the lookup.
 */
package com.tortator.tan.vocabulary.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class aImage extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Starts empty and is replaced only by a non-null list, so a null items argument gives a count
     * of zero.
     */
    private List<cTuVung> mItems = new ArrayList<>();
    private Context context;

    public aImage(Context context, List<cTuVung> items) {
        if (context != null)
            this.context = context;

        mInflater = LayoutInflater.from(this.context);
        if (items != null)
            this.mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public cTuVung getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dong_chu_de_image, parent, false);
            convertView.setTag(R.id.picture, convertView.findViewById(R.id.picture));
        }

        ImageView picture = (ImageView) convertView.getTag(R.id.picture);

        // The side length uses the whole screen width from system metrics, not the parent's width:
        // a screen 1080 pixels wide gives squares of 270 pixels.
        int h = (Resources.getSystem().getDisplayMetrics().widthPixels) / 4;

        picture.getLayoutParams().height = h;
        picture.getLayoutParams().width = h;
        picture.requestLayout();

        cTuVung item = getItem(position);

        if (item == null) {
            return convertView;
        }

        // If no drawable matches the code, the error is logged and the image-error picture is
        // shown, so a reused row does not keep its earlier image.
        try {
            Field field = R.drawable.class.getField(item.GetCodeImage());
            // getInt(null) reads the static id field of the generated R.drawable class.
            picture.setImageResource(field.getInt(null));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            picture.setImageResource(R.drawable.loadhinhbiloi);
        }
        return convertView;
    }
}
