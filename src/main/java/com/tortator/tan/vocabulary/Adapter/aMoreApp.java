/*
 * Adapter that shows each cMoreApp as a square image, each side half the screen width, fetched
 * with Picasso from its UrlAnh. Rows reuse a recycled view and take the ImageView from a keyed tag
 * set when the row is first inflated.
 */
package com.tortator.tan.vocabulary.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tortator.tan.vocabulary.Class.cMoreApp;
import com.tortator.tan.vocabulary.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class aMoreApp extends BaseAdapter {
    private final LayoutInflater mInflater;
    /**
     * Held by reference as passed in, so getCount, getItem and getView all read the caller's list
     * directly.
     */
    private final List<cMoreApp> mItems;
    private Context context;

    public aMoreApp(Context context, List<cMoreApp> arr) {
        if (context != null)
            this.context = context;

        mInflater = LayoutInflater.from(this.context);
        this.mItems = arr;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public cMoreApp getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.dong_more_app, parent, false);
            convertView.setTag(R.id.picture, convertView.findViewById(R.id.picture));
        }

        ImageView picture = (ImageView) convertView.getTag(R.id.picture);

        // Half of the full screen width, so on a 1080-pixel screen each image is 540 by 540
        // pixels.
        int h = (Resources.getSystem().getDisplayMetrics().widthPixels) / 2;

        picture.getLayoutParams().height = h;
        picture.getLayoutParams().width = h;
        picture.requestLayout();

        cMoreApp item = getItem(position);

        // Picasso fetches the URL off the main thread and sets the image when it arrives.
        Picasso.with(this.context).load(item.UrlAnh).into(picture);

        return convertView;
    }
}
