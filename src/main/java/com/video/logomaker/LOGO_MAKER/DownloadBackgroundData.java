/*
 * Downloads a zipped resource for a name and type in the background for DesignActivity. It writes
 * a temporary ".ip" archive, unzips it into the type's folder and deletes the archive. Progress is
 * shown on an inline ProgressBar plus a percent TextView instead of a dialog. cancelDow, the read
 * loop and onPostExecute share the finishdownload and flag_cancel flags. Success records the
 * download and calls the activity back; failure deletes partial files and asks the activity to
 * cancel.
 */
package com.video.logomaker.LOGO_MAKER;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.templates.logopackage.UpdateLOGODownloadCount;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadBackgroundData extends AsyncTask<Void, String, Void> {
    ProgressBar progressBar;
    String urlString;
    /**
     * Becomes true only when the stream ends without a cancel; onPostExecute and isFinish read it.
     */
    boolean finishdownload;
    DesignActivity mContext;
    String name;
    String type;
    TextView percentTextView;
    /**
     * Raised by cancelDow so the read loop stops at the next chunk and the task is not marked
     * finished.
     */
    boolean flag_cancel=false;
    public DownloadBackgroundData(DesignActivity context, ProgressBar progres,
                                  TextView text_percent, String url,
                                  String data_name,String type_save) {
        progressBar = progres;
        urlString = url;
        mContext=context;
        name=data_name;
        percentTextView=text_percent;
        type=type_save;
        AppUtil.createAllFolderIfNotExit();
        finishdownload=false;
    }
    public boolean isFinish(){
        return finishdownload;
    }
    public void cancelDow(){
        finishdownload=false;
        flag_cancel=true;
        // Because cancel(true) is used, AsyncTask calls onCancelled instead of onPostExecute, so
        // the failure toast and cleanup there are skipped.
        cancel(true);
    }
    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        finishdownload=false;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Encodes spaces as %20 so new URL accepts names with spaces.
            urlString=urlString.replace(" ","%20");

            URL url = new URL(urlString);
            URLConnection conexion = url.openConnection();
            conexion.connect();
            // Read from a separate connection; the data itself comes from url.openStream(), which
            // opens a new stream.
            int lenghtOfFile = conexion.getContentLength();
            InputStream input = new BufferedInputStream(url.openStream(), 32*1024);

            Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_effect(name, type));
            // The archive sits at the target path plus ".ip", so extraction and archive never
            // collide.
            String path_file_temp = AppUtil.getPath_source_effect(name, type)+".ip";

            OutputStream output = new FileOutputStream(path_file_temp);

            byte data[] = new byte[1024];

            long total = 0;

            int count;
            while ((count = input.read(data)) != -1) {
                if(finishdownload||flag_cancel)
                    break;
                total += count;
                // Percent of the total, e.g. 750000 of 1000000 bytes gives 75; total is a long, so
                // total*100 stays within range.
                int percent=(int) (total * 100 / lenghtOfFile);
                // With no content length (-1) no percent can be told, so none is shown.
                if (lenghtOfFile > 0) publishProgress( percent+"");
                output.write(data, 0, count);
            }
            output.flush();
            output.close();
            input.close();
            if(!flag_cancel){
                finishdownload=true;
            }

            // On cancel, both the target folder and the partial archive are deleted.
            if(!finishdownload){
                String path_move_file = AppUtil.getPath_source_effect(name, type);
                Util.deleteDir(new File(path_move_file));
                Util.deleteDir(new File(path_file_temp));
            }else{

                // A non-numeric marker that onProgressUpdate recognises as the start of the unzip
                // stage.
                publishProgress( "unzip..99" );
                String path_file_temp1 = AppUtil.getPath_source_effect(name, type)+".ip";
                // Unzips into the type folder, not the name/type path, then deletes the archive.
                Util.unzip(path_file_temp1,
                        AppUtil.getPath_source_effect(type));
                Util.deleteDir(new File(path_file_temp1));
            }

        } catch (Exception e) {
            // Any failure leaves finishdownload false, so onPostExecute deletes the partial files
            // and reports the error.
            finishdownload=false;
        }
        return null;
    }

    protected void onProgressUpdate(String... progress) {

    	try{
            if(progress[0].equals("unzip..99")){
                // the unzip stage reports no numeric progress

            }else{
                progressBar.setProgress(Integer.parseInt(progress[0]));
            }
        }catch(NumberFormatException e){
            // An unparsable progress value fills the bar.
            progressBar.setProgress(100);
        }catch (Exception e) {
            progressBar.setProgress(100);
        }

        // Runs for every update, so the label reads "unzip..99%" during extraction and the plain
        // percent otherwise.
        percentTextView.setText(progress[0]+"%");
    }

    @Override
    protected void onPostExecute(Void unused) {
        try {
            // On success the server count is updated and the activity gets the name and type to
            // use the files.
            if(finishdownload){
                new UpdateLOGODownloadCount(name).execute();

                mContext.finisDownloadBackground(name,type);
            }else{
                Toast.makeText(mContext, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT).show();

                // The partial resource is removed once here and again on a new thread.
                final String linkFull=AppUtil.getPath_source_effect(name, type);
                Util.deleteDir(new File(linkFull));
                new Thread(){
                    @Override
                    public void run() {
                        Util.deleteDir(new File(linkFull));
                    }
                }.start();

                mContext.cancelDownloadVideo();
            }

        } catch (Exception e) {
            Log.e("xx", e.getMessage());
        }

    }
}
