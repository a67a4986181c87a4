// Stand-in for the unavailable archive UI framework: replaces its start-up splash window.
package esac.archive.absi.modules.cl.widgets.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Splash window shown while the application starts; it shows the latest progress message.
 */
public final class SplashWindow extends JWindow {

	private static final long serialVersionUID = 1L;

	private static SplashWindow instance;

	private final JLabel message = new JLabel(" ", SwingConstants.CENTER);

	private SplashWindow() {
		JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY),
				BorderFactory.createEmptyBorder(20, 30, 20, 30)));
		JLabel title = new JLabel("Loading...", SwingConstants.CENTER);
		title.setFont(title.getFont().deriveFont(Font.BOLD, 16f));
		JProgressBar bar = new JProgressBar();
		bar.setIndeterminate(true);
		panel.add(title, BorderLayout.NORTH);
		panel.add(message, BorderLayout.CENTER);
		panel.add(bar, BorderLayout.SOUTH);
		getContentPane().add(panel);
		setSize(420, 130);
		setLocationRelativeTo(null);
	}

	/**
	 * Shows the splash (creating it on first use) with the given message.
	 * @param text the progress message
	 */
	public static void setProgressMessage(final String text) {
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (instance == null) {
					instance = new SplashWindow();
				}
				instance.message.setText(text);
				instance.setVisible(true);
			}
		});
	}

	/**
	 * Closes the splash, if shown.
	 */
	public static void disposeSplash() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (instance != null) {
					instance.dispose();
					instance = null;
				}
			}
		});
	}
}
