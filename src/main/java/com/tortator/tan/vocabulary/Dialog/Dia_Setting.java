/*
 * Edits three playback preferences held in a cSetting object: sound on or off, US or UK
 * pronunciation, and random play. showDialog loads the settings once and sets each button's icon
 * from the current flags. Every tap flips the matching flag in memory, swaps the icons and calls
 * SaveSetting at once, so there is no separate save step. The US and UK buttons share one flag,
 * isPlayUs, so they always show opposite icons. A reset button writes fixed defaults the same way.
 */
package com.tortator.tan.vocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.tan.vocabulary.Class.cSetting;
import com.tortator.tan.vocabulary.R;

public class Dia_Setting {
    private static int getScreenHeight(@NonNull Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.y;
    }
    private static int getScreenWidth(@NonNull Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }
    public void showDialog(Activity activity) {
        Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_setting);
        if(dialog.getWindow()!=null)
            dialog.getWindow().setLayout((int)(getScreenWidth(activity)*0.8), (int)(getScreenHeight(activity)*0.7));
        // One instance is captured by every listener below, so the flags they toggle and save are
        // the same in-memory copy; it is built from the application context.
        final cSetting settings=new cSetting(activity.getApplicationContext());
        // The transparent background lets the layout draw its own frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) dialog.findViewById(R.id.textViewTen)).setText("Setting!");
        ((Button) dialog.findViewById(R.id.buttonCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The u_ variant of each icon marks the off state, here and for the other buttons.
        ImageButton imgSound=(ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh);
        if(settings.isPlaySound) imgSound.setImageResource(R.drawable.icon_sound);
        else imgSound.setImageResource(R.drawable.icon_u_sound);
        imgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isPlaySound and its icon together and then saves, so the stored value and
                // the icon stay in step.
                if(settings.isPlaySound) {
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh)).setImageResource(R.drawable.icon_u_sound);
                    settings.isPlaySound = false;
                } else {
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh)).setImageResource(R.drawable.icon_sound);
                    settings.isPlaySound = true;
                 }
                settings.SaveSetting(activity.getApplicationContext());
            }
        });

        ImageButton imgPhatUs = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUs);
        ImageButton imgPhatUK = (ImageButton) dialog.findViewById(R.id.imageButtonPhatUk);
        if(settings.isPlayUs) {
            imgPhatUs.setImageResource(R.drawable.icon_sound);
            imgPhatUK.setImageResource(R.drawable.icon_u_sound);
        } else {
            imgPhatUK.setImageResource(R.drawable.icon_sound);
            imgPhatUs.setImageResource(R.drawable.icon_u_sound);
        }
        // Both pronunciation buttons run the same toggle on isPlayUs, so either button switches
        // between US and UK.
        imgPhatUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(settings.isPlayUs) {
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUs)).setImageResource(R.drawable.icon_u_sound);
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUk)).setImageResource(R.drawable.icon_sound);
                    settings.isPlayUs = false;
                } else {
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUs)).setImageResource(R.drawable.icon_sound);
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUk)).setImageResource(R.drawable.icon_u_sound);
                    settings.isPlayUs = true;
                }
                settings.SaveSetting(activity.getApplicationContext());
            }
        });
        imgPhatUK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both icons are rewritten on each tap, so exactly one of the pair shows
                // icon_sound.
                if(settings.isPlayUs){
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUs)).setImageResource(R.drawable.icon_u_sound);
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUk)).setImageResource(R.drawable.icon_sound);
                    settings.isPlayUs = false;
                } else {((ImageButton) dialog.findViewById(R.id.imageButtonPhatUs)).setImageResource(R.drawable.icon_sound);
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUk)).setImageResource(R.drawable.icon_u_sound);
                    settings.isPlayUs = true;
                }
                settings.SaveSetting(activity.getApplicationContext());
            }
        });

        ImageButton imgPhatRandom = (ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom);
        if(settings.isPlayRandom) {imgPhatRandom.setImageResource(R.drawable.icon_random);}
        else {imgPhatRandom.setImageResource(R.drawable.icon_u_random);}
        imgPhatRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isPlayRandom along with its icon pair, icon_random and icon_u_random, and
                // then saves.
                if(settings.isPlayRandom) {
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom)).setImageResource(R.drawable.icon_u_random);
                    settings.isPlayRandom = false;
                } else {
                    ((ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom)).setImageResource(R.drawable.icon_random);
                    settings.isPlayRandom = true;
                }
                settings.SaveSetting(activity.getApplicationContext());
            }
        });

        ((Button) dialog.findViewById(R.id.buttonReset)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageButton) dialog.findViewById(R.id.imageButtonPlayAmThanh)).setImageResource(R.drawable.icon_sound);
                ((ImageButton) dialog.findViewById(R.id.imageButtonPhatRanDom)).setImageResource(R.drawable.icon_u_random);
                ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUs)).setImageResource(R.drawable.icon_sound);
                ((ImageButton) dialog.findViewById(R.id.imageButtonPhatUk)).setImageResource(R.drawable.icon_u_sound);
                // Defaults are sound on, US pronunciation and random off; the icons above are set
                // to match before the flags are written and saved.
                settings.isPlayRandom = false;
                settings.isPlayUs = true;
                settings.isPlaySound = true;
                settings.SaveSetting(activity.getApplicationContext());
            }
        });

        // Every change has already been saved when it was made, so closing with the back key or
        // the cancel button loses nothing.
        dialog.setCancelable(true);
        dialog.show();
    }
}
