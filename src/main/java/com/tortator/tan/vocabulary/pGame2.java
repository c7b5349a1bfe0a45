/*
 * An Android activity that runs a listening quiz: it plays a word's audio, shows four picture
 * buttons, and the user taps the picture whose word matches. onCreate loads the word list for the
 * topic passed in the intent and wraps it in a cGame. ShowTuVung(i) takes the correct word and
 * four candidates for question i, resets the per-question flags, plays the sound and puts the
 * images on the buttons. Each picture button flips between a revealed state (word text on a green
 * or red background) and its image, and only the first tap of a question decides its score. The
 * Next button records that score and either advances or shows the result dialog, and the game
 * button shows the result and restarts from question 0.
 */
package com.tortator.tan.vocabulary;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.tan.vocabulary.Class.Data;
import com.tortator.tan.vocabulary.Class.cGame;
import com.tortator.tan.vocabulary.Class.cSetting;
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Dialog.Dia_KetQua;
import com.tortator.tan.vocabulary.Dialog.Dia_TuVung;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.lang.reflect.Field;
import java.util.List;

public class pGame2 extends AppCompatActivity {
    /**
     * Topic code read from the "Chu_De" intent extra; it selects which words Data.get_tuvungs
     * returns.
     */
    private String CodeChuDe;
    /**
     * The word the current question asks for, from Game.GetTuVungDung; tapped candidates are
     * judged by comparing their CO with this word's CO, and the sound and detail buttons also use
     * it.
     */
    private cTuVung TuVung;
    private cSetting Setting;

    private Button bntA;
    private Button bntB;
    private Button bntC;
    private Button bntD;
    private Button bnt_dung;
    private Button bnt_sai;
    private Button bnt_next;

    /**
     * Per-button toggles: true means the next tap reveals the word, false means the next tap
     * brings the picture back. ShowTuVung sets all four to true for each new question.
     */
    private boolean isSelectedA;
    private boolean isSelectedB;
    private boolean isSelectedC;
    private boolean isSelectedD;
    /**
     * Set to true by ShowTuVung and cleared by the first tap on any of the four buttons, so only
     * that first tap can set isKetQuaDung.
     */
    private boolean isFirstClick=false;
    /**
     * Whether the current question counts as correct when Next is pressed; it starts false for
     * each question, so a question whose first tap was wrong counts as wrong.
     */
    private boolean isKetQuaDung=false;

    /**
     * TuVungs is the full word list for the topic; ListKetQua holds the current question's
     * candidates, with index 0 to 3 shown on buttons A to D.
     */
    private List<cTuVung> TuVungs,ListKetQua;
    /**
     * Index of the current question, checked against Game.Size to detect the end of the round.
     */
    private int dem;
    private int dungs=0;
    private int sais=0;

    private cGame Game;
    private myTool tantool;

    private Globals globals;
    /**
     * Resolves a drawable id by using reflection to look up a field with that name on R.drawable.
     * It returns -1 when no such field exists, and callers then show loadhinhbiloi instead.
     */
    private int GetIdAnh(String Code_Image)
    {
        try {
            return R.drawable.class.getField(Code_Image).getInt(null);
        }
        catch (NoSuchFieldException | IllegalAccessException e)
        {
            return -1;
        }
    }
    /**
     * Uses the meaning in the user's language (globals.CodeNgonNgu) from tantool when one is
     * returned, and otherwise falls back to the meaning already stored on the word.
     */
    private String GetNghia(cTuVung tuVung)
    {
        String Nghia=tantool.GetNghiaTuVung(tuVung.CO,globals.CodeNgonNgu);
        if(Nghia!=null) return Nghia;
        return tuVung.Nghia;
    }
    /**
     * Resolves a raw audio resource id by field name. Any failure gives 0, and that 0 is passed
     * straight to PlaySound.
     */
    private int Getidmp3(String code)
    {
        try {
            Field id = R.raw.class.getField(code);

            try {
                return  id.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }

        return 0;
    }
    /**
     * Puts each candidate's picture on its button and clears the button text, so that only the
     * image shows until a tap. The list must hold at least four items, because get(3) is read
     * without a check.
     */
    private void ShowAnh(List<cTuVung> tuVungs)
    {
        int id=GetIdAnh(tuVungs.get(0).GetCodeImage() );
        if(id==-1) bntA.setBackgroundResource(R.drawable.loadhinhbiloi);
        else bntA.setBackgroundResource(id);
        bntA.setText("");
        id=GetIdAnh(tuVungs.get(1).GetCodeImage() );
        if(id==-1) bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
        else bntB.setBackgroundResource(id);
        bntB.setText("");
        id=GetIdAnh(tuVungs.get(2).GetCodeImage() );
        if(id==-1) bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
        else bntC.setBackgroundResource(id);
        bntC.setText("");
        id=GetIdAnh(tuVungs.get(3).GetCodeImage() );
        if(id==-1) bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
        else bntD.setBackgroundResource(id);
        bntD.setText("");
    }
    /**
     * Opens the word detail dialog. Any exception is swallowed, so a failure leaves the screen as
     * it was.
     */
    private void ShowInfo(cTuVung tuVung)
    {
         if (tuVung !=null) {

             try {
                 Dia_TuVung obj = new Dia_TuVung();
                 obj.showDialog(this, TuVung);
             } catch (Exception e) {

             }
         }
    }
    /**
     * Loads question i. If there is no word or no candidates it returns before any flags or views
     * change, so the previous question stays on screen.
     */
    private void ShowTuVung(int i)
    {
        TuVung=Game.GetTuVungDung(i);
        if(TuVung==null) return;

        ListKetQua=Game.GetListKetQua(i);
        // An empty list stops here. The lines below read indices 0 to 3 directly.
        if(ListKetQua.size()==0) return;

        // Writes the localized meaning into each candidate object, so that later readers of Nghia,
        // such as the dialogs, see the user's language.
        ListKetQua.get(0).Nghia=GetNghia(ListKetQua.get(0));
        ListKetQua.get(1).Nghia=GetNghia(ListKetQua.get(1));
        ListKetQua.get(2).Nghia=GetNghia(ListKetQua.get(2));
        ListKetQua.get(3).Nghia=GetNghia(ListKetQua.get(3));

        // Next stays disabled until a candidate matching TuVung is tapped, because only the
        // matching branch of a button handler enables it.
        bnt_next.setEnabled(false);
        isSelectedA=true;isSelectedB=true;isSelectedC=true;isSelectedD=true;isKetQuaDung=false;
        isFirstClick =true;
        // Setting.isPlayUs chooses between the US and UK pronunciation codes. The same choice is
        // repeated in every sound call below.
        if (Setting.isPlayUs)
            tantool.PlaySound(Getidmp3( TuVung.GetCodeUs() ));
        else  tantool.PlaySound(Getidmp3( TuVung.GetCodeUk() ));

        ShowAnh(ListKetQua);
    }
    /**
     * If ads are removed, the template view is taken out of the footer; otherwise a native ad is
     * requested and shown in that template once it loads. Exceptions are ignored, so ad problems
     * never stop the quiz.
     */
    private void show_native()
    {
        try{
            if (globals.is_remove_ads) {
                RelativeLayout footer =findViewById(R.id.footer);
                footer.removeView(findViewById(R.id.my_template));

            } else   {
                ///// native
                AdLoader adLoader = new AdLoader.Builder(this, globals.get_code_native())
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // An opaque ARGB color used as the background of the ad template.
                                ColorDrawable colorDrawable = new ColorDrawable(0xff11131f);
                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

                                TemplateView template= findViewById(R.id.my_template);
                                template.setStyles(styles);
                                template.setNativeAd(unifiedNativeAd);
                            }
                        }) .build();
                PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
                adLoader.loadAd(adRequest);
            }
        }catch (Exception e){}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_game2);
        // tantool is created before the data is loaded because GetNghia and PlaySound depend on
        // it.
        tantool=new myTool(getApplicationContext());
        CodeChuDe=getIntent().getStringExtra("Chu_De");

        // The cast requires the app's Application class to be Globals; this object supplies the
        // language code and the ad settings.
        globals=(Globals) getApplicationContext();
        Data data= new Data(this);
        TuVungs = data.get_tuvungs(CodeChuDe);
        // With no word list the activity closes before any view is bound.
        if(TuVungs==null) { finish(); return; }
        dem=0;
        // A new game starts at question 0. The game button later builds a fresh cGame from the
        // same TuVungs to restart.
        Game=new cGame(TuVungs);
        Setting=new cSetting(getApplicationContext());

        bntA= (Button)findViewById(R.id.bntA);
        // Removing the transformation method turns off the button's default text transform
        // (usually all caps), so words appear as stored. The same is done for all four buttons.
        bntA.setTransformationMethod(null);
        bntB= (Button)findViewById(R.id.bntB);
        bntB.setTransformationMethod(null);
        bntC= (Button)findViewById(R.id.bntC);
        bntC.setTransformationMethod(null);
        bntD= (Button)findViewById(R.id.bntD);
        bntD.setTransformationMethod(null);
        bnt_dung= (Button)findViewById(R.id.bnt_dung);
        bnt_dung.setText("0");
        bnt_sai= (Button)findViewById(R.id.bnt_sai);
        bnt_sai.setText("0");

        bnt_next= (Button)findViewById(R.id.bnt_next);

        // The first question is shown before the listeners are attached. The listeners read the
        // shared fields only when they are clicked.
        ShowTuVung(0);

        bnt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Advances and scores the question just finished. For example, with Game.Size 10,
                // the tenth press makes dem 10, which is not below 10, so the round ends.
                dem++;
                if(isKetQuaDung) dungs++;
                else sais++;
                bnt_dung.setText(dungs+"");
                bnt_sai.setText(sais+"");
                if(dem< Game.Size)
                    ShowTuVung(dem);
                else  {
                    // At the end of the round the answer buttons and Next are disabled, so the
                    // counters can't change while the result dialog is open.
                    bnt_next.setEnabled(false);
                    bntA.setEnabled(false);
                    bntB.setEnabled(false);
                    bntC.setEnabled(false);
                    bntD.setEnabled(false);
                    try {
                        Dia_KetQua obj = new Dia_KetQua();
                        obj.showDialog(pGame2.this,dungs,Game.Size);
                    }
                    catch (Exception e)
                    {
                        // A short toast is the only sign that the result dialog failed to open.
                        Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Shows the result dialog with the current score, then restarts. The answer buttons are
        // enabled again because the end of a round disables them.
        ImageButton btn_ketqua=(ImageButton)findViewById(R.id.bnt_game);
        btn_ketqua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Dia_KetQua obj = new Dia_KetQua();
                    obj.showDialog(pGame2.this, dungs, Game.Size);
                } catch (Exception e) {

                }
                bnt_next.setEnabled(false);
                bntA.setEnabled(true);
                bntB.setEnabled(true);
                bntC.setEnabled(true);
                bntD.setEnabled(true);
                dem=0;
                dungs=0;
                sais=0;
                bnt_dung.setText(dungs+"");
                bnt_sai.setText(sais+"");
                // A new cGame is built from the same TuVungs and counters are reset before
                // ShowTuVung(0), so the first question and its counters start clean.
                Game=new cGame(TuVungs);
                ShowTuVung(0);
            }
        });
 ////////////Button A
        bntA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handlers for buttons A to D share one pattern: read that button's candidate,
                // play its sound, show its word, then toggle the background. The guarded get
                // returns silently if ListKetQua is null or has no item at this index.
                cTuVung tuVung;
                int id=0;
                try {
                    tuVung= ListKetQua.get(0);
                }
                catch (Exception e)
                {
                    return;
                }
                if (Setting.isPlayUs)
                     id=Getidmp3( tuVung.GetCodeUs() );
                else id=Getidmp3( tuVung.GetCodeUk() );
                tantool.PlaySound(id);
                // The word text is set before the branch. Returning to the picture clears it
                // again.
                bntA.setText( tuVung.TE);

                // A match is decided by equal CO values, not by object identity, so a candidate
                // matches even if it is a different object with the same CO.
                if(tuVung.CO.equals(TuVung.CO))  //kết quả đúng
                {
                    bnt_next.setEnabled(true);
                    // Toggle example: the first tap sets the green background with the word shown
                    // and sets isSelectedA to false; a second tap restores the picture, clears the
                    // text and sets it back to true.
                    if(isSelectedA)
                    {
                        bntA.setBackgroundResource(R.drawable.bg_bnt_game_xanh);
                        isSelectedA=false;
                    }
                    else{
                        isSelectedA=true;
                        try {
                            // Repeats the GetIdAnh lookup inline, and catches any failure to show
                            // a fallback background.
                            Field f = R.drawable.class.getField(tuVung.GetCodeImage());
                            bntA.setBackgroundResource(f.getInt(null));
                            bntA.setText("");
                        }
                        catch (Exception e)
                        {
                            bntA.setBackgroundResource(R.drawable.bg_bnt_game_do);
                            bntA.setText("");
                        }
                    }

                    // Only the first tap of a question can mark it correct. A later correct tap
                    // still enables Next but does not change the score.
                    if(isFirstClick)
                    {
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }
                }
                else {

                    // A wrong first tap uses up the first click, so the question will be counted
                    // under sais when Next is pressed.
                    if(isFirstClick)
                    {
                        isFirstClick=false;
                    }

                    // Wrong answers toggle between a red background with the word shown and the
                    // picture, in the same way as the correct branch.
                    if(isSelectedA)
                    {
                        bntA.setBackgroundResource(R.drawable.bg_bnt_game_do);
                        isSelectedA=false;
                    }
                    else {
                        isSelectedA=true;
                        try {
                            Field f = R.drawable.class.getField(tuVung.GetCodeImage());
                            bntA.setBackgroundResource(f.getInt(null));
                            bntA.setText("");
                        }
                        catch (Exception e)
                        {
                            bntA.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntA.setText("");
                        }
                    }
                }
            }
        });
 ////////////Button B
        bntB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                int id=0;
                try {
                    tuVung= ListKetQua.get(1);
                }
                catch (Exception e)
                {
                    return;
                }
                if (Setting.isPlayUs)  id=Getidmp3( tuVung.GetCodeUs() );
                else id=Getidmp3( tuVung.GetCodeUk() );
                tantool.PlaySound(id);
                bntB.setText( tuVung.TE);

                // Same test as for button A. Here Next is enabled after the toggle rather than
                // before, which has the same effect.
                if(tuVung.CO.equals(TuVung.CO))  //kết quả đúng
                {
                    if(isSelectedB)
                    {
                        isSelectedB=false;
                        bntB.setBackgroundResource(R.drawable.bg_bnt_game_xanh);
                    }
                    else{
                        isSelectedB=true;
                        try {
                            Field f = R.drawable.class.getField(tuVung.GetCodeImage());
                            bntB.setBackgroundResource(f.getInt(null));
                            bntB.setText("");
                        }
                        catch (Exception e)
                        {
                            bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntB.setText("");
                        }
                    }
                    bnt_next.setEnabled(true);

                    if(isFirstClick)
                    {
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }
                }
                else {

                    // A wrong tap on B uses up the first click in the same way.
                    if(isFirstClick)  isFirstClick=false;

                    if(isSelectedB)
                    {
                        isSelectedB=false;
                        bntB.setBackgroundResource(R.drawable.bg_bnt_game_do);
                    }
                    else {
                        isSelectedB=true;
                        try {
                            Field f = R.drawable.class.getField(tuVung.GetCodeImage());
                            bntB.setBackgroundResource(f.getInt(null));
                            bntB.setText("");
                        }
                        catch (Exception e)
                        {
                            bntB.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntB.setText("");
                        }
                    }
                }
            }
        });
 ////////////Button C
        bntC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                int id=0;
                try {
                    tuVung= ListKetQua.get(2);
                }
                catch (Exception e)
                {
                    return;
                }
                if (Setting.isPlayUs)  id=Getidmp3( tuVung.GetCodeUs() );
                else id=Getidmp3( tuVung.GetCodeUk() );
                tantool.PlaySound(id);
                bntC.setText( tuVung.TE);

                // Same match rule as for A and B.
                if(tuVung.CO.equals(TuVung.CO))  //kết quả đúng
                {
                    if(isSelectedC)
                    {
                        isSelectedC=false;
                        bntC.setBackgroundResource(R.drawable.bg_bnt_game_xanh);
                    }
                    else{
                        isSelectedC=true;
                        try {
                            Field f = R.drawable.class.getField(tuVung.GetCodeImage());
                            bntC.setBackgroundResource(f.getInt(null));
                            bntC.setText("");
                        }
                        catch (Exception e)
                        {
                            bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntC.setText("");
                        }
                    }
                    bnt_next.setEnabled(true);

                    if(isFirstClick)
                    {
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }
                }
                else {
                    // A wrong tap on C uses up the first click in the same way.
                    if(isFirstClick)  isFirstClick=false;
                    if(isSelectedC)
                    {
                        isSelectedC=false;
                        bntC.setBackgroundResource(R.drawable.bg_bnt_game_do);
                    }
                    else {
                        isSelectedC=true;
                        try {
                            Field f = R.drawable.class.getField(tuVung.GetCodeImage());
                            bntC.setBackgroundResource(f.getInt(null));
                            bntC.setText("");
                        }
                        catch (Exception e)
                        {
                            bntC.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntC.setText("");
                        }
                    }
                }
            }
        });
 ////////////Button D
        bntD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                int id=0;
                try {
                    tuVung= ListKetQua.get(3);
                }
                catch (Exception e)
                {
                     return;
                }
                if (Setting.isPlayUs)  id=Getidmp3( tuVung.GetCodeUs() );
                else id=Getidmp3( tuVung.GetCodeUk() );
                tantool.PlaySound(id);
                // For button D the whole reveal and scoring step runs inside a try whose catch
                // does nothing, so any exception there leaves the state as it was partway through.
                try {
                    bntD.setText(tuVung.TE);

                if(tuVung.CO.equals(TuVung.CO))  //kết quả đúng
                {
                    if(isSelectedD)
                    {
                        isSelectedD=false;
                        bntD.setBackgroundResource(R.drawable.bg_bnt_game_xanh);
                    }
                    else{
                        isSelectedD=true;
                        try {
                        Field f = R.drawable.class.getField(tuVung.GetCodeImage());
                        bntD.setBackgroundResource(f.getInt(null));
                            bntD.setText("");
                        }
                        catch (Exception e)
                        {
                            bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntD.setText("");
                        }
                    }
                    bnt_next.setEnabled(true);

                    if(isFirstClick)
                    {
                        isKetQuaDung=true;
                        isFirstClick=false;
                    }
                }
                else {
                    if(isFirstClick)  isFirstClick=false;
                    if(isSelectedD)
                    {
                        isSelectedD=false;
                        bntD.setBackgroundResource(R.drawable.bg_bnt_game_do);
                    }
                    else {
                        isSelectedD=true;
                        try {
                            Field f = R.drawable.class.getField(tuVung.GetCodeImage());
                            bntD.setBackgroundResource(f.getInt(null));
                            bntD.setText("");
                        }
                        catch (Exception e)
                        {
                            bntD.setBackgroundResource(R.drawable.loadhinhbiloi);
                            bntD.setText("");
                        }
                    }
                }
            }
            catch (Exception e)
            {

            }
            }
        });

        ImageButton bnt_back = (ImageButton) findViewById(R.id.bnt_back);
        bnt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes the quiz with no confirmation; the score is not kept.
               finish();
            }
        });
        ImageButton bnt_chitiet = (ImageButton) findViewById(R.id.bnt_chitiet);
        bnt_chitiet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shows details for the word of the current question.
                ShowInfo(TuVung);
            }
        });
        ImageButton bnt_sound = (ImageButton) findViewById(R.id.bnt_sound);
        bnt_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the current question's audio with the same US or UK choice.
                if (Setting.isPlayUs)  tantool.PlaySound(Getidmp3(TuVung.GetCodeUs() ) );
                else  tantool.PlaySound(Getidmp3(TuVung.GetCodeUk() ) );
            }
        });
        // The ad is loaded last, after the layout and all listeners are set up.
        show_native();
    }
}
