/*
 * Shows one vocabulary entry (cTuVung) in a borderless dialog with its picture, term, meaning and
 * detail text, plus two buttons that read the detail text aloud in US or UK English and one that
 * closes it. showDialog must run first: it stores the dialog, activity and image view in fields
 * that the private helpers ShownAnh, ShowWaiting and GetTTS then use. At most one TextToSpeech
 * engine is held in tts; each speak request shuts down the previous one, and closing or dismissing
 * the dialog shuts down the current one.
 */
package com.tortator.tan.vocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.Locale;

public class Dia_TuVung {
    private Dialog dialog;
    private Activity Activity;
    private TextToSpeech tts;
    private ImageView img;



    /**
     * Builds a fresh engine on every tap, stopping and shutting down the old one first so repeated
     * taps don't leave engines running. Speech can only start inside onInit, once initialisation
     * reports SUCCESS; QUEUE_FLUSH drops anything still queued, and nothing is spoken when CT is
     * null.
     */
    private void GetTTS(final boolean american, final cTuVung word){
        if (this.tts != null){
            this.tts.stop();
            this.tts.shutdown();
        }

        this.tts = new TextToSpeech(Activity, new TextToSpeech.OnInitListener(){
            @Override
            public void onInit(int status) {
                if(status == TextToSpeech.SUCCESS) {
                    if (american) tts.setLanguage(Locale.US);
                    else tts.setLanguage(Locale.UK);
                    if (word.CT != null) tts.speak(word.CT, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    /**
     * Shows the view_wait layout as a short centred toast, shifted 100 px down, while the engine
     * starts; any failure building or showing it is ignored.
     */
    private void ShowWaiting(){
        LayoutInflater inflater = dialog.getLayoutInflater();
        View layout = inflater.inflate(R.layout.view_wait,
                (ViewGroup)dialog.findViewById(R.id.custom_toast_container));
        layout.setBackgroundColor(Color.TRANSPARENT);

        try{
            Toast toast = new Toast(Activity);
            toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 100);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }
        catch (Exception e){}
    }

    private void ShownAnh(cTuVung t){
        // The image is looked up by its drawable resource name
        try {
            // getField throws when no drawable has that name, and getInt(null) reads the static
            // resource id; either failure lands in the catch, which shows loadhinhbiloi instead.
            Field newfield = R.drawable.class.getField(t.GetCodeImage());
            Picasso.with(Activity).load(newfield.getInt(null)).into(this.img);
        }
        catch(Exception e){
            Picasso.with(Activity).load(R.drawable.loadhinhbiloi).into(this.img);
        }
    }




    public void showDialog(final Activity activity, final cTuVung t){
        this.dialog = new Dialog(activity);
        this.Activity = activity;
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.view_tu_vung);

        // Uses the whole device display, not the activity window: on a 1080x1920 screen the dialog
        // is laid out 1080 wide and (int)(1920*0.8) = 1536 tall, and the transparent background
        // lets the layout's own shape show.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;

        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setLayout(width, (int) (height*0.8));
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // img must be stored in the field before ShownAnh runs, since ShownAnh loads into
        // this.img.
        this.img = (ImageView) this.dialog.findViewById(R.id.imageView4);
        ShownAnh(t);
        TextView txtTen = (TextView) this.dialog.findViewById(R.id.textViewTen);
        TextView txtNghia = (TextView) this.dialog.findViewById(R.id.txtNghia);
        TextView txtChiTiet = (TextView) this.dialog.findViewById(R.id.textViewChiTiet);
        ImageButton btnNghe = (ImageButton) this.dialog.findViewById(R.id.imageButton2);
        ImageButton btnNgheb = (ImageButton) this.dialog.findViewById(R.id.imageButton3);
        Button btnClose = (Button) this.dialog.findViewById(R.id.buttonCancel);


        // Any exception while filling the text views is swallowed, leaving them as the layout
        // defines them.
        try{
            txtTen.setText(t.TE);
            txtChiTiet.setText(t.CT);
            txtNghia.setText(t.Nghia);
        }
        catch (Exception e){}


        // The first sound button speaks with Locale.US and the second (btnNgheb) with Locale.UK;
        // both read t.CT.
        btnNghe.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                ShowWaiting();
                GetTTS(true, t);
            }
        });

        btnNgheb.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                ShowWaiting();
                GetTTS(false, t);
            }
        });



        // Shuts the engine down before dismissing; the dismiss listener below then runs as well.
        btnClose.setOnClickListener(new View.OnClickListener(){
            public void onClick(View x){
                if (tts != null) {
                    tts.stop();
                    tts.shutdown();
                }
                dialog.dismiss();
            }
        });


        this.dialog.setCancelable(true);
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Back or a tap outside also ends the speech engine.
                if (tts != null) {
                    tts.stop();
                    tts.shutdown();
                }
            }
        });



        // Any exception from show() is swallowed, so the dialog may simply not appear.
        try{
            this.dialog.show();
        }
        catch (Exception e){}

    }

}
