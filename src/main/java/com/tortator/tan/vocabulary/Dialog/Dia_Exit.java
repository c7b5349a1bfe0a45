/*
 * Shows an exit popup whose buttons either hand off to other apps or act on the launcher; none of
 * them dismisses it except cancel. showDialog builds the window and stores the activity in
 * mactivity, which the private helpers Add_ShortCut, Exit and rateIntentForUrl read later, so they
 * are reached only through the listeners set up there. Two image buttons send the same plain-text
 * share intent, and one opens the app's store page. Of the two plain buttons, one sends the user
 * to the home screen and the other asks the launcher to pin a shortcut to MainActivity.
 */
package com.tortator.tan.vocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.RequiresApi;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.tortator.tan.vocabulary.MainActivity;
import com.tortator.tan.vocabulary.R;

import java.util.UUID;

public class Dia_Exit {
    /**
     * Set on each showDialog call; the helper methods dereference it, so they must not run before
     * showDialog.
     */
    private Activity mactivity;
    public void showDialog(Activity activity) {
        Dialog dialog=new Dialog(activity);
        mactivity = activity;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_exit);

        // Resources.getSystem gives the device display metrics, not the activity window's size;
        // the window takes the full width and 80% of the height.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        if(dialog.getWindow()!=null){
            dialog.getWindow().setLayout(width, (int) (height*0.8));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Despite its id, this button opens a share chooser: the subject is app_name, and the body
        // joins a fixed sentence with the tenngonngu and link_app strings.
        ImageButton btRate = (ImageButton) dialog.findViewById(R.id.imgClickRate);
        btRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String tenNgonNgu=activity.getResources().getString(R.string.tenngonngu);
                    String app_name=activity.getString(R.string.app_name);
                    String app_url=activity.getString(R.string.link_app);
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, app_name);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Free Mobile Apps to Help You Learn "+tenNgonNgu+" Faster!\n\n" + app_url);
                    // Any failure, for example no app able to take ACTION_SEND, is caught and
                    // ignored, so the dialog stays usable.
                    activity.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch(Exception e) {}
            }
        });

        ImageButton btShare = (ImageButton) dialog.findViewById(R.id.imgClickShare);
        btShare.setOnClickListener(new View.OnClickListener() {
            // rateIntentForUrl uses FLAG_ACTIVITY_NEW_DOCUMENT, which exists from API 21, so the
            // call site carries the same annotation.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                rateIntentForUrl();
            }
        });

        // Sends the same share intent as the imgClickRate button.
        ImageButton btMore = (ImageButton) dialog.findViewById(R.id.bntMoreApp);
        btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String tenNgonNgu=activity.getResources().getString(R.string.tenngonngu);
                    String app_name=activity.getString(R.string.app_name);
                    String app_url=activity.getString(R.string.link_app);
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, app_name);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Free Mobile Apps to Help You Learn "+tenNgonNgu+" Faster!\n\n" + app_url);
                    activity.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch(Exception e) {}
            }
        });

        Button buttonCancel=(Button) dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Leaves by starting the home screen rather than finishing the activity, so the app's task
        // stays in the background; the dialog is not dismissed here.
        Button btnThoat=(Button) dialog.findViewById(R.id.button17);
        btnThoat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit();
            }
        });

        Button btnShortCut=(Button) dialog.findViewById(R.id.button12);
        btnShortCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Add_ShortCut();
            }
        });

        dialog.setCancelable(true);
        try{dialog.show();}catch(Exception ex){}
    }

    /**
     * Acts only when the launcher supports pinned shortcuts; otherwise nothing happens and no
     * message is shown.
     */
    private  void Add_ShortCut(){
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(mactivity.getBaseContext())) {
            Intent shortcutIntent = new Intent(mactivity, MainActivity.class);
            shortcutIntent.setAction(Intent.ACTION_MAIN);
            // A new random id is used on every press, so repeated presses request separate
            // shortcuts rather than updating one.
            ShortcutInfoCompat pinShortcutInfo = new ShortcutInfoCompat.Builder(mactivity.getBaseContext(), UUID.randomUUID().toString())
                    .setShortLabel("Vocabulary English")
                    .setLongLabel("Vocabulary English")
                    .setIcon(IconCompat.createWithResource(mactivity.getApplicationContext(), R.mipmap.ic_launcher))
                    .setIntent(shortcutIntent)
                    .build();

            // With a null callback, the app gets no notice of whether the user accepted the pin.
            ShortcutManagerCompat.requestPinShortcut(mactivity.getBaseContext(), pinShortcutInfo, null);
        }
    }

    private void Exit(){
        Intent startMain   =   new   Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK starts the home activity in its own task.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mactivity.startActivity(startMain);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void rateIntentForUrl() {
        try {
            // Tries the store app first through the market: scheme; NO_HISTORY, MULTIPLE_TASK and
            // NEW_DOCUMENT open the page as a separate task, outside this app's back stack.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mactivity.getPackageName()));
            int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
            i.addFlags(flags);
            try {
                mactivity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                mactivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + mactivity.getPackageName())));
            }
        } catch (Exception e) { }
    }
}
