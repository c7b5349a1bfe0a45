/*
 * Binds the rows of saved words. Each cTuVung shows its text, a meaning, detail text, a US or UK
 * phonetic chosen by cSetting.isPlayUs, and a picture found by reflection. Per-word state comes
 * from myTool.get_info_tuvung, keyed by the word's CO and the language code, and the like button
 * writes it back with write_info_tuvung. Row buttons open the word dialog or the report mail
 * dialog, or play the word's sound from a raw resource resolved through GetIdMp3 and GetIdJson.
 */
package com.tortator.tan.vocabulary.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortator.tan.vocabulary.Class.Info_TuVung;
import com.tortator.tan.vocabulary.Class.cSetting;
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Dialog.Dia_TuVung;
import com.tortator.tan.vocabulary.Globals;
import com.tortator.tan.vocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class aNotes extends ArrayAdapter<cTuVung> {
    private final Context myContext;
    private final myTool tantool;
    private final List<cTuVung> TuVungs;
    private final Activity Activity;
    /**
     * The language code used as part of the key for every per-word read and write.
     */
    private final String CodeNgonNgu;
    private cSetting Setting;
    private Globals globals;

    public aNotes(Activity activity, Context context, int resource, List<cTuVung> objects,
                  String CodeNgonNgu, cSetting setting, Globals globals) {
        super(context, resource, objects);
        this.globals = globals;
        this.myContext = context;
        this.tantool = new myTool(this.myContext);
        this.TuVungs = objects;
        this.Activity = activity;
        this.CodeNgonNgu = CodeNgonNgu;
        this.Setting = setting;
    }

    /**
     * Resolves a raw resource id by field name on R.raw; a missing name or a failed read yields 0,
     * which callers treat as no sound, since 0 is never a valid resource id.
     */
    private int GetIdJson(String name) {
        Field field;
        try {
            field = R.raw.class.getField(name);
            try {
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Chooses the item's US or UK sound code and resolves it; a null item gives 0.
     */
    private int GetIdMp3(cTuVung item, boolean isUS) {
        if (item == null) return 0;
        String codeMp3;
        if (isUS)
            codeMp3 = item.GetCodeUs();
        else
            codeMp3 = item.GetCodeUk();
        return GetIdJson(codeMp3);
    }


    @Override
    public int getCount() {
        return this.TuVungs.size();

    }

    @Override
    public cTuVung getItem(int position) {

        // Any failure, such as a position outside the list, returns null instead of throwing;
        // getView and each click handler check for null.
        try {
            return this.TuVungs.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public View getView(final int position, View convertView,
                        @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.dong_note, null);
        }
        final ImageButton labLike = convertView.findViewById(R.id.bnt_like);

        cTuVung item = getItem(position);
        // No binding happens for a missing item; the view is returned as it was.
        if (item == null) return convertView;


        // Load thong tin
        Info_TuVung info = tantool.get_info_tuvung(item.CO, this.CodeNgonNgu);
        if (info.is_like)
            Picasso.with(myContext).load(R.drawable.icon_like).into(labLike);
        else
            Picasso.with(myContext).load(R.drawable.icon_un_like).into(labLike);


        //gan su kien
        ImageButton button = convertView.findViewById(R.id.bnt_anh);
        // Uses the info loaded at bind time, so a meaning saved after this bind is not seen until
        // the row is bound again.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cTuVung cTuVung = getItem(position);
                if (cTuVung != null) {
                    // myContext is cast to Activity, so the context passed in must be an Activity
                    // or this click throws ClassCastException. The dialog shows the row's meaning.
                    cTuVung.Nghia = info.Nghia.equals("") ? globals.get_nghia(cTuVung.CO) : info.Nghia;
                    new Dia_TuVung().showDialog((android.app.Activity) myContext, cTuVung);
                }
            }
        });

        // The picture's drawable comes from GetCodeImage; any exception shows the iconloading
        // drawable instead.
        try {
            Field field = R.drawable.class.getField(item.GetCodeImage());
            Picasso.with(getContext()).load(field.getInt(null)).into(button);
        } catch (Exception e) {
            Picasso.with(getContext()).load(R.drawable.iconloading).into(button);
        }

        // load Text
        TextView txtname = convertView.findViewById(R.id.txt_name);
        txtname.setText(item.TE);

        TextView txtnghia = convertView.findViewById(R.id.txt_nghia);
        String nghia = info.Nghia;
        // The stored meaning is used first; an empty one falls back to the meaning Globals gives
        // for the word's CO.
        if (nghia.equals("")) {
            nghia = globals.get_nghia(item.CO);
        }
        txtnghia.setText(nghia);

        TextView txtchitiet = convertView.findViewById(R.id.txt_chi_tiet);
        txtchitiet.setText(item.CT);

        TextView txtphiem = convertView.findViewById(R.id.txt_phiem_am);
        ImageButton img_us = convertView.findViewById(R.id.bnt_us);
        String sDisplay;
        // The setting decides both the phonetic shown, wrapped in slashes as /text/, and the flag
        // icon; the sound button reads the same flag at click time.
        if (Setting.isPlayUs) {
            sDisplay = "/" + item.US + "/";
            Picasso.with(myContext).load(R.drawable.icon_us).into(img_us);
        } else {
            sDisplay = "/" + item.UK + "/";
            Picasso.with(myContext).load(R.drawable.icon_uk).into(img_us);
        }
        txtphiem.setText(sDisplay);

        //gan su kien
        ImageButton bntReport = convertView.findViewById(R.id.bnt_report);
        bntReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cTuVung cTuVung = getItem(position);

                if (cTuVung != null) {
                    try {
                        // The report sends the Globals meaning, not the stored meaning shown in
                        // the row; any exception from the dialog is ignored.
                        String nghia = globals.get_nghia(cTuVung.CO);
                        // gui mail
                        new aSendMail().showDialog(Activity, cTuVung, nghia);

                    } catch (Exception ignored) {
                    }
                }
            }
        });
        //like
        labLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cTuVung item = getItem(position);
                if (item == null) return;

                // The state is reread at click time so the toggle starts from what is saved; the
                // icon changes only when the write succeeds.
                Info_TuVung info = tantool.get_info_tuvung(item.CO, CodeNgonNgu);
                info.is_like = !info.is_like;
                //Ghi ra thong tin like
                if (tantool.write_info_tuvung(info, CodeNgonNgu)) {
                    if (info.is_like)
                        Picasso.with(myContext).load(R.drawable.icon_like).into(labLike);
                    else
                        Picasso.with(myContext).load(R.drawable.icon_un_like).into(labLike);
                }
            }
        });

        ImageButton bntsound = convertView.findViewById(R.id.bnt_sound);
        bntsound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                cTuVung item = getItem(position);
                if (item == null) return;
                // The sound follows the current isPlayUs setting; an id of 0, meaning no matching
                // raw resource, plays nothing.
                int id = GetIdMp3(item, Setting.isPlayUs);
                if (id != 0) {
                    tantool.PlaySound(id);
                }
            }
        });

        return convertView;
    }
}
