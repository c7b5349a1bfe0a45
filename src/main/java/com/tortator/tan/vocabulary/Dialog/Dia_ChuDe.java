/*
 * Shows a list of groups loaded through myTool in an untitled popup and reports the Code of the
 * tapped row to one registered callback. The click listener reads mDialogResult only at tap time,
 * so setDialogResult may be called before or after showDialog, as long as it comes before a tap.
 * Each showDialog call loads the list again into info_nhoms, and the tapped row index is looked up
 * in that list.
 */
package com.tortator.tan.vocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.tortator.tan.vocabulary.Adapter.aNhom;
import com.tortator.tan.vocabulary.Class.Info_nhom;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Globals;
import com.tortator.tan.vocabulary.R;

import java.util.List;
import java.util.Objects;

public class Dia_ChuDe {
    /**
     * Receives the Code string of the chosen row; it is called at most once per tap, and only when
     * a listener has been set.
     */
    public interface OnMyDialogResult_Chude {void finish(String str);}
    private Globals globals;
    private List<Info_nhom> info_nhoms;
    private OnMyDialogResult_Chude mDialogResult;
    /**
     * Reads the display size in pixels from the window manager; getScreenWidth below does the same
     * for the x axis.
     */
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
    public void setDialogResult(OnMyDialogResult_Chude dialogResult) {mDialogResult = dialogResult;}
    public void showDialog(Activity activity, Context context, Globals globals){
        Dialog dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // Loaded before the adapter is built so that the adapter and the click handler share one
        // list, and the tap index i maps straight onto it.
        info_nhoms=new myTool(context).get_info_nhoms();
        this.globals=globals;
        dialog.setContentView(R.layout.p_chu_de);
        if(dialog.getWindow()!=null)
            dialog.getWindow().setLayout(getScreenWidth(activity), (int) (getScreenHeight(activity)*0.8));
        // The transparent background lets the layout's own shape show in place of the default
        // dialog frame; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView_chuDe=dialog.findViewById(R.id.list_view_chude);
        listView_chuDe.setAdapter(new aNhom(activity,context,R.layout.dong_chude,info_nhoms,globals));
        listView_chuDe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any exception from the list lookup or from the callback is swallowed, so the
                // dialog still closes below.
                try{
                    if (mDialogResult != null) mDialogResult.finish(info_nhoms.get(i).Code);
                }catch (Exception ia){}
                dialog.dismiss();
            }
        });
        // Cancelable is false while the content is built and is switched to true just before
        // showing, so the back key can close the shown dialog.
        dialog.setCancelable(true);
        dialog.show();
    }
}
