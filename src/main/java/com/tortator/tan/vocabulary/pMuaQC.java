/*
 * Offers a one-time in-app purchase that removes ads. On create it starts a BillingProcessor with
 * the in-app key from QuangCao, fills four text views with texts for the current language read
 * from a raw JSON resource, and wires the buy and back buttons. Purchase results come back through
 * the BillingProcessor callbacks: a completed purchase or a restored history sets
 * Globals.is_remove_ads, which other screens read when they are created.
 */
package com.tortator.tan.vocabulary;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.QuangCao.QuangCao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pMuaQC extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    private BillingProcessor bp;
    private QuangCao quangCao;
    private Globals globals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_mua_qc);
        quangCao = new QuangCao(this);
        globals = (Globals) getApplicationContext();

        // This activity is its own billing handler, so results arrive in the callback methods
        // below.
        bp = new BillingProcessor(this, quangCao.Get_Code_InApp(), pMuaQC.this);
        TextView txt1, txt2, txt3, txt4;
        txt1 = (TextView) findViewById(R.id.txt_1);
        txt2 = (TextView) findViewById(R.id.txt_2);
        txt3 = (TextView) findViewById(R.id.txt_3);
        txt4 = (TextView) findViewById(R.id.txt_4);
        Button bntBackHome = (Button) findViewById(R.id.bntBackHome);

        myTool tantool = new myTool(this);

        // The language code is the key read from each JSON object.
        String ngonNgu = tantool.GetCodeNgonNgu();
        List<String> muaqcs = new ArrayList<>();
        try {
            String json = readText(pMuaQC.this);
            // The resource must parse as a JSON array of objects keyed by language code; an object
            // without that key throws JSONException, which ends the loop and keeps only the texts
            // read before it.
            JSONArray jsonArray = new JSONArray(json);
            // Texts for the selected language, one per array entry (byte-sized count)
            int count = (byte) jsonArray.length();
            byte i=0;
            while (i<count){
                JSONObject object = jsonArray.getJSONObject(i);
                String text = object.getString(ngonNgu);
                muaqcs.add(text);
                i++;
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // Entries are placed out of order (1, 0, 4, 3); with too few entries get throws, and the
        // catch leaves that view and the ones after it as laid out.
        try{
            txt1.setText(muaqcs.get(1));
            txt2.setText(muaqcs.get(0));
            txt3.setText(muaqcs.get(4));
            txt4.setText(muaqcs.get(3));
        }catch (Exception ex){

        }
        Button bntBuyNow = (Button) findViewById(R.id.bntBuyNow);

        bntBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MuaQC();
            }
        });

        bntBackHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private static String readText(Context context) throws IOException {
        // The whole raw resource is read line by line into one string, each line followed by a
        // newline.
        InputStream is = context.getResources().openRawResource(R.raw.muaquangcao);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
            sb.append('\n');
        }
        reader.close();
        return sb.toString();
    }

    public void MuaQC() {
        Log.e("Click on MuaQC", "");
        try{
            // Uses the product id from QuangCao; the outcome comes back through onProductPurchased
            // or onBillingError.
            bp.purchase(pMuaQC.this, quangCao.Get_Code_ProductId());
        }catch (Exception ex){

        }
    }

    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {
        // The flag is set only on the in-memory Globals object; screens check it when they are
        // created.
        globals.is_remove_ads = true;
        Toast.makeText(pMuaQC.this, "Remove ads success!", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // After a restore the flag mirrors whether the product is owned, so it can also become
        // false.
        globals.is_remove_ads = bp.isPurchased(quangCao.Get_Code_ProductId());
    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {
        Toast.makeText(pMuaQC.this, "Up! something wong!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillingInitialized() {

    }
}
