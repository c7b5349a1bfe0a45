/*
 * Adapter for a list of Integer values, with rows inflated from dong_goto, that shows each item as
 * its value times twenty followed by a plus sign.
 */
package com.tortator.tan.vocabulary.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.tan.vocabulary.R;

import java.util.List;

public class aGoto extends ArrayAdapter<Integer> {

    public aGoto(Context context, int resource, List<Integer> objects) {
        super(context, resource, objects);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView,
                        @NonNull ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_goto, null);
        }
        // The value is multiplied by 20 for display, so an item 3 shows as "60 +" in textView4.
        int i = getItem(position);
        TextView t = convertView.findViewById(R.id.textView4);
        t.setText((i * 20) + " +");
        return convertView;
    }
}
