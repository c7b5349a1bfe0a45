/*
 * Shows a grid of other apps from myTool.GetMoreApps, one cell per entry, and opens an entry's
 * UrlApp with a viewing intent when its cell is tapped; a null list closes the screen before any
 * view is bound.
 */
package com.tortator.tan.vocabulary;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.tan.vocabulary.Adapter.aMoreApp;
import com.tortator.tan.vocabulary.Class.cMoreApp;
import com.tortator.tan.vocabulary.Class.myTool;

import java.util.List;

/**
 * More apps screen: one picture per app of res/raw/more_apps. Tapping one opens its link.
 */
public class pMoreApp extends AppCompatActivity {
    private List<cMoreApp> MoreApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_more_app);
        // Kept in a field so the click listener below can read the tapped entry by its grid
        // position.
        MoreApps = new myTool(this).GetMoreApps();
        // GetMoreApps gives null when there is no list.
        if (MoreApps == null) {
            finish();
            return;
        }
        GridView gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(new aMoreApp(this, MoreApps));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any exception from parsing or starting the link, such as no activity able to
                // handle it, is caught and dropped, so a tap cannot crash the screen.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MoreApps.get(i).UrlApp)));
                } catch (Exception ignored) {
                }
            }
        });
    }
}
