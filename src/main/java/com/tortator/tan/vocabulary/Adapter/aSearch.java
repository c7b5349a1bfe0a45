/*
 * Builds each row of a word list from cTuVung items and wires its buttons. A row shows the word,
 * its meaning, CT and its US or UK pronunciation, and loads images with Picasso. The buttons open
 * the word dialog, open a report dialog through aSendMail, toggle a stored like flag, and play
 * audio. Like state and stored meaning come from myTool under the word's CO and Code_nn. Drawable
 * and raw resource IDs are found by reflection on field names. The is_us flag is fixed at
 * construction and decides both the pronunciation shown and the audio resource played.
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
import com.tortator.tan.vocabulary.Class.cTuVung;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Dialog.Dia_TuVung;
import com.tortator.tan.vocabulary.Globals;
import com.tortator.tan.vocabulary.R;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.List;

public class aSearch extends ArrayAdapter<cTuVung> {

    private final Context myContext;
    private myTool tantool;
    /**
     * True shows x.US with the US icon and plays GetCodeUs audio; false uses UK. The constructor
     * always overwrites this default, and a null isUs argument throws NullPointerException on
     * unboxing.
     */
    private boolean is_us = true;
    private Activity Activity;
    /**
     * Second key for every get_info_tuvung and write_info_tuvung call, so like flags and stored
     * meanings are kept per this code.
     */
    private String Code_nn;
    private Globals globals;

    public aSearch(Activity activity, @NonNull Context context, int resource, @NonNull List<cTuVung> objects, Boolean isUs, String code,Globals pglobals) {
        super(context, resource, objects);
        myContext =context;
        tantool =new myTool(myContext);
        is_us=isUs;
        Activity=activity;
        Code_nn=code;
        globals=pglobals;
    }



    /**
     * Returns the int value of the R.raw field with this exact name. Returns 0 when no such field
     * exists or the name is null, because getField throws and the outer catch handles it. Callers
     * treat 0 as meaning there is no sound.
     */
    private int GetIdJson(String code_json){
        try {
            Field field = R.raw.class.getField(code_json);
            try {
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return 0;
            }
        }catch (Exception e){
            return 0;
        }
    }

    private int GetIdMp3(cTuVung x,boolean is_us){
        // A null word yields 0, the same "no resource" value GetIdJson uses.
        if(x==null) return 0;
        String code=is_us?x.GetCodeUs():x.GetCodeUk();
        return GetIdJson(code);
    }

    @Override
    @SuppressLint("InflateParams")
    @NonNull
    public View getView(final int position, View view, @NonNull ViewGroup parent) {
        final View listViewItem;
        // A recycled row is reused as is; a new one is inflated with no parent, which is why
        // InflateParams is suppressed.
        if(view == null) listViewItem = LayoutInflater.from(getContext()).inflate(R.layout.dong_note,null);
        else listViewItem=view;

        final ImageButton bntLike=listViewItem.findViewById(R.id.bnt_like);

        final cTuVung x=getItem(position);
        // With no item, the row comes back without any fields or listeners being set.
        if(x==null) return listViewItem;

        final Info_TuVung info=tantool.get_info_tuvung(x.CO,Code_nn);
        // An empty stored meaning falls back to the meaning from globals, for the row and its
        // word dialog alike.
        final String text_nghia=info.Nghia.equals("") ? globals.get_nghia(x.CO) : info.Nghia;




        // The icon reflects the like flag as read at bind time; the like listener below updates it
        // after each toggle.
        Picasso.with(myContext).load(info.is_like?R.drawable.icon_like:R.drawable.icon_un_like).into(bntLike);




        ImageButton bntAnh=listViewItem.findViewById(R.id.bnt_anh);

        bntAnh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                        // The item is fetched again by the captured position when clicked. Copying
                        // text_nghia into x.Nghia lets the dialog show the same meaning as the
                        // row. myContext must be an Activity, or the cast throws.
                        final cTuVung x=getItem(position);
                        if(x==null) return;
                        x.Nghia = text_nghia;
                        new Dia_TuVung().showDialog((android.app.Activity) myContext,x);
                    }
        });


        // If GetCodeImage names no R.drawable field, or anything else throws, the loading icon is
        // shown instead.
        try {
            Field field = R.drawable.class.getField(x.GetCodeImage());
            @SuppressLint("WrongConstant")
            int resource_id = field.getInt(null);
            Picasso.with(getContext()).load(resource_id).into(bntAnh);
        } catch (Exception e) {
            Picasso.with(getContext()).load(R.drawable.iconloading).into(bntAnh);
        }

        TextView text_view_te = listViewItem.findViewById(R.id.txt_name);
        text_view_te.setText(x.TE);

        TextView text_view_nghia = listViewItem.findViewById(R.id.txt_nghia);
        text_view_nghia.setText(text_nghia);

        TextView text_view_chi_tiet=listViewItem.findViewById(R.id.txt_chi_tiet);
        text_view_chi_tiet.setText(x.CT);

        TextView text_view_phiem_am =listViewItem.findViewById(R.id.txt_phiem_am);
        String kq;
        ImageButton bntUS=listViewItem.findViewById(R.id.bnt_us);
        // The pronunciation is wrapped in slashes: US "abc" becomes "/abc/". The flag icon follows
        // the same choice.
        if(is_us) {kq="/"+x.US+"/";Picasso.with(myContext).load(R.drawable.icon_us).into(bntUS);}
        else {kq="/"+x.UK+"/";Picasso.with(myContext).load(R.drawable.icon_uk).into(bntUS);}

        text_view_phiem_am.setText(kq);

        ImageButton bntReport=listViewItem.findViewById(R.id.bnt_report);

        bntReport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cTuVung x=getItem(position);
                if(x==null) return;
                try {
                    // The report dialog is prefilled with the meaning from globals, not the stored
                    // meaning. Any exception is swallowed, so the dialog may simply not open.
                    String nghia=globals.get_nghia(x.CO);
                    new aSendMail().showDialog(Activity,x,nghia);
                } catch (Exception e) {}
            }
        });

        bntLike.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cTuVung x=getItem(position);
                if(x==null) return;
                // The info is read again instead of reusing the bind-time copy, so repeated taps
                // flip the current stored value. The icon changes only when the write returns
                // true.
                Info_TuVung info=tantool.get_info_tuvung(x.CO,Code_nn);
                info.is_like=!info.is_like;
                if(tantool.write_info_tuvung(info,Code_nn)){
                    Picasso.with(myContext).load(info.is_like?R.drawable.icon_like:R.drawable.icon_un_like).into(bntLike);
                }

            }
        });

        ImageButton bntSound=listViewItem.findViewById(R.id.bnt_sound);
        bntSound.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cTuVung x=getItem(position);
                if(x==null) return;
                int id_resrc=GetIdMp3(x,is_us);
                // 0 means no raw resource matched the chosen code, so nothing plays.
                if(id_resrc==0) return;
                tantool.PlaySound(id_resrc);
            }
        });

        return listViewItem;
    }
}
