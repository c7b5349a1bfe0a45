/*
 * Shows the app's home list of topic groups and routes the user from it to the other screens.
 * onCreate loads the language code and translation data into the shared Globals object, fills the
 * list from the cached groups or from myTool, and then wires the toolbar buttons. Tapping a row
 * opens MainTuVung for that group's code. Each button calls one private helper that builds an
 * Intent; most helpers swallow any exception, so a failed launch does nothing visible.
 */
package com.tortator.tan.vocabulary;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.tortator.tan.vocabulary.Adapter.aNhom;
import com.tortator.tan.vocabulary.Class.Info_nhom;
import com.tortator.tan.vocabulary.Class.myTool;
import com.tortator.tan.vocabulary.Dialog.Dia_Exit;
import com.tortator.tan.vocabulary.Dialog.Dia_Setting;

import java.util.List;

public class pChuDe extends AppCompatActivity {

    private List<Info_nhom> info_nhoms;
    private ListView listView;
    private myTool tantool;
    private Globals globals;


    /**
     * Sends a plain-text share through the system chooser, using the app name as the subject and a
     * promo line plus the app's link string as the body.
     */
    private void Share()
    {
        try{
            String NgonNgu = getResources().getString(R.string.tenngonngu);
            String sharedTitle    = getString(R.string.app_name);
            String sharedBody     = getString(R.string.link_app);

            // The body opens with the localized language name, for example "Free Apps to Learn X
            // Faster!", then a blank line, then the link.
            String sharedBodyMore = "Free Apps to Learn " + NgonNgu  + " Faster!" +"\n\n";
            Intent sharingIntent  = new Intent(Intent.ACTION_SEND);

            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sharedTitle);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, sharedBodyMore+sharedBody);

            startActivity(Intent.createChooser(sharingIntent, "choose one"));
        }
        catch (Exception ex)
        {}
    }

    /**
     * Opens the store page for this package, first through the market scheme and, if no activity
     * handles that, through the web store URL.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void rateIntentForUrl() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // To count with Play market backstack, After pressing back button,
            // to taken back to our application, we need to add following flags to intent.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        catch (Exception ex){}
    }


    private void topMoreApp() {
        Intent intent = new Intent(this, pMoreApp.class);
        startActivity(intent);
    }

    private void topMuaQC() {
        try {
            Intent intent = new Intent(this, pMuaQC.class);
            startActivity(intent);
        }
        catch (Exception e){}
    }

    private void topNgonNgu() {
        try {
            Intent intent = new Intent(this, pNgonNgu.class);
            // NO_HISTORY keeps the language picker off the back stack once the user leaves it.
            intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
        catch (Exception e){}
    }

    private void topSearch() {
        try {
            Intent intent = new Intent(this, pSearch.class);
            startActivity(intent);
        }
        catch (Exception e){}
    }

    /**
     * MainTuVung receives the chosen group's code under the "Chu_De" extra.
     */
    private void topTuVung(String chu_de) {
        try {
            Intent intent = new Intent(this, MainTuVung.class);
            intent.putExtra("Chu_De", chu_de);
            startActivity(intent);
        }
        catch (Exception e){}
    }

    /**
     * Hides the buy-ad-removal button only when globals.is_remove_ads is set; otherwise the button
     * stays as inflated.
     */
    public void Remove_Buy_InApp_Button(){

        if(globals.is_remove_ads){
            try {
                ImageButton imageButtonMuaQuangCao = findViewById(R.id.imageButtonMuaQuangCao);
                imageButtonMuaQuangCao.setVisibility(View.GONE);
            }
            catch (Exception e){}
        }
    }

    /**
     * Shows the Dia_Exit dialog without calling super, so Back does not close this screen by
     * itself.
     */
    @Override
    public void onBackPressed() {
        try {
            new Dia_Exit().showDialog(this);
        }catch (Exception ex){
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_chu_de);

        tantool = new myTool(this);
        // The cast works only if the application class is Globals; otherwise it throws
        // ClassCastException.
        globals = (Globals) getApplicationContext();
        // CodeNgonNgu must be set first, because the next step passes it to get_dich.
        globals.CodeNgonNgu = tantool.GetCodeNgonNgu();

        // Translations are loaded only while the shared cache is empty, so a later recreation of
        // this screen reuses them.
        if ( globals.get_size_dichs() == 0)
            globals.Dichs = tantool.get_dich(globals.CodeNgonNgu);

        // Group data is read from myTool only when the Globals cache is empty; otherwise the
        // cached list is shown as is.
        listView = findViewById(R.id.list_view_chude);


        //lấy dữ liệu
        info_nhoms = (globals.get_size_info_nhom() == 0) ? tantool.get_info_nhoms() : globals.info_nhoms;
        try {
            listView.setAdapter(new aNhom(this, this, R.layout.dong_chude, info_nhoms,globals));
        } catch (Exception ex) {}


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The row position indexes straight into info_nhoms, so the list must stay in
                    // the same order as the one given to the adapter.
                    String chu_de = info_nhoms.get(position).Code;
                    topTuVung(chu_de);
                }
                catch (Exception ex){
                }
            }
        });

        final ImageButton imgSetting =  findViewById(R.id.imgSetting);
        imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    new Dia_Setting().showDialog(pChuDe.this);
                }
                catch (Exception e){
                }
            }
        });

        final ImageButton bntChonNgonNgu = findViewById(R.id.bntChonNgonNgu);
        bntChonNgonNgu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the language picker requires a network connection; offline, only a short
                // toast is shown.
                if (tantool.isNetworkAvailable())
                    topNgonNgu();
                else
                    Toast.makeText(getBaseContext(), "Must connect to the network to change the language!", Toast.LENGTH_SHORT).show();
            }
        });


        final ImageButton imgbntShare = findViewById(R.id.imgbntShare);
        imgbntShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share();
            }
        });

        final ImageButton imgbntRate = findViewById(R.id.imgbntRate);
        imgbntRate.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                rateIntentForUrl();
            }
        });

        final ImageButton imageButtonMuaQuangCao = findViewById(R.id.imageButtonMuaQuangCao);
        imageButtonMuaQuangCao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topMuaQC();
            }
        });

        final Button bntSearch = findViewById(R.id.bntSearch);
        bntSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topSearch();
            }
        });

        // Runs after all listeners are set, so the buy button's listener is still attached even
        // when the button is hidden.
        Remove_Buy_InApp_Button();
    }


    /**
     * Only calls super; the list and button state set in onCreate are not refreshed when the
     * screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
