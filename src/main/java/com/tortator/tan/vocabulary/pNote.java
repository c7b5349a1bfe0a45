/*
 * Lists one topic's words as notes, the topic code coming from the intent's "Chu_De" extra. Words
 * are loaded from Data, reordered by myTool for the current language, and handed to aNotes
 * together with the settings and Globals. If the sorted list is null, the topic screen is started
 * in a fresh task and setup stops. When ads are removed the footer loses its ad template and the
 * buy button is hidden; otherwise a native ad is loaded and the button opens the purchase screen.
 */
package com.tortator.tan.vocabulary;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.tan.vocabulary.Adapter.aNotes;
import com.tortator.tan.vocabulary.Class.Data;
import com.tortator.tan.vocabulary.Class.cSetting;
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class pNote extends AppCompatActivity {
    private cSetting Setting;
    private Globals globals;
    private String CodeChuDe;
    private myTool tantool;
    private List<cTuVung> TuVungs;
    private ListView listViewNote;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_note);
        CodeChuDe = getIntent().getStringExtra("Chu_De");

        Data mydata = new Data(this);
        tantool = new myTool(pNote.this);
        Setting = new cSetting(pNote.this);
        globals = (Globals) getApplicationContext();

        TuVungs = mydata.get_tuvungs(CodeChuDe);
        // The sorted result replaces the loaded list; a null result ends setup below.
        TuVungs = tantool.get_sort_tuvungs(TuVungs, globals.CodeNgonNgu);
        if (TuVungs == null) {
            topChuDe();
            // Returning keeps the rest of onCreate from running without a word list.
            return;
        }
        listViewNote = (ListView) findViewById(R.id.listViewNote);
        listViewNote.setLongClickable(true);
        listViewNote.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        try {

            // aNotes gets this activity as both its first and second argument, plus the language
            // code, settings and Globals; any failure here is caught and leaves the list without
            // an adapter.
            aNotes notes = new aNotes(pNote.this, pNote.this, 0, TuVungs,globals.CodeNgonNgu,Setting,globals);
            listViewNote.setAdapter(notes);
        } catch (Exception ex) {

        }
        ImageButton bnt_back = (ImageButton) findViewById(R.id.bnt_back);
        bnt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageButton bnt_ads = (ImageButton) findViewById(R.id.imageButtonMuaQuangCao);
        bnt_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_ads();
            }
        });

        // Both the button and the ad footer are decided once here from globals.is_remove_ads.
        Remove_Buy_InApp_Button();
        show_native();
    }

    private void Remove_Buy_InApp_Button(){
        if(globals.is_remove_ads){
            try{
                ImageButton imageButton =(ImageButton) findViewById(R.id.imageButtonMuaQuangCao);
                // GONE rather than INVISIBLE, so the button takes no space in the layout.
                imageButton.setVisibility(View.GONE);

            }catch (Exception ex){

            }
        }
    }
    private void show_native() {
        try {
            // Same ad handling as the grid screen: detach the template when ads are removed,
            // otherwise request a native ad and style it on arrival.
            if (globals.is_remove_ads) {
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.footer);
                layout.removeView(findViewById(R.id.my_template));
            } else {
                AdLoader.Builder builder = new AdLoader.Builder(this, globals.get_code_native());
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        ColorDrawable colorDrawable = new ColorDrawable(0xFF11131F);
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(unifiedNativeAd);
                    }
                });

                AdLoader adLoader = builder.build();
                PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().build();
                adLoader.loadAd(publisherAdRequest);
            }

        } catch (Exception ex) {

        }
    }

    private void topChuDe() {

        try {
            Intent t = new Intent(pNote.this, pChuDe.class);
            // These flags clear the current task, so the topic screen starts with no activity
            // below it.
            t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(t);
        } catch (Exception ex) {

        }
    }
    private void top_ads(){
        // The purchase screen is pushed on top of this one; finishing it returns here.
        Intent intent = new Intent(this,pMuaQC.class);
        startActivity(intent);
    }
}
