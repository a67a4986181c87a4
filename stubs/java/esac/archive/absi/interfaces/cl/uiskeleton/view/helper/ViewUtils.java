// Stand-in for the unavailable archive UI framework: replaces its view helpers (borders, dialogs, lookups).
package esac.archive.absi.interfaces.cl.uiskeleton.view.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.exception.UnauthorizedAccessException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.components.GlobalComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Static helpers of the views: borders, scroll panes, lookups and message dialogs. Dialogs asked for
 * off the event thread are shown on it.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	/** @param w the window to centre on the screen */
	public static void centerWindowOnScreen(Window w) {
		w.setLocationRelativeTo(null);
	}

	/**
	 * Wraps a button whose state flips while tasks run: a button created disabled (a stop button) is
	 * enabled during the tasks, one created enabled is disabled; both come back when they end.
	 * @param b the button
	 * @return the global component
	 */
	public static GlobalComponent createButtonAsGlobalComponent(final JButton b) {
		final boolean idle = b.isEnabled();
		return new GlobalComponent() {
			private boolean active;

			public Component getComponent() {
				return b;
			}

			public void doStart() {
				active = true;
				b.setEnabled(!idle);
			}

			public void doStop() {
				active = false;
				b.setEnabled(idle);
			}

			public boolean isActive() {
				return active;
			}
		};
	}

	private static Color titleColor() {
		Color c = UIManager.getColor("TitledBorder.titleColor");
		return c != null ? c : Color.GRAY;
	}

	/** @return a line border with inner padding */
	public static Border createDefaultBorder() {
		return BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(titleColor()),
				BorderFactory.createEmptyBorder(4, 4, 4, 4));
	}

	/**
	 * @param title the title
	 * @return a titled border with a thick top line
	 */
	public static Border createDefaultPanelBorder(String title) {
		return BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(2, 0, 0, 0, titleColor()), title);
	}

	/**
	 * @param title the title
	 * @return a titled etched border
	 */
	public static Border createPanelBorder(String title) {
		return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
	}

	/**
	 * @param c the container searched, with all its descendants
	 * @param name the component name
	 * @return the first component with that name, or null
	 */
	public static Component getComponentByName(Container c, String name) {
		for (Component child : c.getComponents()) {
			if (name.equals(child.getName())) {
				return child;
			}
			if (child instanceof Container) {
				Component found = getComponentByName((Container) child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * @param index the row index
	 * @return the alternating ("pyjamas") background of that row, starting with the odd colour
	 */
	public static Color getRevertColorBackgroundItemPanel(int index) {
		Color c = UIManager.getColor(index % 2 == 0 ? "Archive.pyjamas1" : "Archive.pyjamas0");
		return c != null ? c : (index % 2 == 0 ? new Color(0xEEF2F7) : Color.WHITE);
	}

	/**
	 * @param p the panel
	 * @return a scroll pane showing the panel, with scroll bars only when needed
	 */
	public static Component getScrollablePanel(JPanel p) {
		JScrollPane pane = new JScrollPane(p);
		pane.setBorder(null);
		pane.getVerticalScrollBar().setUnitIncrement(16);
		pane.getHorizontalScrollBar().setUnitIncrement(16);
		return pane;
	}

	/**
	 * @param msg the question
	 * @param title the title
	 * @param parent the parent component
	 * @return the JOptionPane answer (YES_OPTION is 0)
	 */
	public static int showConfirmDialog(final String msg, final String title, final Component parent) {
		final AtomicInteger answer = new AtomicInteger(JOptionPane.CLOSED_OPTION);
		onEventThread(new Runnable() {
			public void run() {
				answer.set(JOptionPane.showConfirmDialog(parent, msg, title, JOptionPane.YES_NO_OPTION));
			}
		});
		return answer.get();
	}

	/**
	 * @param msg the message
	 * @param title the title
	 * @param parent the parent component
	 */
	public static void showErrorMessage(String msg, String title, Component parent) {
		showMessage(msg, title, parent, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * @param msg the message
	 * @param title the title
	 * @param parent the parent component
	 */
	public static void showInfoMessage(String msg, String title, Component parent) {
		showMessage(msg, title, parent, JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Tells the user a download failed, and why.
	 * @param e the failure
	 * @param url the URL being downloaded
	 * @param parent the parent component
	 */
	public static void showDataDownloadErrorMessage(Exception e, String url, Component parent) {
		String msg = e instanceof UnauthorizedAccessException
				? Utils.createDataAccessErrorMsg("You are not authorised to access {0}", url)
				: Utils.createDataAccessErrorMsg("Error downloading {0}", url) + "\n" + e.getMessage();
		showErrorMessage(msg, "Data download", parent);
	}

	private static void showMessage(final String msg, final String title, final Component parent, final int type) {
		onEventThread(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(parent, msg, title, type);
			}
		});
	}

	private static void onEventThread(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			try {
				SwingUtilities.invokeAndWait(r);
			} catch (Exception e) {
				Utils.getLogger(ViewUtils.class).error("Cannot show the dialog", e);
			}
		}
	}
}
