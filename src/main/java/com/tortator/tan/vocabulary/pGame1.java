/*
 * A four-choice vocabulary quiz screen. onCreate loads the word list for the topic passed in the
 * "Chu_De" intent extra, builds a cGame from it and shows question 0 through ShowTuVung, which
 * fills the image and the four answer buttons for a position. Each answer button plays its word's
 * sound, then compares that word's CO with the current word's CO. A match colors the button and
 * enables Next; a miss marks it, briefly shows the picked word's image and locks the other three
 * answers until a 1.5-second timer restores them. Only the first pick of a question decides
 * whether Next counts it into dungs or sais, through isFirstClick and isKetQuaDung; Next advances
 * dem until it reaches Game.Size and then shows the result dialog.
 */
package com.tortator.tan.vocabulary;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class pGame1 extends AppCompatActivity {

    /**
     * The quiz built from TuVungs; it supplies the correct word and the candidate answers for each
     * position, and is replaced whenever the game button restarts.
     */
    private cGame Game;
    /**
     * The correct word of the question on screen, set by ShowTuVung and compared against every
     * pick.
     */
    private cTuVung TuVung;
    /**
     * True only when the first pick of the current question was right. Next reads it to add to
     * dungs or sais, and ShowTuVung resets it to false.
     */
    private boolean isKetQuaDung = false;
    /**
     * Candidate answers for the current position; buttons a, b, c and d read indices 0 to 3, which
     * is why ShowTuVung demands exactly four.
     */
    private List<cTuVung> ListKetQua;
    private myTool tantool;
    private List<cTuVung> TuVungs;
    private String CodeChuDe;
    /**
     * True from ShowTuVung until the first answer pick. Later picks never touch isKetQuaDung, so a
     * wrong pick followed by a right one still counts as wrong.
     */
    private boolean isFirstClick;

    private TextView bnt_dung, bnt_sai;
    private Button bnt_a, bnt_b, bnt_c, bnt_d, bnt_next;
    private ImageButton bnt_anh;
    // The timer of the last wrong pick. Each new one cancels it, so only one timer thread lives.
    private Timer timer;
    /**
     * dungs and sais are the right and wrong counts shown in bnt_dung and bnt_sai; dem is the
     * position of the current question passed to Game.
     */
    private int dungs = 0, sais = 0, dem = 0;

    private cSetting Setting;
    private Globals globals;


    /**
     * Resolves a sound name to a raw resource id by reading the same-named static int field of
     * R.raw through reflection. Any failure, such as a name with no matching field or a null name,
     * returns 0; callers pass that 0 to PlaySound unchanged.
     */
    private int Getidmp3(String name) {
        Field field;
        try
        {
            field = R.raw.class.getField(name);
            try
            {
                return field.getInt(null);
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
                return 0;
            }
        }
        catch (Exception e)
        {
            return 0;
        }
    }
    /**
     * Sets the "xanh" background for a right pick and the "do" background for a wrong one; the
     * Boolean is unboxed, and every caller passes a literal.
     */
    private void Set_mau(Button bnt, Boolean isDung)
    {
        if (isDung)
            bnt.setBackground(getResources().getDrawable(R.drawable.bg_bnt_game_xanh));
        else
            bnt.setBackground(getResources().getDrawable(R.drawable.bg_bnt_game_do));

    }

    /**
     * Opens the word dialog for the current word TuVung when the given word is non-null; any
     * exception from the dialog is swallowed.
     */
    private void ShowInfo(final cTuVung Word)
    {
        if (Word != null)
        {
            try
            {
                new Dia_TuVung().showDialog(this, TuVung);
            }
            catch(Exception e){}
        }
    }
    /**
     * Loads the question at Pos. The per-question flags and the disabled Next are set before any
     * early return, so even a failed load leaves no result pending from the previous question.
     */
    private void ShowTuVung(final int Pos)
    {
        isKetQuaDung = false;
        isFirstClick = true;
        this.bnt_next.setEnabled(false);
        TuVung = Game.GetTuVungDung(Pos);
        // With no correct word, the method returns before anything on screen changes.
        if (TuVung == null) return;

        try
        {
            ListKetQua = Game.GetListKetQua(Pos);
            if (ListKetQua == null) return;
            // The buttons index 0 to 3 directly, so a list of any other size returns early and
            // leaves the previous texts and colors in place.
            if (ListKetQua.size() != 4) return;

            try
            {
                // The image name is looked up as an R.drawable field; an unknown name throws, and
                // the catch shows the loadhinhbiloi image instead.
                Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
            }
            catch(Exception e)
            {
                Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
            }

            // Clears the colors left by picks on the previous question before the new texts go in.
            setMauButton();

            this.bnt_a.setText(ListKetQua.get(0).TE);
            this.bnt_b.setText(ListKetQua.get(1).TE);
            this.bnt_c.setText(ListKetQua.get(2).TE);
            this.bnt_d.setText(ListKetQua.get(3).TE);

            this.bnt_next.setEnabled(false);
        }
        catch (Exception e){}
    }
    /**
     * Gives all four answers the "trang" background. It changes only colors, not whether the
     * buttons are enabled.
     */
    @SuppressLint("ResourceType")
    private void setMauButton()
    {
        this.bnt_a.setBackground(getResources().getDrawable(R.drawable.bg_bnt_game_trang));
        this.bnt_b.setBackground(getResources().getDrawable(R.drawable.bg_bnt_game_trang));
        this.bnt_c.setBackground(getResources().getDrawable(R.drawable.bg_bnt_game_trang));
        this.bnt_d.setBackground(getResources().getDrawable(R.drawable.bg_bnt_game_trang));
    }
    /**
     * When globals.is_remove_ads is set, removes the native ad template from the footer; otherwise
     * it asks for a native ad with the code from globals and binds it into the template when it
     * arrives. Any exception, such as a missing view, is swallowed, so ads can never stop the quiz
     * from starting.
     */
    private void show_native()
    {
        try
        {
            if (globals.is_remove_ads)
            {
                RelativeLayout lay_footer = (RelativeLayout) findViewById(R.id.footer);
                lay_footer.removeView(findViewById(R.id.my_template));
            }
            else
            {
                AdLoader.Builder builder = new AdLoader.Builder(this, globals.get_code_native());
                AdLoader adLoader = builder.forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // The style's main background is a ColorDrawable built from an
                                // ARGB int.
                                ColorDrawable colorDrawable = new ColorDrawable(0xFF11131F);
                                NativeTemplateStyle styles = new
                                        NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();
                                TemplateView template = findViewById(R.id.my_template);
                                template.setStyles(styles);
                                template.setNativeAd(unifiedNativeAd);
                            }
                        }
                ).build();
                PublisherAdRequest request = new PublisherAdRequest.Builder().build();
                adLoader.loadAd(request);
            }
        }
        catch (Exception e){}
    }
    /**
     * Order matters here: Game must exist and every view must be bound before ShowTuVung(dem)
     * runs, because it reads Game and writes to the buttons and image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_game1);


        tantool = new myTool(this);
        CodeChuDe = getIntent().getStringExtra("Chu_De");
        Setting = new cSetting(this);
        dem = 0;
        globals = (Globals) getApplicationContext();

        // The word list for the topic; a null result ends the screen before any view is touched.
        TuVungs = new Data(this).get_tuvungs(CodeChuDe);
        if (TuVungs == null)
        {
            finish();
            // The return is needed because finish only schedules closing, and the setup below
            // would otherwise run with no word list.
            return;
        }
        Game = new cGame(TuVungs);


        bnt_a = (Button) findViewById(R.id.bnt_a);
        // Clearing the transformation method drops any text transformation, such as the theme's
        // all-caps, so each answer shows as stored; the same is done for b, c and d.
        bnt_a.setTransformationMethod(null);
        bnt_b = (Button) findViewById(R.id.bnt_b);
        bnt_b.setTransformationMethod(null);
        bnt_c = (Button) findViewById(R.id.bnt_c);
        bnt_c.setTransformationMethod(null);
        bnt_d = (Button) findViewById(R.id.bnt_d);
        bnt_d.setTransformationMethod(null);

        bnt_dung = (TextView) findViewById(R.id.bnt_dung);
        bnt_sai = (TextView) findViewById(R.id.bnt_sai);
        // Both counters start at zero on screen to match dungs and sais.
        bnt_dung.setText("0");
        bnt_sai.setText("0");

        bnt_next = (Button) findViewById(R.id.bnt_next);
        bnt_anh = (ImageButton) findViewById(R.id.bnt_anh);
        // The first question is position 0, matching dem set above.
        ShowTuVung(dem);

        bnt_anh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture opens the details of the current word.
                ShowInfo(TuVung);
            }
        });

        // Game button: shows the result so far, then restarts the round with a fresh cGame from
        // the same word list.
        ImageButton bnt_game = (ImageButton) findViewById(R.id.bnt_game);
        bnt_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    // The dialog gets dungs before the reset below zeroes it.
                    new Dia_KetQua().showDialog(pGame1.this, dungs, Game.Size);
                }
                catch(Exception e){}
                bnt_next.setEnabled(false);
                // All four answers are turned back on, since a wrong pick or the end of a round
                // may have left some disabled.
                bnt_a.setEnabled(true);
                bnt_b.setEnabled(true);
                bnt_c.setEnabled(true);
                bnt_d.setEnabled(true);
                dem = 0;
                dungs = 0;
                sais = 0;
                bnt_dung.setText(dungs + "");
                bnt_sai.setText(sais + "");

                Game = new cGame(TuVungs);
                ShowTuVung(0);
            }
        });
        // Answer a, backed by ListKetQua.get(0). Buttons b, c and d repeat this handler with their
        // own index and buttons.
        bnt_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                try
                {
                    // ListKetQua is null or short when no question has loaded yet; the catch makes
                    // the click do nothing.
                    tuVung = ListKetQua.get(0);
                }
                catch (Exception e)
                {
                    return;
                }
                // Setting.isPlayUs selects the US or the UK sound code of the picked word.
                String MP3 = Setting.isPlayUs ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
                int idMp3 = Getidmp3(MP3);
                tantool.PlaySound(idMp3);

                // The pick is right when its CO string equals the current word's CO.
                if (tuVung.CO.equals(TuVung.CO))
                {
                    // Worked case: a wrong first pick sets isFirstClick false and leaves
                    // isKetQuaDung false; a right pick after it still enables Next, but Next then
                    // adds one to sais, not dungs.
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }
                    Set_mau(bnt_a, true);
                    bnt_next.setEnabled(true);
                }
                else
                {
                    if (isFirstClick) {
                        isFirstClick = false;
                    }
                    Set_mau(bnt_a, false);
                    // Locking the other three answers keeps a second pick from landing during the
                    // 1.5-second wait; the picked button stays enabled.
                    bnt_b.setEnabled(false);
                    bnt_c.setEnabled(false);
                    bnt_d.setEnabled(false);

                    try
                    {
                        // Shows the image of the wrongly picked word, so the user sees what their
                        // choice means.
                        Field field = R.drawable.class.getField(tuVung.GetCodeImage());
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
                    }
                    catch (Exception e)
                    {
                        Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
                    }

                    try
                    {
                        // The task runs on the Timer's own thread, so it hands its work to
                        // runOnUiThread, because views may only be changed on the UI thread.
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask(){
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bnt_b.setEnabled(true);
                                        bnt_c.setEnabled(true);
                                        bnt_d.setEnabled(true);

                                        try
                                        {
                                            // Restores the image of TuVung as it is when the timer
                                            // fires, not when it was scheduled.
                                            Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                            Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
                                        }
                                        catch (Exception e)
                                        {
                                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
                                        }
                                    }
                                });
                            }
                        }, 1500);
                    }
                    catch (Exception e){}



                }
            }
        });
        // Answer b: the same flow as answer a, using index 1 and locking a, c and d after a wrong
        // pick.
        bnt_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                try
                {
                    tuVung = ListKetQua.get(1);
                }
                catch (Exception e)
                {
                    return;
                }
                String MP3 = Setting.isPlayUs ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
                int idMp3 = Getidmp3(MP3);
                tantool.PlaySound(idMp3);

                // A right pick is judged by the same CO comparison as answer a, and only a first
                // right pick sets isKetQuaDung.
                if (tuVung.CO.equals(TuVung.CO))
                {
                    Set_mau(bnt_b, true);
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }
                    bnt_next.setEnabled(true);
                }
                else
                {
                    Set_mau(bnt_b, false);
                    if (isFirstClick) {
                        isFirstClick = false;
                    }
                    // After a wrong pick, a, c and d stay off until the 1.5-second timer turns
                    // them back on.
                    bnt_a.setEnabled(false);
                    bnt_c.setEnabled(false);
                    bnt_d.setEnabled(false);

                    try
                    {
                        Field field = R.drawable.class.getField(tuVung.GetCodeImage());
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
                    }
                    catch (Exception e)
                    {
                        Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
                    }

                    try
                    {
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask(){
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bnt_a.setEnabled(true);
                                        bnt_c.setEnabled(true);
                                        bnt_d.setEnabled(true);

                                        try
                                        {
                                            Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                            Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
                                        }
                                        catch (Exception e)
                                        {
                                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
                                        }
                                    }
                                });
                            }
                        }, 1500);
                    }
                    catch (Exception e){}
                }
            }
        });
        // Answer c: the same flow as answer a, using index 2 and locking a, b and d after a wrong
        // pick.
        bnt_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                try
                {
                    tuVung = ListKetQua.get(2);
                }
                catch (Exception e)
                {
                    return;
                }
                String MP3 = Setting.isPlayUs ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
                int idMp3 = Getidmp3(MP3);
                tantool.PlaySound(idMp3);

                if (tuVung.CO.equals(TuVung.CO))
                {
                    Set_mau(bnt_c, true);
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }
                    bnt_next.setEnabled(true);
                }
                else
                {
                    Set_mau(bnt_c, false);
                    if (isFirstClick) {
                        isFirstClick = false;
                    }
                    // After a wrong pick, a, b and d stay off until the timer turns them back on.
                    bnt_a.setEnabled(false);
                    bnt_b.setEnabled(false);
                    bnt_d.setEnabled(false);

                    try
                    {
                        Field field = R.drawable.class.getField(tuVung.GetCodeImage());
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
                    }
                    catch (Exception e)
                    {
                        Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
                    }

                    try
                    {
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask(){
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bnt_a.setEnabled(true);
                                        bnt_b.setEnabled(true);
                                        bnt_d.setEnabled(true);

                                        try
                                        {
                                            Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                            Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
                                        }
                                        catch (Exception e)
                                        {
                                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
                                        }
                                    }
                                });
                            }
                        }, 1500);
                    }
                    catch (Exception e){}
                }
            }
        });
        // Answer d: the same flow as answer a, using index 3 and locking a, b and c after a wrong
        // pick.
        bnt_d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung tuVung;
                try
                {
                    tuVung = ListKetQua.get(3);
                }
                catch (Exception e)
                {
                    return;
                }
                String MP3 = Setting.isPlayUs ? tuVung.GetCodeUs() : tuVung.GetCodeUk();
                int idMp3 = Getidmp3(MP3);
                tantool.PlaySound(idMp3);

                if (tuVung.CO.equals(TuVung.CO))
                {
                    Set_mau(bnt_d, true);
                    if (isFirstClick) {
                        isKetQuaDung = true;
                        isFirstClick = false;
                    }
                    bnt_next.setEnabled(true);
                }
                else
                {
                    Set_mau(bnt_d, false);
                    if (isFirstClick) {
                        isFirstClick = false;
                    }
                    // After a wrong pick, a, b and c stay off until the timer turns them back on.
                    bnt_a.setEnabled(false);
                    bnt_b.setEnabled(false);
                    bnt_c.setEnabled(false);

                    try
                    {
                        Field field = R.drawable.class.getField(tuVung.GetCodeImage());
                        Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
                    }
                    catch (Exception e)
                    {
                        Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
                    }

                    try
                    {
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        timer.schedule(new TimerTask(){
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bnt_a.setEnabled(true);
                                        bnt_b.setEnabled(true);
                                        bnt_c.setEnabled(true);

                                        try
                                        {
                                            Field field = R.drawable.class.getField(TuVung.GetCodeImage());
                                            Picasso.with(getApplicationContext()).load(field.getInt(null)).into(bnt_anh);
                                        }
                                        catch (Exception e)
                                        {
                                            Picasso.with(getApplicationContext()).load(R.drawable.loadhinhbiloi).into(bnt_anh);
                                        }
                                    }
                                });
                            }
                        }, 1500);
                    }
                    catch (Exception e){}

                }
            }
        });

        // Next is enabled only after a right pick. It scores the question, advances dem and either
        // loads the next question or ends the round.
        bnt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    dem ++;
                    // The score follows the first pick only, as recorded in isKetQuaDung.
                    if (isKetQuaDung)
                        dungs ++ ;
                    else
                        sais ++;

                    bnt_dung.setText(dungs + "");
                    bnt_sai.setText(sais + "");

                    // Worked case: with Game.Size 10, the tenth Next makes dem 10, which fails 10
                    // < 10, so the round ends instead of loading position 10.
                    if (dem < Game.Size)
                        ShowTuVung(dem);
                    else
                    {
                        // A pending wrong pick must not turn the answers back on.
                        if (timer != null) timer.cancel();
                        // Every answer and Next are disabled at the end of a round, leaving only
                        // the game button to restart or back to leave.
                        bnt_next.setEnabled(false);
                        bnt_a.setEnabled(false);
                        bnt_b.setEnabled(false);
                        bnt_c.setEnabled(false);
                        bnt_d.setEnabled(false);

                        new Dia_KetQua().showDialog(pGame1.this, dungs, Game.Size);
                    }
                }
                catch (Exception e){}
            }
        });

        // Back closes the screen without showing a result.
        ImageButton bnt_back = (ImageButton) findViewById(R.id.bnt_back);
        bnt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Ads load last, after the quiz is already on screen.
        show_native();
    }
}
