/*
 * Shows a result summary with a count line and a progress bar, plus buttons for sharing, for the
 * store page and for the more-apps screen. showDialog stores the activity in mactivity, which
 * rateIntentForUrl reads when imgClickShare is pressed, so that helper is reached only after
 * showDialog. Unlike the other popups, it keeps the default window size and background.
 */
package com.tortator.tan.vocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.tortator.tan.vocabulary.R;
import com.tortator.tan.vocabulary.pMoreApp;

public class Dia_KetQua {
    private Activity mactivity;
    /**
     * tong is the total: it is the bar's maximum, and the second figure is tong minus dung.
     * For example, dung=7 and tong=10 show "True : 7 , Flase : 3" and fill the bar 7 of 10.
     */
    public void showDialog(Activity activity,final int dung, final int tong) {
        Dialog dialog=new Dialog(activity);
        mactivity = activity;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.view_baocao);
        TextView txtKetQua=(TextView) dialog.findViewById(R.id.txtKetQua);
        // When dung is greater than tong, the second figure turns negative; for example, dung=12
        // and tong=10 gives -2.
        txtKetQua.setText("True : "+dung+" , Flase : "+(tong-dung));

        ProgressBar progressBar=(ProgressBar) dialog.findViewById(R.id.progressBar2);
        // setMax runs first, so setProgress is clamped against the new maximum; dung=12 with
        // tong=10 fills the whole bar.
        progressBar.setMax(tong);
        progressBar.setProgress(dung);

        // Builds a plain-text share intent with the app name as the subject and the tenngonngu and
        // link_app strings in the body; any failure is swallowed.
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
                    activity.startActivity(Intent.createChooser(sendIntent, "choose one"));
                } catch(Exception e) {}
            }
        });
        ImageButton btShare = (ImageButton) dialog.findViewById(R.id.imgClickShare);
        btShare.setOnClickListener(new View.OnClickListener() {
            // Opens the store page; the annotation matches the API 21 flag used in
            // rateIntentForUrl.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                rateIntentForUrl();
            }
        });
        ImageButton btMore = (ImageButton) dialog.findViewById(R.id.bntMoreApp);
        btMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts pMoreApp directly, without a try block, so a failure here is not caught.
                activity.startActivity(new Intent(activity, pMoreApp.class));
            }
        });

        Button buttonCancel=(Button) dialog.findViewById(R.id.buttonCancel);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        // Any exception thrown while showing is ignored, and the method returns normally.
        try{dialog.show();}catch(Exception ex){}
        dialog.setCancelable(true);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void rateIntentForUrl() {
        try {
            // Opens the store app through the market: scheme as a separate task outside this app's
            // back stack; on ActivityNotFoundException it opens the web store page instead, and
            // the outer catch swallows everything else.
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
