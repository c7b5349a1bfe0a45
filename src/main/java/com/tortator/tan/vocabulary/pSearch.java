/*
 * Searches words across all topics by their TE text. onCreate gathers the words of every topic
 * from Data into one list, shows them through aSearch, and hooks a SearchView so that each text
 * change calls filter. filter builds a new list of case-insensitive substring matches and swaps in
 * a fresh adapter, while TuVungs keeps the full list for later queries.
 */
package com.tortator.tan.vocabulary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.tan.vocabulary.Adapter.aSearch;
import com.tortator.tan.vocabulary.Class.Data;
import com.tortator.tan.vocabulary.Class.Info_nhom;
import com.tortator.tan.vocabulary.Class.cSetting;
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;

import java.util.ArrayList;
import java.util.List;

public class pSearch extends AppCompatActivity {
    private cSetting Setting;
    private myTool tantool;
    private Globals globals;
    private List<cTuVung> TuVungs;
    private ListView listViewNote;
    private aSearch adapter;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_search);
        listViewNote = (ListView) findViewById(R.id.listViewNote);
        listViewNote.setLongClickable(true);

        tantool = new myTool(this);
        TuVungs = new ArrayList<>();
        Setting = new cSetting(this);
        globals = (Globals) getApplicationContext();
        List<Info_nhom> info_nhoms = tantool.get_info_nhoms();
        Data mydata = new Data(this);
        // Topics come from myTool's info list and each topic's words are appended, so the full
        // list follows topic order.
        for (Info_nhom in:info_nhoms){
           TuVungs.addAll(mydata.get_tuvungs(in.Code));
        }


        if (TuVungs == null){
            topChuDe();
        }

        // The accent setting and language code are passed to aSearch once here and reused for
        // every filtered adapter.
        adapter = new aSearch(this, pSearch.this, 0, TuVungs,Setting.isPlayUs , globals.CodeNgonNgu,globals);
        listViewNote.setAdapter(adapter);

        listViewNote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                return;
            }
        });
        ImageButton bnt_back = (ImageButton) findViewById(R.id.bnt_back);
        bnt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        SearchView sv = (SearchView) findViewById(R.id.search);
        sv.setQueryHint("Search....");
        sv.setFocusable(true);
        // Not iconified, so the search box shows expanded rather than as an icon.
        sv.setIconified(false);

        // Finds the framework's internal text field inside SearchView by its resource name to set
        // white text and turn off suggestions.
        int id = sv.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) sv.findViewById(id);
        textView.setTextColor(Color.WHITE);
        textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to default handling; filtering already happens on
                // every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // An empty query matches every word, so clearing the box restores the full list.
                filter(s);
                return false;
            }
        });
    }

    private void topChuDe() {
        try {
            Intent t = new Intent(pSearch.this, pChuDe.class);
            t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(t);
        } catch (Exception ex) {

        }
    }

    private void filter(String text) {
        // The query is lower-cased and trimmed, so "  Cat " becomes "cat" and matches a TE of
        // "Concatenate".
        String txt = text.toLowerCase();
        txt = txt.trim();
        if(TuVungs == null){
            return;
        }
        List<cTuVung> tuVungs = new ArrayList<>();
        for (cTuVung a : TuVungs) {
            String b = a.TE;
            // TE is lower-cased too, because contains compares case-sensitively.
            b = b.toLowerCase();
            if (b.contains(txt)) {
                tuVungs.add(a);
            }
        }
        // With no match, the list is emptied.
        try {
            // A new adapter over the filtered list is built on each change instead of updating the
            // old one.
            adapter = new aSearch(this, pSearch.this, 0, tuVungs,Setting.isPlayUs , globals.CodeNgonNgu,globals);
            listViewNote.setAdapter(adapter); //Kieu du lieu phai giong voi list ben tren
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }
}
