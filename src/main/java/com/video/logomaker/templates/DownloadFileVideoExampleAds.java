/*
 * Background download of an ad video straight to a file, with no archive step. The target is
 * AppConst.video_name_file inside the ads video folder, and resolveInFolder checks that it stays
 * within that folder. Progress works as in the example-video task, and "unzip..99" is published
 * only as a finishing signal, which onProgressUpdate ignores. On success the circle is hidden and
 * do_load_video_ex_sucess(name) is called. On failure a toast is shown and the file resolved from
 * name in the ads folder is deleted.
 */
package com.video.logomaker.templates;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.video.logomaker.lib.AppConst;
import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.CircleProgressBar;
import com.video.logomaker.lib.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileVideoExampleAds extends AsyncTask<Void, String, Void> {
	CircleProgressBar dialog;
	String urlString;
	PreviewVideoActivityAds mContext;
	boolean finishdownload;
	String name;
	boolean flag_cancel = false;

	public DownloadFileVideoExampleAds(PreviewVideoActivityAds mContext, CircleProgressBar dialog,
			String urlString, String name) {
		this.dialog = dialog;
		this.urlString = urlString;
		this.mContext = mContext;
		this.name = name;
		AppUtil.createAllFolderIfNotExit();
		finishdownload = false;
		dialog.setText("0");
	}

	public boolean isFinish() {
		return finishdownload;
	}

	public void cancelDow() {
		finishdownload = false;
		flag_cancel = true;
		cancel(true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		finishdownload = false;
	}

	@Override
	protected Void doInBackground(Void... params) {
		int count;
		try {

			urlString = urlString.replace(" ", "%20");
			URL url = new URL(urlString);
			URLConnection connection = url.openConnection();
			connection.connect();

			// this will be useful so that you can show a typical 0-100%
			// progress bar
			int fileLength = connection.getContentLength();

			// download the file
			InputStream input = new BufferedInputStream(url.openStream(), 32 * 1024);

			Util.createDirIfNotExistsFullPaht(AppUtil.getPath_source_video_ads());

			// The saved file name comes from the shared AppConst.video_name_file, which LoadListAd
			// sets to the name of the last row it parsed, not from this task's name field. A name
			// that resolves outside the folder throws and ends the task as failed.
			String videoPath = resolveInFolder(AppUtil.getPath_source_video_ads(), AppConst.video_name_file);
			OutputStream output = new FileOutputStream(videoPath);

			byte data[] = new byte[1024 * 1024];
			long total = 0;
			count = 0;
			while ((count = input.read(data)) != -1 && !finishdownload && !flag_cancel) {
				total += count;

				// publishing the progress....
				long p = fileLength > 0 ? 100 * total / fileLength : 0;
				publishProgress("" + (int) p);

				output.write(data, 0, count);
			}

			output.flush();
			output.close();
			input.close();
			if (flag_cancel == false)
				finishdownload = true;

			// Cancelled: delete the partly written video.
			if (!finishdownload) {
				// delete video
				File file_delte_video = new File(videoPath);
				Util.deleteDir(file_delte_video);
				return null;
			} else {
				publishProgress("unzip..99");
			}
		} catch (Exception e) {
			finishdownload = false;
		}
		return null;
	}

	/**
	 * Canonicalizes both the folder and the joined path, and rejects any path whose canonical form
	 * is not under the folder. Example: base /d/ads with fileName ../x.mp4 resolves to /d/x.mp4
	 * and throws. The returned path is the plain, non-canonical base/fileName.
	 */
	private static String resolveInFolder(String base, String fileName) throws IOException {
		String dirPath = new File(base + "/").getCanonicalPath();
		// The trailing separator keeps a sibling such as /d/ads2 from passing the prefix check for
		// /d/ads.
		if (!dirPath.endsWith(File.separator))
			dirPath += File.separator;
		String path = base + "/" + fileName;
		if (!new File(path).getCanonicalPath().startsWith(dirPath))
			throw new IOException("Invalid file name");
		return path;
	}

	@Override
	protected void onProgressUpdate(String... progress) {
		try {
			if (!progress[0].equals("unzip..99")) {
				String str = "" + progress[0];

				if (str.length() > 5)
					str = str.substring(0, 4);

				dialog.setText(str);
				dialog.setProgress(Integer.parseInt(progress[0]));
			}
		} catch (NumberFormatException e) {
			dialog.setProgress(100);
		} catch (Exception ex) {
			dialog.setProgress(100);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		try {
			if (finishdownload) {
				if (dialog != null)
					dialog.setVisibility(View.INVISIBLE);
				mContext.do_load_video_ex_sucess(name);
			} else {
				// After this toast, a name rejected by resolveInFolder jumps to the catch below,
				// which logs it and leaves the circle visible.
				Toast.makeText(mContext, "Can't connect, Check your connect internet", Toast.LENGTH_SHORT)
						.show();
				// the partly written video, which would otherwise be played as if complete
				final String link = resolveInFolder(AppUtil.getPath_source_video_ads(), name);

				File file_delte = new File(link);
				Util.deleteDir(file_delte);

				new Thread() {
					public void run() {
						File file_delte = new File(link);
						Util.deleteDir(file_delte);
					}

					;
				}.start();
				if (dialog != null)
					dialog.setVisibility(View.INVISIBLE);
			}
		} catch (Exception ex) {
			Log.e("xx", "" + ex.getMessage());
		}
	}
}
