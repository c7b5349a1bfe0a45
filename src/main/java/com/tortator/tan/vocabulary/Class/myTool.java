/*
 * Reads bundled JSON lists from raw resources (languages, other apps, word groups, translations)
 * and keeps per-user state in private text files: the chosen language code, group and word records
 * as JSON, word meanings and a learned-word counter. Raw resources are found by name through
 * reflection on R.raw, read whole by readText and parsed with org.json. Stored files are written
 * by writeText and read back by get_text or its own read loops. A group file is seeded on first
 * read by the three-argument get_info_nhom, and later reads merge is_like, count_learn and Name
 * from it. Errors are mostly swallowed and reported as null, "", false or 0, and sounds play
 * through one MediaPlayer at a time.
 */
package com.tortator.tan.vocabulary.Class;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tortator.tan.vocabulary.Nofication.Nofication;
import com.tortator.tan.vocabulary.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class myTool {
    /**
     * Base name of the file that holds the chosen language code; ".txt" is appended when it is
     * opened, as with every stored file here.
     */
    private static String tenFileNgonNgu = "myFile";
    /**
     * Stays null when the constructor gets null; writeText, GetCodeNgonNgu, GetNghiaTuVung and the
     * three-argument get_info_nhom check for that, while the other methods use it directly.
     */
    private Context myContext;
    // Looks up a raw resource id by its name; 0 when it does not exist
    private int GetIdJson(String tenFile){
        try {
            Field field = R.raw.class.getField(tenFile);
            try {
                // The R.raw fields are static, so null is passed as the instance.
                return field.getInt(null);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return 0;
            }
        }catch (Exception ex){
            return 0;
        }

    }
    /**
     * Every field is parsed before any is assigned, so a missing key turns the whole record into
     * null rather than a partly filled object.
     */
    private Info_nhom get_info_nhom(String data_json){
        Info_nhom info_nhom = new Info_nhom();

        try {
            JSONObject jsonObject = new JSONObject(data_json);
            String ma = jsonObject.getString("Code");
            String name = jsonObject.getString("Name");
            int dem_hoc = Integer.parseInt(jsonObject.getString("count_learn"));
            int dem_all = Integer.parseInt(jsonObject.getString("count_all"));
            Boolean is_like = Boolean.parseBoolean(jsonObject.getString("is_like"));

            info_nhom.Code = ma;
            info_nhom.Name = name;
            info_nhom.count_all = dem_all;
            info_nhom.count_learn = dem_hoc;
            info_nhom.is_like = is_like;
            return info_nhom;
        } catch (JSONException e) {
            return  null;
        }
    }
    /**
     * Serializes with Jackson; on failure the result stays "", which writeText would store as an
     * empty file and get_text would read back as "".
     */
    private String get_json_info_nhom(Info_nhom info_nhom){
        ObjectMapper objectMapper = new ObjectMapper();
        String data_json  = "";
        try {
            data_json = objectMapper.writeValueAsString(info_nhom);
        } catch (Exception ex) { }
        return data_json;
    }
    /**
     * Same as the group serializer, for word records; get_info_tuvung reads back the count_view,
     * Nghia and is_like keys.
     */
    private String get_json_info_tuvung(Info_TuVung info_tuvung){
        ObjectMapper objectMapper = new ObjectMapper();
        String data_json  = "";
        try {
            data_json = objectMapper.writeValueAsString(info_tuvung);
        } catch (Exception ex){ }
        return data_json;
    }
    // Returns the whole file, read in chunks, "" when it cannot be read
    private String get_text(String tenFile,int doDai){
        String data_cu = "";
        try {
            FileInputStream file = this.myContext.openFileInput(tenFile + ".txt");
            InputStreamReader inputStreamReader = new InputStreamReader(file);
            char[] ch = new char[doDai];
            int count;
            while ((count = inputStreamReader.read(ch)) > 0){
                data_cu += String.copyValueOf(ch,0,count);
                ch = new char[doDai];
            }
            inputStreamReader.close();
        }catch (Exception ex){}
        return data_cu;
    }
    /**
     * Lines are rejoined with '\n', so "\r\n" endings become "\n" and a trailing newline is always
     * added; the JSON parsers that consume this ignore both.
     */
    private static String readText(Context context, int resId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resId);

        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder buf = new StringBuilder();
        while ((line = br.readLine()) != null) {
            buf.append(line);
            buf.append('\n');
        }
        br.close();
        return buf.toString();
    }
    /**
     * Replaces the whole file in private mode; returns false without a context or on an
     * IOException, and true once the data is flushed and the writer closed.
     */
    private boolean writeText(String tenFile, String Data){
        if(this.myContext == null)return false;
        try {
            FileOutputStream file = this.myContext.openFileOutput(tenFile + ".txt", Context.MODE_PRIVATE);
            OutputStreamWriter oswriter = new OutputStreamWriter(file);
            try {
                oswriter.write(Data);
                oswriter.flush();
            } finally {
                oswriter.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
    /**
     * A null context is not rejected here; it only leaves myContext null.
     */
    public myTool(Context context){
        if(context == null)return;
        this.myContext = context;
    }
    /**
     * Each read replaces result instead of appending, so the value is the last chunk of at most
     * 100 chars; a missing file gives null through the catch, and an empty one leaves result null.
     */
    public String GetCodeNgonNgu(){
        String result = null;
        if(this.myContext == null)return null;
        try {
            FileInputStream file = this.myContext.openFileInput(tenFileNgonNgu + ".txt");
            InputStreamReader inputStreamReader = new InputStreamReader(file);
            char[] ch = new char[100];
            int count;
            while ((count = inputStreamReader.read(ch)) > 0){
                result = String.copyValueOf(ch,0,count);
                ch = new char[100];
            }
            inputStreamReader.close();
        } catch (IOException e) {
            return null;
        }
        return result;
    }
    /**
     * An entry missing Name, Url_Icon or Url_App is skipped alone, while a resource that is not a
     * JSON array ends the read; an empty result is returned as null, not as an empty list.
     */
    public List<cMoreApp> GetMoreApps(){
        List<cMoreApp> cMoreApps = new ArrayList<cMoreApp>();
        try {
            String data_app = readText(this.myContext ,this.GetIdJson("more_apps"));
            JSONArray jsonArray = new JSONArray(data_app);
            for (int i=0;i<jsonArray.length();i++){
                try {
                    JSONObject result = jsonArray.getJSONObject(i);
                    cMoreApp moreApp = new cMoreApp();
                    moreApp.Name = result.getString("Name");
                    moreApp.UrlAnh = result.getString("Url_Icon");
                    moreApp.UrlApp = result.getString("Url_App");
                    cMoreApps.add(moreApp);
                } catch (Exception e) {}
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        return cMoreApps.size() == 0 ? null : cMoreApps;
    }
    public String GetNghiaTuVung(String Code, String name_file){
        if(this.myContext == null)return null;
        // The file name is Code, name_file and "_nghia", as WriteNghia writes it; the word's
        // info file has no suffix. A missing or empty file gives null.
        String result = get_text(Code + name_file + "_nghia", 100);
        return result.equals("") ? null : result;
    }
    /**
     * Three outcomes: no language list gives an empty cNgonNgu, a stored code equal to an entry's
     * Code gives that entry, and no stored code or no match gives null.
     */
    public cNgonNgu GetNgonNgu(){
        List<cNgonNgu> ngonNgus = GetNgonNgus();
        if(ngonNgus == null) return new cNgonNgu();
        String code = GetCodeNgonNgu();
        for (cNgonNgu ngonNgu : ngonNgus){
            if(ngonNgu.Code.equals(code)) return ngonNgu;
        }
        return null;
    }
    /**
     * Keys code, name, mesg1, mesg2 and tenchuan fill Code, NameEn, Mess1, Mess2 and Name; entries
     * missing a key are skipped, and an unreadable resource, a non-array or no usable entry gives
     * null.
     */
    public List<cNgonNgu> GetNgonNgus(){
        List<cNgonNgu> result = new ArrayList<cNgonNgu>();
        try {
            String data = readText(this.myContext ,this.GetIdJson("ngonngu"));
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i=0;i<jsonArray.length();i++){
                    try {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        cNgonNgu ngonNgu = new cNgonNgu();
                        ngonNgu.Code = obj.getString("code");
                        ngonNgu.NameEn = obj.getString("name");
                        ngonNgu.Mess1 = obj.getString("mesg1");
                        ngonNgu.Mess2 = obj.getString("mesg2");
                        ngonNgu.Name = obj.getString("tenchuan");
                        result.add(ngonNgu);
                    } catch (JSONException ex) {}
                }
            } catch (JSONException e) {
                return null;
            }
        } catch (IOException e) {
            return  null;
        }
        return result.size() == 0 ? null : result;
    }
    // Increments the learned-word counter and notifies every 20 words
    public void Get_Number_Learn(){
        // Stays 0 when the counter file does not exist yet, since opening it throws an IOException
        // that is caught, so the first call writes 1.
        int so_hien_tai = 0;
        try {
            String data_cu = null;
            FileInputStream file = this.myContext.openFileInput("dem_tu_vung_da_hoc.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(file);
            char[] ch = new char[100];
            int count;
            while ((count = inputStreamReader.read(ch)) > 0){
                data_cu = String.copyValueOf(ch,0,count);
                ch = new char[100];
            }
            inputStreamReader.close();
            so_hien_tai = Integer.parseInt(data_cu);
        } catch (IOException e) {}
        writeText("dem_tu_vung_da_hoc",""+ (so_hien_tai + 1));
        // Worked example: a stored 39 becomes 40, and 40 % 20 == 0 shows the notification with 40;
        // a stored 40 writes 41 with no notification.
        if((so_hien_tai + 1)%20==0){
            Nofication nofication = new Nofication(this.myContext);
            nofication.Show_Dem_Hoc_TuVung(so_hien_tai + 1);
        }
    }

    /**
     * Only one player is held; each PlaySound call releases the previous one before creating the
     * next.
     */
    private MediaPlayer mediaPlayer;
    public void PlaySound(int id){
        // A previous player that has finished playing is not stopped or reset here; its completion
        // listener already reset it. Either way it is released.
        if(this.mediaPlayer != null){
            if(this.mediaPlayer.isPlaying()){
                this.mediaPlayer.stop();
                this.mediaPlayer.reset();
            }
            this.mediaPlayer.release();
        }
        try {
            // MediaPlayer.create returns null when the resource cannot be played; the next call
            // then throws, the catch swallows it, and the field is left null so the next PlaySound
            // skips the release.
            this.mediaPlayer = MediaPlayer.create(this.myContext, id);
            this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if(mp != null){
                        try {
                            if(mp.isPlaying()){
                                mp.stop();
                            }
                            // Reset puts the finished player back into its idle state; it stays in
                            // the field until the next PlaySound releases it.
                            mp.reset();
                        }catch (Exception ex){}
                    }
                }
            });
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Only start the most recently requested sound
                    if(mediaPlayer == mp) mp.start();
                }
            });
            // create has already prepared the player, so the listener above is not called for it.
            this.mediaPlayer.start();
        }catch (Exception ex){}
    }
    /**
     * Uses the same name that GetNghiaTuVung reads, so code "a1" with name_file "g" is stored in
     * "a1g_nghia.txt".
     */
    public void WriteNghia(String code, String name_file, String data){
        writeText(code + name_file + "_nghia", data);
    }
    /**
     * Overwrites the file that GetCodeNgonNgu and GetNgonNgu read.
     */
    public void WriteNgonNgu(String code){
        writeText(tenFileNgonNgu,code);
    }
    /**
     * urlResId is a raw resource name, resolved through GetIdJson; entries use the keys co and te,
     * those missing either are skipped, an unreadable resource or non-array gives null, and an
     * empty list is returned as is.
     */
    public List<Dich> get_dich(String urlResId){
        String data_dich = "";
        List<Dich> dichs = new ArrayList<>();
        try {
            data_dich = readText(this.myContext, GetIdJson(urlResId));
        } catch (IOException e) {
            return null;
        }
        try {
            JSONArray json = new JSONArray(data_dich);
            for (int i=0;i<json.length();i++){
                try {
                    JSONObject jsonObject = json.getJSONObject(i);
                    Dich dich = new Dich();
                    dich.Code = jsonObject.getString("co");
                    dich.Name = jsonObject.getString("te");
                    dichs.add(dich);
                } catch (JSONException e) {}
            }
        } catch (JSONException e) {
            return null;
        }
        return dichs;
    }
    /**
     * dia_chi becomes both Code and the file name, so write_info_nhom later writes to the same
     * file. Later calls take is_like, count_learn and Name from the file but keep count_all from
     * the argument, so the bundled count always wins.
     */
    public Info_nhom get_info_nhom(String dia_chi, String ma, int count_all){
        Info_nhom info_nhom = new Info_nhom();
        info_nhom.Code = dia_chi;
        info_nhom.Name = ma;
        info_nhom.count_all = count_all;
        if(this.myContext == null)return info_nhom;
        String data_cu = get_text(dia_chi,100);
        if(!data_cu.equals("")){
            Info_nhom ifn = get_info_nhom(data_cu);
            // A stored record that cannot be parsed is neither used nor overwritten, so the values
            // from the arguments are returned.
            if(ifn != null){
                info_nhom.is_like = ifn.is_like;
                info_nhom.count_learn = ifn.count_learn;
                info_nhom.Name = ifn.Name;
            }
        }else {
            // First call for this group: the defaults are saved so later reads find a file.
            String data_json = get_json_info_nhom(info_nhom);
            writeText(dia_chi,data_json);
        }
        return info_nhom;
    }
    /**
     * Each bundled entry goes through get_info_nhom, which may create its file. Liked groups are
     * inserted at index 0, so they lead in reverse order of appearance: liked A then liked B give
     * B, A, then the rest in order.
     */
    public List<Info_nhom> get_info_nhoms(){
        List<Info_nhom> info_nhoms = new ArrayList<Info_nhom>();
        try {
            String data = readText(this.myContext, GetIdJson("info_en"));
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i=0;i<jsonArray.length();i++){
                    // This call sits outside the inner try, so an element that is not an object
                    // ends the loop through the outer catch and the whole result becomes null.
                    JSONObject obj = jsonArray.getJSONObject(i);
                    try {
                        String dia_chi = obj.getString("Code");
                        String ma = obj.getString("Name");
                        int so_luong = Integer.parseInt( obj.getString("Count"));
                        Info_nhom info_nhom = get_info_nhom(dia_chi,ma,so_luong);
                        if(info_nhom.is_like){
                            info_nhoms.add(0,info_nhom);
                        }else {
                            info_nhoms.add(info_nhom);
                        }
                    } catch (JSONException e) {}
                }
            } catch (JSONException e) { return null; }
        } catch (IOException e) {
            return null;
        }
        return info_nhoms;
    }
    /**
     * The file name is dia_chi + code, the same one write_info_tuvung builds from Code + code,
     * since Code is set to dia_chi here.
     */
    public Info_TuVung get_info_tuvung(String dia_chi, String code){
        Info_TuVung info_tuvung = new Info_TuVung();
        info_tuvung.Code = dia_chi;
        String data_json = get_text(dia_chi  + code,100);
        // get_text gives "" when nothing was read.
        if(!data_json.equals("")){
            try {
                JSONObject jsonObject = new JSONObject(data_json);
                int dem_view = Integer.parseInt(jsonObject.getString("count_view"));
                String nghia = jsonObject.getString("Nghia");
                Boolean is_like = Boolean.parseBoolean(jsonObject.getString("is_like"));
                info_tuvung.count_view = dem_view;
                info_tuvung.Nghia = nghia;
                info_tuvung.is_like = is_like;
            } catch (JSONException e) {}
        }
        // The count is raised on every read but saved only through write_info_tuvung: a stored 4
        // is returned as 5, and a word with no file gets 1.
        info_tuvung.count_view += 1;
        return info_tuvung;
    }
    // Liked words are moved to the front
    public List<cTuVung> get_sort_tuvungs(List<cTuVung> cTuVungs,String name_nh){
        // Reads one word file per entry via get_info_tuvung; the raised view counts are discarded,
        // so sorting writes nothing. Liked words end up in reverse order of appearance, as with
        // groups.
        List<cTuVung> tuVungs = new ArrayList<>();
        for (cTuVung vung : cTuVungs){
            Info_TuVung info_tuvung =  get_info_tuvung(vung.CO, name_nh);
            if(info_tuvung.is_like){
                tuVungs.add(0,vung);
            }else {
                tuVungs.add(vung);
            }
        }
        return tuVungs;
    }
    /**
     * Returns true as soon as any network reports CONNECTED, whatever its type; a missing
     * connectivity service gives false.
     */
    public boolean isNetworkAvailable() {
        boolean available = false;
        ConnectivityManager connManager = (ConnectivityManager) this.myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connManager == null)return available;
        for (NetworkInfo networkInfo : connManager.getAllNetworkInfo()) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
               return true;
            }
        }
        return available;
    }
    public Boolean write_info_nhom(Info_nhom info_nhom){
        try {
            String  data_json = get_json_info_nhom(info_nhom);
            // get_json_info_nhom handles its own errors; the result is whether writeText stored
            // the file.
            return writeText(info_nhom.Code,data_json);
        }catch (Exception ex){return false;}
    }
    /**
     * The file name Code + code matches the one get_info_tuvung reads, so a record written here is
     * found there.
     */
    public boolean write_info_tuvung(Info_TuVung info_tuvung, String code){
        try {
            String data_json = get_json_info_tuvung(info_tuvung);
            return writeText(info_tuvung.Code + code, data_json);
        }catch (Exception ex){return false;}
    }
}
