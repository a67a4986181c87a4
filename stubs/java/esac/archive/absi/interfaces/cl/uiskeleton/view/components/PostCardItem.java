// Stand-in for the unavailable archive UI framework: replaces its postcard (quick-look image) panel.
package esac.archive.absi.interfaces.cl.uiskeleton.view.components;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UnauthorizedAccessException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel showing one postcard image, downloaded from its URL and scaled to fit the panel size.
 */
public class PostCardItem extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Dimension dimension;
	private final JLabel imageLabel = new JLabel("", SwingConstants.CENTER);

	/**
	 * @param d size of the shown image
	 */
	public PostCardItem(Dimension d) {
		super(new BorderLayout());
		dimension = d;
		setPreferredSize(d);
		add(imageLabel, BorderLayout.CENTER);
	}

	/**
	 * Downloads the postcard and shows it.
	 * @param postcard URL of the image
	 * @param size size to fit the image into, or null for the panel size
	 * @param login user name for the download, or null
	 * @param pwd password for the download, or null
	 * @throws UnauthorizedAccessException if the server refuses the credentials
	 * @throws Exception if the image cannot be read
	 */
	public void updatePanel(String postcard, Dimension size, String login, String pwd)
			throws UnauthorizedAccessException, Exception {
		URLConnection con = new URL(postcard).openConnection();
		if (login != null && pwd != null) {
			con.setRequestProperty("Authorization",
					"Basic " + Base64.getEncoder().encodeToString((login + ":" + pwd).getBytes("UTF-8")));
		}
		if (con instanceof HttpURLConnection) {
			int code = ((HttpURLConnection) con).getResponseCode();
			if (code == HttpURLConnection.HTTP_UNAUTHORIZED || code == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new UnauthorizedAccessException("Access to the postcard is not authorised: " + postcard);
			}
		}
		BufferedImage image;
		InputStream in = con.getInputStream();
		try {
			image = ImageIO.read(in);
		} finally {
			in.close();
		}
		if (image == null) {
			throw new Exception("The postcard is not an image: " + postcard);
		}
		Dimension box = size != null ? size : dimension;
		double scale = Math.min(box.getWidth() / image.getWidth(), box.getHeight() / image.getHeight());
		Image shown = scale > 0 && scale != 1 ? image.getScaledInstance((int) Math.max(1, image.getWidth() * scale),
				(int) Math.max(1, image.getHeight() * scale), Image.SCALE_SMOOTH) : image;
		imageLabel.setIcon(new ImageIcon(shown));
		imageLabel.setToolTipText(postcard);
		revalidate();
		repaint();
	}
}
