/*
 * Shows a dialog where the user suggests a meaning for one word. The dialog shows the word's TE,
 * messages and target language name from myTool's current cNgonNgu, and prefills an editable field
 * with the suggested meaning. Save trims the input and ignores it when empty. Otherwise it stores
 * the meaning locally through WriteNghia, keyed by the word's CO and the language code. It then
 * opens a plain-text ACTION_SEND mail containing the word, the meaning and the code, and dismisses
 * the dialog. Cancel only dismisses.
 */
package com.tortator.tan.vocabulary.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tortator.tan.vocabulary.Class.cNgonNgu;
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.R;

import java.util.List;

public class aSendMail {

    /**
     * Height in pixels from the default display; with width, it sizes the dialog to full width and
     * 80% height. For a 1080x1920 screen the dialog is 1080 by (int)(1920*0.8)=1536.
     */
    private static int getScreenHeight(Activity activity) {
        Point size = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        return size.y;
    }
    private static int getScreenWidth(Activity activity) {
        Point size = new Point();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        return size.x;
    }

    /**
     * activity and x must be non-null; x.TE and x.CO are read directly, and suggest becomes the
     * initial text of the edit field.
     */
    public  void showDialog(final Activity activity, final cTuVung x, String suggest){

        final Dialog dialog = new Dialog(activity);
        final myTool tantool=new myTool(activity);
        final cNgonNgu nn=tantool.GetNgonNgu();

        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dong_sendmail);



        // getWindow can return null, so sizing is skipped then. The transparent background lets
        // the layout's own background show.
        if(dialog.getWindow() != null){
            dialog.getWindow().setLayout(getScreenWidth(activity), (int)(getScreenHeight(activity)*0.8));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Button dialogButton = dialog.findViewById(R.id.buttonCancel);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();                        }
        });
        TextView txt_te=dialog.findViewById(R.id.txtTen);
        txt_te.setText(x.TE);

        TextView textViewMesg2 =dialog.findViewById(R.id.textViewMesg2);
        textViewMesg2.setText(nn.Mess2);

        TextView txtvi=dialog.findViewById(R.id.txtTenNTV);
        txtvi.setText(nn.Mess1);

        TextView txtTo=dialog.findViewById(R.id.txtTranslateto);
        // The same "English to" plus language name text becomes the mail subject.
        txtTo.setText("English to "+nn.Name);


        EditText editTextTen=dialog.findViewById(R.id.editTextTen);
        editTextTen.setText(suggest);





        Button BntSave = dialog.findViewById(R.id.bntSave);
        BntSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // toggleSoftInput switches the keyboard's visibility: it hides an open keyboard
                // and shows a hidden one.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if(imm!=null  &&  imm.isActive()){
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0); // hien keyboard
                }

                EditText editTextTen=dialog.findViewById(R.id.editTextTen);
                String strnghia=editTextTen.getText().toString().trim();
                // Trimming makes whitespace-only input count as empty; then nothing is saved or
                // sent and the dialog stays open.
                if(strnghia.equals("")) return;

                try {
                    // The local save comes first, and its failure is ignored, so the mail is still
                    // sent.
                    tantool.WriteNghia(x.CO,nn.Code,strnghia);
                } catch (Exception e) {}

                String[] TO = {"report@mail.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,"English to "+nn.Name);
                emailIntent.setType("text/plain");

                // The body is TE, " : ", the meaning, a blank line, then "Code:" plus CO; word
                // "cat" with meaning "meo" gives "cat : meo", a blank line, then "Code:" plus the
                // code.
                emailIntent.putExtra(Intent.EXTRA_TEXT, x.TE+" : "+strnghia+"\n\nCode:"+x.CO);

                // Prefer a Gmail client when one is installed
                PackageManager pm = activity.getPackageManager();
                List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
                ResolveInfo bestResolve = null;
                // The loop keeps the last matching handler, not the first. With no match the
                // intent stays implicit and the system picks a handler.
                for (ResolveInfo info : matches)
                    if (info.activityInfo.packageName.endsWith(".gm") ||    info.activityInfo.name.toLowerCase().contains("gmail")) bestResolve = info;
                if (bestResolve != null) emailIntent.setClassName(bestResolve.activityInfo.packageName, bestResolve.activityInfo.name);

                activity.startActivity(emailIntent);
                // The dialog is dismissed only after the mail activity has been started.
                dialog.dismiss();

            }
        });

        // Any exception from show is swallowed, so the dialog may not appear.
        try {

            dialog.show();
        } catch (Exception e) {
        }



    }
}
