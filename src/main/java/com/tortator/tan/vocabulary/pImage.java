/*
 * Shows the vocabulary words of one topic as a grid, the topic code coming from the intent's
 * "Chu_De" extra and its name labelling a button. Tapping a cell fills the word's meaning, opens a
 * word dialog and plays its recording. The topic button opens a picker whose result reloads the
 * grid and relabels the button. TuVungs is shared by the grid adapter and the click handler, so
 * Goto_ChuDe replaces the list and the adapter together. A native ad is loaded into the footer
 * unless the Globals flag says ads were removed, in which case the ad view is taken out.
 */
package com.tortator.tan.vocabulary;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.tan.vocabulary.Adapter.aImage;
import com.tortator.tan.vocabulary.Class.Data;
import com.tortator.tan.vocabulary.Class.Info_nhom;
import com.tortator.tan.vocabulary.Class.cSetting;
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Dialog.Dia_ChuDe;
import com.tortator.tan.vocabulary.Dialog.Dia_TuVung;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.reflect.Field;
import java.util.List;

public class pImage extends AppCompatActivity {
    private myTool tantool;
    private cSetting Setting;
    private Globals globals;
    private String Code_Chude, Name_Chude;
    private Button bnt_chude;
    private GridView gridView;
    private List<cTuVung> TuVungs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_image);
        tantool = new myTool(this);
        Setting = new cSetting(this);
        // Topic code and display name come from the launching intent; getStringExtra gives null
        // for a missing extra, and that null is passed on as is.
        Code_Chude = getIntent().getStringExtra("Chu_De");
        Name_Chude = getIntent().getStringExtra("Name_Chu_De");
        // The application object is cast to Globals, which supplies the language code,
        // translations and ad-removal flag used below.
        globals = (Globals) getApplicationContext();

        bnt_chude = (Button) findViewById(R.id.bnt_chude);
        View.OnClickListener btn = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewChuDe();
            }
        };
        bnt_chude.setOnClickListener(btn);
        bnt_chude.setText(Name_Chude);

        Data dt = new Data(this);
        // Both the grid adapter and the click handler read this field.
        TuVungs = dt.get_tuvungs(Code_Chude);

        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i maps straight into TuVungs because the adapter was built from the
                // same list reference.
                cTuVung tuVung = TuVungs.get(i);
                if (tuVung!=null){
                    // The dialog shows the user's own meaning first, else the translation.
                    tuVung.Nghia = tantool.GetNghiaTuVung(tuVung.CO, globals.CodeNgonNgu);
                    if (tuVung.Nghia == null) tuVung.Nghia = globals.get_nghia(tuVung.CO);
                    // The dialog opens before the sound starts, and both get the same word object
                    // whose Nghia was just filled.
                    ShowTuVung(tuVung);
                    PlaySound(tuVung);
                }
            }
        });

        // The adapter shares this list with the click handler above, so grid positions and list
        // indexes stay aligned.
        gridView.setAdapter(new aImage(pImage.this, TuVungs));

        ImageButton bnt_back = (ImageButton) findViewById(R.id.bnt_back);
        bnt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topChuDe();
            }
        });

        // Ads are set up last, after the footer views they attach to exist.
        show_native();
    }

    @Override
    public void onBackPressed() {
        topChuDe();
    }

    private void show_native() {
        try {
            // With ads removed, the template view is detached from the footer and no ad request is
            // sent.
            if (globals.is_remove_ads) {
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.footer);
                layout.removeView(findViewById(R.id.my_template));
            } else {
                // The ad unit id comes from Globals; when an ad arrives the template is styled
                // with a dark background first and then bound to the ad.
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
        // Only closes this activity, returning to whatever screen launched it.
        finish();
    }

    private void ViewChuDe(){
        // The dialog reports the chosen topic code through this callback, which switches the grid
        // to that topic.
        Dia_ChuDe d=  new Dia_ChuDe();
        d.showDialog(this,this,globals);
        d.setDialogResult(new Dia_ChuDe.OnMyDialogResult_Chude() {
            @Override
            public void finish(String code) {
                Goto_ChuDe(code);
            }
        });
    }
    private void Goto_ChuDe(String code_chude){
        Data dt = new Data(this);
        // Reassigning the field keeps the tap handler in step with the new adapter, since both
        // read TuVungs.
        TuVungs = dt.get_tuvungs(code_chude);

        gridView.setAdapter(new aImage(pImage.this,TuVungs));

        // The label comes from the topic entry whose Code matches; with no match the old label
        // stays, and with several matches the last one wins.
        List<Info_nhom> info_nhoms = tantool.get_info_nhoms();
        for (Info_nhom in : info_nhoms) {
            if (in.Code.equals(code_chude)) {
                bnt_chude.setText(in.Name);
            }
        }
    }

    // Looks up the raw resource id by its field name; 0 if not found
    private int GetIdmp3(String name) {
        try {
            // A name equal to a field of the generated R.raw class yields that field's int
            // resource id; any other name throws NoSuchFieldException and a null name throws
            // NullPointerException, both caught below so the method returns 0.
            Field field = R.raw.class.getField(name);
            try {
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {

        }
        return 0;
    }

    private int GetIdMp3(cTuVung tuVung, boolean isUs) {
        // A null word gives 0, which PlaySound treats as nothing to play.
        if (tuVung == null) return 0;
        String code_mp3;
        if (isUs) {
            code_mp3 = tuVung.GetCodeUs();
        } else {
            code_mp3 = tuVung.GetCodeUk();
        }
        return GetIdmp3(code_mp3);
    }

    private void PlaySound(cTuVung tuVung) {
        // Setting.isPlayUs chooses the US or UK recording; an id of 0 means no matching raw
        // resource, so no sound is played.
        int id = GetIdMp3(tuVung, Setting.isPlayUs);
        if (id != 0) {
            tantool.PlaySound(id);
        }
    }

    private void ShowTuVung(cTuVung tuVung) {
        if (tuVung != null) {
            try {
                // Failures while building or showing the dialog are caught and ignored, so a bad
                // word does not end the activity.
                Dia_TuVung da = new Dia_TuVung();
                da.showDialog(pImage.this, tuVung);
            } catch (Exception ex) {

            }
        }
    }
}
