/*
 * Opens count successive HTTP connections to the first address in sUrl on a background thread.
 * Before each cancellation check it publishes the loop's progress as a percentage.
 */
package com.mimevan.cashapps;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask extends AsyncTask<URL, Integer, Long> {
	public int count;
	public String[] sUrl;

	protected Long doInBackground(URL... urls) {
		long totalSize = 0;
		InputStream is = null;
		for (int i = 0; i < count; i++) {
			try {
				URL url = new URL(sUrl[0]);
				HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
				urlConnection.connect();

				try {
					// For example, with count 4 the published values are 0, 25, 50 and 75.
					publishProgress((int) ((float) i / count * 100.0F));
					if (isCancelled()) return totalSize;

				} catch (Exception e) {
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
						}
					}
				}
			} catch (Exception e) {}
		}
		return totalSize;
	}
}
