package com.tortator.tan.vocabulary;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.tortator.tan.vocabulary.Adapter.aViewPaper;
import com.tortator.tan.vocabulary.Class.Data;
import com.tortator.tan.vocabulary.Class.Info_TuVung;
import com.tortator.tan.vocabulary.Class.Info_nhom;
import com.tortator.tan.vocabulary.Class.cSetting;
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Dialog.Dia_Goto;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Word-learning screen: one picture page per word of the topic in the "Chu_De" extra, with the
 * word, its meaning, phonetic and detail. A word seen for the first time counts as learned.
 */
public class MainTuVung extends AppCompatActivity {
    private String CodeChuDe;
    private cSetting Setting;
    private Globals globals;
    private myTool tantool;
    private List<cTuVung> TuVungs;
    private cTuVung TuVung;
    private ViewPager viewPager;

    /**
     * Looks up a raw sound resource by name, as aNotes does. Any failure yields 0.
     */
    private int Getidmp3(String code) {
        try {
            Field id = R.raw.class.getField(code);
            return id.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }

    private void PlaySound() {
        if (TuVung == null) return;
        int id;
        if (Setting.isPlayUs) id = Getidmp3(TuVung.GetCodeUs());
        else id = Getidmp3(TuVung.GetCodeUk());
        if (id != 0) tantool.PlaySound(id);
    }

    /**
     * Shows word i, plays it when sound is on, and records the view under the current language.
     */
    private void ShowTuVung(int i) {
        if (i < 0 || i >= TuVungs.size()) return;
        TuVung = TuVungs.get(i);
        ((TextView) findViewById(R.id.txt_name)).setText(TuVung.TE);
        // The user's own meaning first, else the translation of the language.
        String Nghia = tantool.GetNghiaTuVung(TuVung.CO, globals.CodeNgonNgu);
        if (Nghia == null) Nghia = globals.get_nghia(TuVung.CO);
        // Kept on the word too, for the word dialog that a tap on the picture opens.
        TuVung.Nghia = Nghia;
        ((TextView) findViewById(R.id.txt_nghia)).setText(Nghia);
        if (Setting.isPlayUs)
            ((TextView) findViewById(R.id.txt_phiem_am)).setText("/" + TuVung.US + "/");
        else
            ((TextView) findViewById(R.id.txt_phiem_am)).setText("/" + TuVung.UK + "/");
        ((TextView) findViewById(R.id.txt_chi_tiet)).setText(TuVung.CT);
        ((TextView) findViewById(R.id.txt_count)).setText((i + 1) + "/" + TuVungs.size());

        if (Setting.isPlaySound) PlaySound();

        Info_TuVung info = tantool.get_info_tuvung(TuVung.CO, globals.CodeNgonNgu);
        tantool.write_info_tuvung(info, globals.CodeNgonNgu);
        // The first view of a word counts it as learned in its topic and in the daily counter.
        if (info.count_view == 1) {
            for (Info_nhom nhom : tantool.get_info_nhoms()) {
                if (nhom.Code.equals(CodeChuDe)) {
                    nhom.count_learn++;
                    tantool.write_info_nhom(nhom);
                }
            }
            tantool.Get_Number_Learn();
        }
    }

    /**
     * Lists one entry per 20 words; the chosen entry moves the pager to its first word.
     */
    private void ShowGoto() {
        List<Integer> intg = new ArrayList<>();
        for (int i = 0; i <= (TuVungs.size() - 1) / 20; i++) intg.add(i);
        Dia_Goto d = new Dia_Goto();
        d.showDialog(this, this, intg, CodeChuDe);
        d.setDialogResult(new Dia_Goto.OnMyDialogResult() {
            @Override
            public void finish(Integer intt) {
                viewPager.setCurrentItem(intt);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tu_vung);
        CodeChuDe = getIntent().getStringExtra("Chu_De");
        tantool = new myTool(this);
        Setting = new cSetting(this);
        globals = (Globals) getApplicationContext();

        TuVungs = new Data(this).get_tuvungs(CodeChuDe);
        if (Setting.isPlayRandom) Collections.shuffle(TuVungs);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new aViewPaper(this, this, TuVungs));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ShowTuVung(position);
            }
        });
        ShowTuVung(0);

        ImageButton bnt_back = (ImageButton) findViewById(R.id.bnt_back);
        bnt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageButton bnt_sound = (ImageButton) findViewById(R.id.bnt_sound);
        bnt_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlaySound();
            }
        });
        ImageButton bnt_goto = (ImageButton) findViewById(R.id.bnt_goto);
        bnt_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowGoto();
            }
        });
    }
}
