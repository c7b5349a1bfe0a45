/*
 * A scheduled job that reads the saved count of learned words from app storage and posts it as a
 * notification. onStartJob hands the work to a new thread and returns true, so the system keeps
 * the job alive until that thread calls jobFinished.
 */
package com.tortator.tan.vocabulary.Job;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.tortator.tan.vocabulary.Nofication.Nofication;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class Hen_Gio_JobService extends JobService {
    private static final String TAG = "Hen_Gio_Thong_Bao";
    private boolean job_cancelled = false;

    private void doBackgroundWork(final JobParameters params){
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "do backgroung");
                int dem = Get_Number_Learn();
                Nofication mNofication = new Nofication(Hen_Gio_JobService.this.getApplicationContext());
                mNofication.Show_Dem_Hoc_TuVung(dem);
                // Passing false means the job is not asked to be rescheduled.
                jobFinished(params, false);
            }
        }).start();
    }





    // Reads the stored count of learned words; 0 if the file can't be read
    public int Get_Number_Learn(){
        try{
            FileInputStream fis = this.getApplicationContext().openFileInput("dem_tu_vung_da_hoc.txt");
            InputStreamReader isr = new InputStreamReader(fis);
            char[] inputBuffer = new char[1024];
            String data = null;
            int charRead;

            // Each read replaces data with the chunk just read, so parseInt receives the last
            // chunk; with an empty file data stays null.
            while ((charRead = isr.read(inputBuffer))>0) {
                data = String.copyValueOf(inputBuffer, 0, charRead);
                inputBuffer = new char[1024];
            }
            isr.close();
            return Integer.parseInt(data);
        }
        catch (IOException e){}
        return 0;
    }





    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "job started");
        doBackgroundWork(params);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        job_cancelled = true;
        Log.d(TAG, "Job cancell before completion");
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true;
    }
}
