/*
 * Shows a list built from a caller-given list of integers and turns the tapped position into a
 * starting offset of 20 per row, which is passed to a registered callback. showDialog stores the
 * activity and the topic code in fields, so the extra button can later start pImage with that
 * code. The dialog is also kept in a field, and the row listener dismisses it after reporting.
 */
package com.tortator.tan.vocabulary.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.tortator.tan.vocabulary.Adapter.aGoto;
import com.tortator.tan.vocabulary.R;
import com.tortator.tan.vocabulary.pImage;

import java.util.List;
import java.util.Objects;

public class Dia_Goto {
    private String CodeChude;
    private Activity mActivity;
    private Dialog dialog;
    /**
     * Receives the offset i*20 for the tapped row index i.
     */
    public interface OnMyDialogResult{void finish(Integer intt);}
    private OnMyDialogResult mDialogResult;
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
    /**
     * Opens pImage with the stored topic code under the key "Chu_De", and failures are swallowed;
     * it relies on showDialog having set mActivity and CodeChude.
     */
    private void topAnhs() {
        try{
            Intent iActiviLabel=new Intent(mActivity, pImage.class);
            iActiviLabel.putExtra("Chu_De",CodeChude);
            mActivity.startActivity(iActiviLabel);}catch(Exception ex){}
    }
    public void setDialogResult(OnMyDialogResult dialogResult) {mDialogResult = dialogResult;}
    public void showDialog(Activity activity, Context context, List<Integer> intg,String ccDe ){
        dialog=new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.p_goto);
        mActivity=activity;
        CodeChude=ccDe;

        if(dialog.getWindow()!=null)
            dialog.getWindow().setLayout((int)(getScreenWidth(activity)*0.9), (int)(getScreenHeight(activity)*0.8));
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ListView listView_chuDe=dialog.findViewById(R.id.listViewNgonNgu);
        listView_chuDe.setAdapter(new aGoto(context,R.layout.dong_goto,intg));
        listView_chuDe.setClickable(true);

        listView_chuDe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row index times 20, so row 0 gives 0 and row 3 gives 60; the callback is skipped
                // when none is set, but the dialog still closes.
                if (mDialogResult != null) mDialogResult.finish(i*20);
                dialog.dismiss(); }
        });
        // This button does not dismiss the dialog, so it stays open behind the screen that is
        // started.
        Button button18=(Button) dialog.findViewById(R.id.button18);
        button18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topAnhs();
            }
        });

        dialog.setCancelable(true);
        dialog.show();
    }
}
