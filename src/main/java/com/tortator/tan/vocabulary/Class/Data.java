/*
 * Loads word lists from raw resources bundled with the app and turns JSON arrays into cTuVung
 * objects. get_tuvungs chains the steps: it maps the file name to a resource id by reflection,
 * reads that resource as text, then parses the text entry by entry. Reading needs a non-null
 * Context, because the constructor leaves the field null when given null.
 */
package com.tortator.tan.vocabulary.Class;

import android.content.Context;

import com.tortator.tan.vocabulary.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Data {

    private Context myContext;

    public Data(Context myContext) {
        if(myContext == null) return;
        this.myContext = myContext;
    }

    // Looks up the raw resource id by its field name in R.raw
    private int GetIdJson(String name){
        try {
            final Field field = R.raw.class.getField(name);
            try {
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (final Exception e) {
            // Any lookup failure, such as no field with this name, yields 0.
            return 0;
        }
        return 0;
    }

    /**
     * An entry missing any of the six keys is skipped on its own. Text that is not a JSON array,
     * or null text, gives an empty list.
     */
    private List<cTuVung> get_tuvung_from_text(String text){
        List<cTuVung> tuvungs = new ArrayList<>();
        if(text == null) return tuvungs;
        try {
            JSONArray jsonArray = new JSONArray(text);
            for(int i = 0 ; i < jsonArray.length() ; i++){
                try{
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    cTuVung tuvung = new cTuVung();
                    tuvung.CO = jsonObject.getString("CO");
                    // TE is filled from the key "EN"; no "TE" key is read.
                    tuvung.TE = jsonObject.getString("EN");
                    tuvung.CT = jsonObject.getString("CT");
                    tuvung.KT = jsonObject.getString("KT");
                    tuvung.US = jsonObject.getString("US");
                    tuvung.UK = jsonObject.getString("UK");
                    tuvung.Nghia = "";
                    // Index is the position in the JSON array, so a skipped entry leaves a gap: if
                    // entry 1 fails, the kept words have Index 0 and 2.
                    tuvung.Index = i;
                    tuvungs.add(tuvung);
                }catch (Exception ignored){

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tuvungs;
    }

    private static String readText(Context context, int resId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);

        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder text = new StringBuilder();

        String line;
        while ((line = reader.readLine()) != null) {
            // Each line gets a newline, so the text ends with one even if the file does not.
            text.append(line);
            text.append('\n');
        }
        reader.close();
        return text.toString();
    }

    public String get_text_file_json(String filename){
        try {
            // Only an IOException from reading is turned into null here.
            return readText(myContext,GetIdJson(filename));
        } catch (IOException e) {
            return null;
        }
    }

    public List<cTuVung> get_tuvungs(String filename){
        String text_json = get_text_file_json(filename);
        return get_tuvung_from_text(text_json);
    }

}
