package esac.archive.cfa.cl.ui;

import archiveserver.ArchiveServer;
import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.UITaskHandler;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ComboDataHandler;
import esac.archive.cfa.cl.ui.view.panel.search.SearchView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Runs the program as its main method joins it, for job tests: the archive server stand-in
 * in-process on a free port, a private home folder, the combo data loaded and UICfa built on the
 * event thread.
 */
public final class JobTestSupport {

	private static ArchiveServer server;

	private JobTestSupport() {
	}

	/**
	 * Starts the server once, then builds a new main window and waits until it is idle.
	 * @return the program's main object
	 */
	public static synchronized UICfa start() throws Exception {
		if (server == null) {
			System.setProperty("user.home", Files.createTempDirectory("cfa-home").toString());
			server = new ArchiveServer(0);
			System.setProperty("archive.server.url", "http://localhost:" + server.getPort() + "/archive");
			TimeZone.setDefault(TimeZone.getTimeZone("GMT0"));
			ComboDataHandler.getInstance().loadComboData();
		}
		final AtomicReference<UICfa> ui = new AtomicReference<UICfa>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				ui.set(new UICfa());
			}
		});
		idle();
		return ui.get();
	}

	/** @return the server stand-in the tests run against */
	public static ArchiveServer server() {
		return server;
	}

	/** Runs a data request over a window (yyyy-MM-dd) from the Search View, as its Query button does, and waits. */
	public static void dataRequest(final UICfa ui, final String start, final String end) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				SearchView search = find(ui.getAssociatedFrame(), SearchView.class).get(0);
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
				search.getCastedModel().setStartDate(f.parse(start));
				search.getCastedModel().setEndDate(f.parse(end));
				search.executeQuery((ActionEvent) null);
				return null;
			}
		});
		idle();
	}

	/** @return the user's home folder of the tests */
	public static File home() {
		return new File(System.getProperty("user.home"));
	}

	/** Disposes the main window and every other window left open. */
	public static void close(final UICfa ui) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					w.dispose();
				}
			}
		});
	}

	/** Waits until no background task runs and the event queue has been worked through. */
	public static void idle() throws Exception {
		long end = System.currentTimeMillis() + 30000;
		int quiet = 0;
		while (quiet < 3 && System.currentTimeMillis() < end) {
			onEdt(new Callable<Void>() {
				public Void call() {
					return null;
				}
			});
			quiet = UITaskHandler.getInstance().getAllTasks().isEmpty() ? quiet + 1 : 0;
			Thread.sleep(50);
		}
	}

	/** Runs a call on the event thread and returns its value. */
	public static <T> T onEdt(final Callable<T> call) throws Exception {
		final AtomicReference<T> value = new AtomicReference<T>();
		final AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					value.set(call.call());
				} catch (Exception e) {
					error.set(e);
				}
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return value.get();
	}

	/** Runs an action on the event thread without waiting, for actions that open a modal dialog. */
	public static void later(Runnable action) {
		SwingUtilities.invokeLater(action);
	}

	/** @return every component of that type inside the container, depth first */
	public static <T> List<T> find(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				collect(child, type, found);
			}
		}
	}

	/** @return the button with that text inside the container, or null */
	public static AbstractButton button(Component root, String text) {
		for (AbstractButton b : find(root, AbstractButton.class)) {
			if (text.equals(b.getText()) || text.equals(b.getToolTipText())) {
				return b;
			}
		}
		return null;
	}

	/** @return the texts shown by the labels, text components and option panes inside the container */
	public static String text(Component root) {
		StringBuilder sb = new StringBuilder();
		for (Component c : find(root, Component.class)) {
			if (c instanceof JLabel && ((JLabel) c).getText() != null) {
				sb.append(((JLabel) c).getText()).append('\n');
			} else if (c instanceof JTextComponent) {
				sb.append(((JTextComponent) c).getText()).append('\n');
			} else if (c instanceof JOptionPane) {
				sb.append(((JOptionPane) c).getMessage()).append('\n');
			}
		}
		return sb.toString();
	}

	/**
	 * Waits for a file chooser dialog, sets the file in it and approves it, as a user would.
	 * @param file the file to choose
	 */
	public static void answerFileChooser(final File file) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			boolean done = onEdt(new Callable<Boolean>() {
				public Boolean call() {
					for (Window w : Window.getWindows()) {
						List<JFileChooser> choosers = w instanceof JDialog && w.isShowing() ? find(w, JFileChooser.class) : null;
						if (choosers != null && !choosers.isEmpty()) {
							choosers.get(0).setSelectedFile(file);
							choosers.get(0).approveSelection();
							return Boolean.TRUE;
						}
					}
					return Boolean.FALSE;
				}
			});
			if (done) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no file chooser");
	}

	/**
	 * Waits for a modal dialog to show, reads its text and presses its button.
	 * @param buttonText the text of the button to press, or null to close the dialog as its window's
	 *        close button does
	 * @return the text the dialog showed
	 */
	public static String answerDialog(final String buttonText) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			String text = onEdt(new Callable<String>() {
				public String call() {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
							AbstractButton b = buttonText == null ? null : button(w, buttonText);
							if (b != null || buttonText == null) {
								String shown = ((JDialog) w).getTitle() + "\n" + text(w);
								if (b != null) {
									b.doClick();
								} else {
									w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
								}
								return shown;
							}
						}
					}
					return null;
				}
			});
			if (text != null) {
				return text;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with a button " + buttonText);
	}
}
