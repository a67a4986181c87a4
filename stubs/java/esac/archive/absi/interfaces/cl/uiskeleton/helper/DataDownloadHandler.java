// Stand-in for the unavailable archive UI framework: replaces its file download helper.
package esac.archive.absi.interfaces.cl.uiskeleton.helper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

/**
 * Singleton that saves the content of a URL to a local file.
 */
public final class DataDownloadHandler {

	private static final DataDownloadHandler INSTANCE = new DataDownloadHandler();

	private DataDownloadHandler() {
	}

	/** @return the single instance */
	public static DataDownloadHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * Downloads a URL into a file, sending the user's credentials when given.
	 * @param url the data URL
	 * @param filePath the file to write
	 * @param login user name, or null
	 * @param pwd password, or null
	 * @throws IOException if the download or the write fails, or the server answers an error
	 */
	public void downloadData(String url, String filePath, String login, String pwd) throws IOException {
		URLConnection con = new URL(url).openConnection();
		if (login != null && pwd != null) {
			con.setRequestProperty("Authorization",
					"Basic " + Base64.getEncoder().encodeToString((login + ":" + pwd).getBytes("UTF-8")));
		}
		if (con instanceof HttpURLConnection && ((HttpURLConnection) con).getResponseCode() >= 400) {
			throw new IOException("Download of " + url + " failed: status code = "
					+ ((HttpURLConnection) con).getResponseCode());
		}
		InputStream in = con.getInputStream();
		try {
			OutputStream out = new FileOutputStream(filePath);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		Utils.getLogger(DataDownloadHandler.class).info("Saved " + url + " to " + filePath);
	}
}
