/*
 * Keeps three sound options in the app-private file mySetting.txt as comma-separated flags in the
 * order sound, US, random. The constructor reads the file through GetText. When there is no text,
 * it applies defaults and writes them with SaveSetting. When parsing fails, it applies the same
 * defaults without writing.
 */
package com.tortator.tan.vocabulary.Class;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class cSetting {
    public Boolean isPlaySound;
    public Boolean isPlayUs;
    public Boolean isPlayRandom;
    private final Context myContext;

    public cSetting(Context context) {
        myContext = context;
        String text = GetText();
        // The defaults are sound on, US on and random off, which SaveSetting stores as "1,1,1".
        if (text == null) {
            isPlayUs = true;
            isPlaySound = true;
            isPlayRandom = false;
            SaveSetting(myContext);
        } else {
            try {
                String[] tags = text.split(",");
                isPlaySound = (tags[0].equals("1"));
                isPlayUs = (tags[1].equals("1"));
                // The random flag is stored inverted, so "0" means on: "1,1,0" turns all three on.
                isPlayRandom = (tags[2].equals("0"));
            } catch (Exception e) {
                isPlayUs = true;
                isPlaySound = true;
                isPlayRandom = false;
            }
        }
    }

    private String GetText() {
        // A null context, a missing file or a read error yields null. So does an empty file, since
        // the loop body never runs.
        if (myContext == null) return null;
        try {
            FileInputStream fis = myContext.openFileInput("mySetting.txt");
            InputStreamReader isr = new InputStreamReader(fis);
            char[] inputBuffer = new char[1024];

            byte charRead;
            String data = null;
            while ((charRead = (byte) isr.read(inputBuffer)) > 0) {
                data = String.copyValueOf(inputBuffer, 0, charRead);
                inputBuffer = new char[1024];
            }
            isr.close();
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public void SaveSetting(Context myContext) {
        if (this.myContext == null) return;

        FileOutputStream outputStream;
        try {
            outputStream = myContext.openFileOutput("mySetting.txt", Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            List<String> tag = new ArrayList<>();
            if (isPlaySound) tag.add("1");
            else tag.add("0");
            if (isPlayUs) tag.add("1");
            else tag.add("0");
            // Inverted to match how the constructor reads the third field.
            if (isPlayRandom) tag.add("0");
            else tag.add("1");

            StringBuilder text = new StringBuilder(tag.get(0));
            for (byte i = 1, size = (byte) tag.size(); i < size; i++) {
                text.append(",").append(tag.get(i));
            }

            outputStreamWriter.write(text.toString());
            outputStreamWriter.flush();
            outputStreamWriter.close();
        } catch (IOException ignored) {
        }
    }
}
