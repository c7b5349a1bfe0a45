/*
 * Launcher screen that fills the shared Globals with the saved language's group info and
 * translations, schedules a daily background job, sets up ads and routes the start button. The
 * language code read in onCreate decides whether the button opens the language picker or the topic
 * screen. scheduleJob and cancelJob use the same job id, 100.
 */
package com.tortator.tan.vocabulary;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.tortator.tan.vocabulary.BaoMat.myApp;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Job.Hen_Gio_JobService;
import com.tortator.tan.vocabulary.QuangCao.QuangCao;

import java.util.ArrayList;
import java.util.UUID;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "Hen_Gio_Thong_Bao";

    private Globals globals;

    /**
     * Cancels by the same id 100 that scheduleJob registers, which removes that periodic job.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void cancelJob(View v) {
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(100);
        Log.d(TAG, "Job cancel");
    }

    /**
     * Left empty so the back key does nothing on this screen instead of finishing it.
     */
    @Override
    public void onBackPressed() {
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new myApp(this).CheckMyApp();

        globals = (Globals) getApplicationContext();

        // Fresh empty lists replace whatever an earlier run left in Globals, so with no language
        // chosen both stay empty rather than stale.
        globals.Dichs = new ArrayList<>();
        globals.info_nhoms = new ArrayList<>();
        myTool myTool = new myTool(MainActivity.this);
        // Captured once as final: the start button decides from this value and does not read it
        // again on later taps.
        final String codeNgonNgu = myTool.GetCodeNgonNgu();
        if (codeNgonNgu != null) {
            globals.info_nhoms = myTool.get_info_nhoms();
        }

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Add_ShortCut();
            }
        });

        scheduleJob();

        QuangCao myQuangCao = new QuangCao(this);
        // The purchase flag is copied into Globals so other screens can check it; when it is
        // false, the full-screen ad is initialised at the end of onCreate.
        globals.is_remove_ads = myQuangCao.is_Buy_InApp;

        Button bnt_start = (Button) findViewById(R.id.bnt_start);
        bnt_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Nếu chưa chọn ngôn ngữ thì chọn ngôn ngữ
                if (codeNgonNgu == null) {
                    topNgonNgu();
                } else {
                    topChuDe();
                }
            }
        });
        // Reads the language code a second time and loads the translation list for it.
        top();
        if (!globals.is_remove_ads) {
            QuangCaoFull.getShared().init(getApplicationContext());
        }
    }

    private void top() {
        //Lấy code ngôn ngữ đã chọn
        myTool myTool = new myTool(getApplicationContext());
        String CodeNgonNgu = myTool.GetCodeNgonNgu();
        if (CodeNgonNgu != null) {
            //Lấy dich tiếng anh sang ngôn ngữ đích
            globals.Dichs = myTool.get_dich(CodeNgonNgu);
        }
    }

    //Mở activity chọn ngôn ngữ
    private void topNgonNgu() {
        try {
            Intent I = new Intent(MainActivity.this, pNgonNgu.class);
            // NEW_TASK together with CLEAR_TASK starts the target in a fresh task, which removes
            // this activity from the back stack.
            I.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(I);
        } catch (Exception ignored) {

        }
    }

    //Mở activity chọn chủ đề
    private void topChuDe() {
        try {
            Intent I = new Intent(MainActivity.this, pChuDe.class);
            I.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(I);
        } catch (Exception ignored) {

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void scheduleJob() {
        ComponentName componentName = new ComponentName(this, Hen_Gio_JobService.class);
        // Period 24*60*60*1000 = 86,400,000 ms, one day; persisted so the job survives a reboot,
        // with no charging requirement.
        JobInfo info = new JobInfo.Builder(100, componentName)
                .setRequiresCharging(false)
                .setPersisted(true)
                .setPeriodic(24 * 60 * 60 * 1000)
                .build();
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Only RESULT_SUCCESS is logged as finish; any other result code is logged as failure, and
        // nothing else reacts to it.
        int resultCode = scheduler.schedule(info);
        String s = "JobScheduler failed";
        if (resultCode == JobScheduler.RESULT_SUCCESS) {
            s = "JobScheduler finish";
        }
        Log.d(TAG, s);
    }

    private void Add_ShortCut() {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {

            Intent shortcutInfoIntent = new Intent(this, MainActivity.class);

            shortcutInfoIntent.setAction(Intent.ACTION_MAIN);

            // A random UUID as the shortcut id means each tap requests a new pinned shortcut
            // rather than updating an earlier one; when the launcher cannot pin, the method does
            // nothing.
            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(this, UUID.randomUUID().toString())
                    .setShortLabel("Vocabulary English")
                    .setLongLabel("Vocabulary English")
                    .setIcon(IconCompat.createWithResource(this, R.mipmap.ic_launcher))
                    .setIntent(shortcutInfoIntent)
                    .build();

            // The null callback means no result comes back when the user accepts or rejects the
            // pin.
            ShortcutManagerCompat.requestPinShortcut(this, shortcutInfo, null);
        }
    }
}
