/*
 * Lets the user pick a language before reaching the topic list. Tapping a row saves its code
 * through myTool and loads that language's translations into Globals.Dichs. The start button moves
 * on only once a saved code exists, Back is ignored, and chua_chuyen_trang keeps the topic screen
 * from being started more than once.
 */
package com.tortator.tan.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortator.tan.vocabulary.Adapter.aNgonNgu;
import com.tortator.tan.vocabulary.Class.cNgonNgu;
import com.tortator.tan.vocabulary.Class.myTool;

import java.util.ArrayList;
import java.util.List;

public class pNgonNgu extends AppCompatActivity {
    private Globals globals;
    /**
     * True until the topic screen has been started; later calls to topChuDe do nothing.
     */
    private boolean chua_chuyen_trang;
    private myTool tantool;

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_ngon_ngu);
        ListView listViewNgonNgu =(ListView) findViewById(R.id.listViewNgonNgu);

        globals = (Globals) getApplicationContext();
        chua_chuyen_trang=true;
        tantool = new myTool(this);
        List<cNgonNgu> ngonNgus = tantool.GetNgonNgus();
        // Without a language list the user is sent straight to the topic screen.
        if(ngonNgus== null){
            topChuDe();
        }

        aNgonNgu aNgonNgu = new aNgonNgu(this,R.layout.dong_ngon_ngu, ngonNgus);
        listViewNgonNgu.setAdapter(aNgonNgu);
        Button imageButtonTrangNgonNgu = (Button) findViewById(R.id.imageButtonTrangNgonNgu);
        imageButtonTrangNgonNgu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Start();
            }

        });
        final List<cNgonNgu> finalNgonNgus = ngonNgus;
        listViewNgonNgu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Dichs is reset to an empty list first, so if saving or loading throws it
                    // holds nothing rather than the previous language's translations.
                    globals.Dichs =new ArrayList<>();
                    cNgonNgu nn = finalNgonNgus.get(position);
                    // The code is saved before translations are loaded; Start later relies on
                    // GetCodeNgonNgu finding it.
                    tantool.WriteNgonNgu(nn.Code);
                    globals.Dichs = tantool.get_dich(nn.Code);
                    Toast toast = Toast.makeText(getBaseContext(), nn.Name, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }catch (Exception ex){

                    // Any failure while saving or loading shows a generic error toast instead.
                    Toast toast = Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }

    private void topChuDe() {
        if (chua_chuyen_trang) {
            chua_chuyen_trang = false;
            Intent t = new Intent(pNgonNgu.this, pChuDe.class);//tạo Intent chuyển qua pChuDe
            t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);//Nếu nó đã có 1 Activity thì sẽ vứt bỏ Activity đó và tạo nên ActivityMới
            startActivity(t);
        }
    }

    private void Start(){
        // A null stored code means no language has been chosen yet.
        if (tantool.GetCodeNgonNgu() != null) {
            topChuDe();
        } else {
            Toast toast = Toast.makeText(pNgonNgu.this, "Please Select Your Language!", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
