/*
 * Adapter for the language picker: each cNgonNgu row shows its Name and NameEn in dong_ngon_ngu,
 * reusing a recycled view when one is given.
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

import com.tortator.tan.vocabulary.Class.cNgonNgu;
import com.tortator.tan.vocabulary.R;

import java.util.List;

public class aNgonNgu extends ArrayAdapter<cNgonNgu> {
    public aNgonNgu(Context context, int resource, List<cNgonNgu> objects) {
        super(context, resource, objects);
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(int position, View convertView,
                        @NonNull ViewGroup parent) {

        if (convertView == null) {
            // Inflated without a parent, hence the InflateParams suppression, so layout params on
            // the root of the row XML are not applied.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dong_ngon_ngu, null);
        }

        TextView txtName = convertView.findViewById(R.id.txtName);
        TextView txtNameEn = convertView.findViewById(R.id.txtNameEn);

        cNgonNgu item = getItem(position);

        // The text fields are set only for a non-null item.
        if (item != null) {
            txtName.setText(item.Name);
            txtNameEn.setText(item.NameEn);
        }
        return convertView;
    }
}
