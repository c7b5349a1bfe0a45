/*
 * Adapter for word-group rows, using the same dong_chude row layout as topics. Each cNhomTu shows
 * its Name and a picture loaded with Picasso into the bnt_anh button, with the drawable found by
 * reflection from DrawableId.
 */
package com.tortator.tan.vocabulary.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.tan.vocabulary.Class.cNhomTu;
import com.tortator.tan.vocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class aNhom_TuVung extends ArrayAdapter<cNhomTu> {
    /**
     * Holds the same list the superclass gets, so the index in getView stays in step with
     * ArrayAdapter's count.
     */
    private List<cNhomTu> NhomTus = new ArrayList<>();
    private Context Context;

    public aNhom_TuVung(Context context, int resource, List<cNhomTu> objects) {
        super(context, resource, objects);
        this.Context = context;
        // objects is shared with the superclass.
        this.NhomTus = objects;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // New rows are inflated without a parent and cache bnt_anh and txt_name as keyed tags,
        // which are read back below instead of calling findViewById on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_chude, null);
            convertView.setTag(R.id.bnt_anh, convertView.findViewById(R.id.bnt_anh));
            convertView.setTag(R.id.txt_name, convertView.findViewById(R.id.txt_name));
        }
        cNhomTu item = NhomTus.get(position);
        TextView txtname = (TextView) convertView.getTag(R.id.txt_name);
        // The name is shown as given, with no lookup of a translated name.
        txtname.setText(item.Name);
        ImageButton btn = (ImageButton) convertView.getTag(R.id.bnt_anh);

        // DrawableId is resolved as a drawable field name by reflection. If none matches, the
        // error is logged and the launcher icon is shown, as for a topic.
        Field field;
        try {
            field = R.drawable.class.getField(item.DrawableId);
            Picasso.with(Context).load(field.getInt(null)).into(btn);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            Picasso.with(Context).load(R.mipmap.ic_launcher_round).into(btn);
        }
        return convertView;
    }
}
