/*
 * Binds the topic list. Each Info_nhom row merges the list item with the progress and like state
 * read through myTool.get_info_nhom, and shows a name from Globals with the topic name as
 * fallback. It also shows a learned/total count with a progress bar, a like toggle saved back
 * through write_info_nhom, and a picture found by reflection. The row buttons call the top_
 * helpers, which each build an Intent for one screen and pass it to top, which adds the topic Code
 * as the Chu_De extra and starts the screen from the held Activity.
 */
package com.tortator.tan.vocabulary.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.tan.vocabulary.Class.Info_nhom;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Globals;
import com.tortator.tan.vocabulary.MainTuVung;
import com.tortator.tan.vocabulary.R;
import com.tortator.tan.vocabulary.pGame1;
import com.tortator.tan.vocabulary.pGame2;
import com.tortator.tan.vocabulary.pImage;
import com.tortator.tan.vocabulary.pNote;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class aNhom extends ArrayAdapter<Info_nhom> {
    /**
     * The same list object the superclass receives, so positions match ArrayAdapter's getCount.
     */
    private List<Info_nhom> nhoms = new ArrayList<>();

    private Context mContext;

    /**
     * The Activity used as the launch context for every screen opened from a row.
     */
    private Activity mActivity;
    private myTool tool;
    private Globals globals;

    public aNhom(Activity activity, Context context, int resource, List<Info_nhom> objects, Globals globals) {
        super(context, resource, objects);
        this.mContext = context;
        this.nhoms = objects;
        this.mActivity = activity;
        this.tool = new myTool(context);
        this.globals = globals;
    }

    /**
     * The shared last step of each top_ helper: every launched screen receives the topic Code
     * under the Chu_De extra.
     */
    private void top(Intent intent, String code) {
        intent.putExtra("Chu_De", code);
        mActivity.startActivity(intent);
    }

    private void top_game1(Info_nhom nhom) {
        Intent intent = new Intent(mActivity, pGame1.class);
        top(intent, nhom.Code);
    }

    private void top_game2(Info_nhom nhom) {
        Intent intent = new Intent(mActivity, pGame2.class);
        top(intent, nhom.Code);
    }

    /**
     * Only the image screen also receives the topic name, under Name_Chu_De.
     */
    private void top_image(Info_nhom nhom) {
        Intent intent = new Intent(mActivity, pImage.class);
        intent.putExtra("Name_Chu_De", nhom.Name);
        top(intent, nhom.Code);
    }

    private void top_list(Info_nhom nhom) {
        Intent intent = new Intent(mActivity, pNote.class);
        top(intent, nhom.Code);
    }

    private void top_tuvung(Info_nhom nhom) {
        Intent intent = new Intent(mActivity, MainTuVung.class);
        top(intent, nhom.Code);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated without a parent; txt_name and txt_count are cached as keyed tags,
        // so later binds read them back without a lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_chude, null);
            convertView.setTag(R.id.bnt_anh, convertView.findViewById(R.id.bnt_anh));
            convertView.setTag(R.id.txt_name, convertView.findViewById(R.id.txt_name));
            convertView.setTag(R.id.txt_count, convertView.findViewById(R.id.txt_count));
        }
        final Info_nhom item = nhoms.get(position);

        // The values displayed below come from this stored record, not directly from the list
        // item.
        Info_nhom info = tool.get_info_nhom(item.Code, item.Name, item.count_all);

        TextView txtname = (TextView) convertView.getTag(R.id.txt_name);
        String nn = globals.get_nghia(info.Code);
        // An empty result from get_nghia means there is no translated name, so the topic's own
        // Name is shown.
        if (nn.equals("")) nn = info.Name;
        txtname.setText(nn);
        TextView txt_count = (TextView) convertView.getTag(R.id.txt_count);

        // The learned count is capped at the total so the text and the bar never go past it: 25
        // learned of 20 shows 20/20 with a full bar.
        if (info.count_learn > info.count_all) info.count_learn = info.count_all;

        txt_count.setText(info.count_learn + "/" + info.count_all);

        ProgressBar progressBar = convertView.findViewById(R.id.progressBar3);
        // Max is set before progress because ProgressBar clamps progress to its current max.
        progressBar.setMax(info.count_all);
        progressBar.setProgress(info.count_learn);

        final ImageButton bntLike = convertView.findViewById(R.id.icon_like);
        if (info.is_like)
            Picasso.with(mContext).load(R.drawable.icon_like).into(bntLike);
        else
            Picasso.with(mContext).load(R.drawable.icon_un_like).into(bntLike);

        // Stored info is reread on each click so the toggle starts from the saved state and keeps
        // the learned count. The icon changes only if write_info_nhom reports success.
        bntLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Info_nhom itemCur = tool.get_info_nhom(item.Code, item.Name, item.count_all);
                itemCur.is_like = !itemCur.is_like;
                if (tool.write_info_nhom(itemCur)) {
                    if (itemCur.is_like)
                        Picasso.with(mContext).load(R.drawable.icon_like).into(bntLike);
                    else
                        Picasso.with(mContext).load(R.drawable.icon_un_like).into(bntLike);
                }
            }
        });

        ImageButton bntImage = convertView.findViewById(R.id.bnt_anh);
        // This picture button opens the vocabulary screen, the same target as bnt_tuvung.
        bntImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // The item is looked up again at click time by the captured position; any
                    // exception, such as an index past a shrunken list, is ignored and the click
                    // does nothing.
                    Info_nhom nhom = nhoms.get(position);
                    top_tuvung(nhom);
                } catch (Exception ignored) {
                }
            }
        });
        try {
            // The name Code + "_0" is passed through GetCodeImage to get a drawable field name;
            // any exception along the way falls back to the round launcher icon.
            String name = item.Code + "_" + 0;
            name = item.GetCodeImage(name);
            Field field = R.drawable.class.getField(name);
            Picasso.with(getContext()).load(field.getInt(null)).into(bntImage);
        } catch (Exception e) {
            Picasso.with(getContext()).load(R.mipmap.ic_launcher_round).into(bntImage);
        }


        ImageButton bntTuVung = convertView.findViewById(R.id.bnt_tuvung);
        bntTuVung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Info_nhom nhom = nhoms.get(position);
                    top_tuvung(nhom);
                } catch (Exception ignored) {
                }
            }
        });

        // The game buttons open pGame1 and pGame2, which get the same Chu_De extra.
        ImageButton bntgame1 = convertView.findViewById(R.id.bnt_game1);
        bntgame1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Info_nhom nhom = nhoms.get(position);
                    top_game1(nhom);
                } catch (Exception ignored) {
                }
            }
        });
        ImageButton bntgame2 = convertView.findViewById(R.id.bnt_game2);
        bntgame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Info_nhom nhom = nhoms.get(position);
                    top_game2(nhom);
                } catch (Exception ignored) {
                }
            }
        });
        // bnt_like opens the notes list (pNote); it is separate from the icon_like button, which
        // toggles the saved like flag.
        ImageButton bntLike1 = convertView.findViewById(R.id.bnt_like);
        bntLike1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Info_nhom nhom = nhoms.get(position);
                    top_list(nhom);
                } catch (Exception ignored) {
                }
            }
        });
        ImageButton bntImage1 = convertView.findViewById(R.id.bnt_image);
        bntImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    Info_nhom nhom = nhoms.get(position);
                    top_image(nhom);
                } catch (Exception ignored) {
                }
            }
        });
        return convertView;
    }
}
