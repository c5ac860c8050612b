/*
 * Downloads an archive from a URL on a worker thread and shows its progress in a ProgressDialog.
 * The archive is written as a ".ip" file beside the item folder and then unzipped into the folder
 * for its type. The worker thread and the UI thread share two flags. cancelDow sets flag_cancel,
 * which stops the copy loop and keeps finishdownload false. onPostExecute reads finishdownload to
 * choose a path. On success it sends a download-count update and hands name and type to
 * BacgroundActivity. On failure it shows a toast, deletes the item folder and calls
 * cancelDownloadVideo. Any exception in the worker leaves finishdownload false, so the failure
 * path runs.
 */
package com.video.logomaker.LOGO_MAKER.update;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.video.logomaker.LOGO_MAKER.BacgroundActivity;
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

public class DownloadAllData2 extends AsyncTask<Void, String, Void>{
	ProgressDialog dialog;
	boolean finishdownload;
	String type, urlString;
	BacgroundActivity mContext;
	String name;

	public DownloadAllData2(BacgroundActivity mContext, ProgressDialog dialog,
			String url, String name, String type) {
		this.dialog = dialog;
		this.urlString = url;
		this.mContext = mContext;
		this.name = name;
		this.type = type;
		// The base app folders are created up front, so the paths built later under them can be
		// written to.
		AppUtil.createAllFolderIfNotExit();
		finishdownload = false;
	}

	public boolean isFinish() {
		return finishdownload;
	}

	public void cancelDow() {
		finishdownload = false;
		// flag_cancel stops the copy loop at its next chunk. cancel(true) also interrupts the
		// task, and AsyncTask then calls onCancelled in place of onPostExecute.
		flag_cancel = true;
		cancel(true);

	}

	boolean flag_cancel = false;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		finishdownload = false;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {

			int count;
			// Spaces are turned into %20 so that item names containing spaces still form a URL the
			// request accepts.
			urlString = urlString.replace(" ", "%20");
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			connection.connect();
			// this will be useful so that you can show a typical 0-100%
			// progress bar
			int lenghtOfFile = connection.getContentLength();

			// download the file
			InputStream input = new BufferedInputStream(url.openStream(), 32768);
			// The item folder for this name and type is created, and the archive goes to that same
			// path with ".ip" appended.
			Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_effect(name, type));
			String link_zip =AppUtil.getPath_source_effect(name, type)  + ".ip";
			OutputStream output = new FileOutputStream(link_zip);

			byte data[] = new byte[1024];

			long total = 0;

			// The flags are checked before each 1024-byte chunk is written, so a chunk read after
			// a cancel is dropped.
			while ((count = input.read(data)) != -1) {
				if (finishdownload)
					break;
				if (flag_cancel)
					break;
				total += count;

				// Progress is sent as a whole percentage. For example, 512000 bytes read of
				// 1024000 gives "50".
				publishProgress("" + (int) ((total * 100) / lenghtOfFile));

				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			// A loop that ends without a cancel counts as a finished download.
			if (flag_cancel == false)
				finishdownload = true;

			// On cancel, both the item folder and the partial archive are removed.
			if (finishdownload == false) {
				String linkFull = AppUtil.getPath_source_effect(name, type);
				Util.deleteDir(new File(linkFull));
				// delete zip
				Util.deleteDir(new File(link_zip));
			} else {
				// This marker string tells onProgressUpdate to leave the bar where it is while the
				// archive is unzipped.
				publishProgress("unzip..99");
				// unzip
				String link = AppUtil.getPath_source_effect(name, type) + ".ip";
				// The archive is extracted into the folder for the type, not into the item folder,
				// and is deleted afterwards.
				Util.unzip(link, AppUtil.getPath_source_effect(type));
				Util.deleteDir(new File(link));
			}

			return null;
		} catch (Exception e) {
			// A failure at any step, whether connecting, writing or unzipping, is reported to
			// onPostExecute as an unfinished download.
			finishdownload = false;
			return null;
		}

	}

	@Override
	protected void onProgressUpdate(String... values) {
		try {
			// A numeric string moves the bar and the unzip marker is ignored. Any string that does
			// not parse sets the bar to 100.
			if (!values[0].equals("unzip..99"))
				dialog.setProgress(Integer.parseInt(values[0]));
		} catch (NumberFormatException e) {
			dialog.setProgress(100);
		} catch (Exception e) {
			dialog.setProgress(100);
		}

	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			if (finishdownload) {

				// Success: the download count is sent on its own task, then the activity is told
				// that this name and type is ready.
				new UpdateLOGODownloadCount(name).execute();
				mContext.finisDownloadBackground(name, type);
			} else {
				Toast.makeText(mContext,
						"Can't connect, Check your connect internet",
						Toast.LENGTH_SHORT).show();

				// Failure: the item folder is deleted now and again on a background thread, then
				// the activity cancels its download state.
				final String fullPath = AppUtil.getPath_source_effect(name, type);
				Util.deleteDir(new File(fullPath));

				new Thread() {
					public void run() {
						// delete if have
						Util.deleteDir(new File(fullPath));
					};
				}.start();

				mContext.cancelDownloadVideo();

			}
		} catch (Exception e) {
			Log.e("xx", e.getMessage());
		}
	}
}
