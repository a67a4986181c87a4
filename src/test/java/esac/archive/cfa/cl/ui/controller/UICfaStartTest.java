/*
 * Checks the program's start and exit against the in-process server: the main window, its lists
 * and console, the access logged at start, and the exit confirmation. All tests share one UICfa
 * built in the class setup. The name-ascending method order runs a, b and c in turn, so c, which
 * closes every window, comes last, and b can still find the start's server call in the console.
 */
package esac.archive.cfa.cl.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import esac.archive.cfa.cl.ui.JobTestSupport;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import net.infonode.docking.RootWindow;
import net.infonode.docking.View;
import net.infonode.docking.WindowBar;
import net.infonode.util.Direction;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Jobs A1 and A26, and exit: the main window opens with the Search View and the console, and exit asks first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UICfaStartTest {

	private static UICfa ui;
	private static int accessesBefore;

	@BeforeClass
	public static void start() throws Exception {
		// The server is started once and kept between test classes, so its log may already hold
		// accesses. Recording its size first lets test a expect exactly one new entry from this
		// start; with no server yet, the baseline is 0.
		accessesBefore = JobTestSupport.server() == null ? 0 : JobTestSupport.server().getAccessLog().size();
		ui = JobTestSupport.start();
	}

	@AfterClass
	public static void close() throws Exception {
		// Disposes whatever windows remain, for instance when test c fails before its Yes closes
		// them.
		JobTestSupport.close(ui);
	}

	/** A1: the window shows the search form with the combo data, the console sits in the bottom bar, the server logged the access. */
	@Test
	public void a_startOpensSearchViewAndConsole() throws Exception {
		String shown = JobTestSupport.onEdt(new Callable<String>() {
			public String call() throws Exception {
				WindowBar bar = rootWindow().getWindowBar(Direction.DOWN);
				// All checks go into one string so a failing assertion prints it whole. A showing
				// frame and a visible bottom bar whose first child is the console give the prefix
				// "true true Console".
				return ui.getAssociatedFrame().isShowing() + " " + (bar.isEnabled() && bar.isShowing()) + " "
						+ bar.getChildWindow(0).getTitle() + "\n" + JobTestSupport.text(ui.getAssociatedFrame());
			}
		});
		assertTrue(shown, shown.startsWith("true true Console") && shown.contains("Dataset Title"));
		List<String> log = JobTestSupport.server().getAccessLog();
		assertEquals(accessesBefore + 1, log.size());
		assertTrue(log.get(log.size() - 1), log.get(log.size() - 1).contains("access anonymous"));
		// Combo data items appear only in list models, which JobTestSupport.text does not read,
		// hence listsText.
		for (String item : new String[] {"PEACE", "Magnetic_Field", "Cluster-3"}) {
			assertTrue(item, JobTestSupport.onEdt(new Callable<Boolean>() {
				public Boolean call() {
					return listsText(ui).contains(item);
				}
			}));
		}
	}

	/** A26: the console shows the program's log, here the server call made at start and a later message. */
	@Test
	public void b_consoleShowsProgramLog() throws Exception {
		// Logs a marker through the program's logger; idle then lets the console view take it in
		// before its text is read.
		esac.archive.cfa.cl.ui.helper.CfaUtils.getLogger().warn("console check");
		JobTestSupport.idle();
		String console = JobTestSupport.onEdt(new Callable<String>() {
			public String call() throws Exception {
				// The console is the first child of the bottom window bar, as test a asserts.
				View v = (View) rootWindow().getWindowBar(Direction.DOWN).getChildWindow(0);
				return JobTestSupport.text(v.getComponent());
			}
		});
		assertTrue(console, console.contains("insertAccessLog") && console.contains("WARN  [CfaUtils] console check"));
	}

	/** Exit from the File menu asks first: No keeps the window, Yes closes every window, the closed monitor's too. */
	@Test
	public void c_exitAsksFirst() throws Exception {
		final JMenuItem exit = item(ui, "File", "Exit");
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				// Opens the memory monitor and closes it with a window-closing event, so the final
				// check also covers a monitor window closed before exit.
				item(ui, "View", "Memory Monitor").doClick();
				for (Window w : Window.getWindows()) {
					if (w instanceof Frame && "Memory Monitor".equals(((Frame) w).getTitle())) {
						w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
					}
				}
				return null;
			}
		});
		// Clicked with later, not onEdt, because the confirmation dialog is modal and would block
		// invokeAndWait; answerDialog polls for it from this thread.
		JobTestSupport.later(new Runnable() {
			public void run() {
				exit.doClick();
			}
		});
		assertTrue(JobTestSupport.answerDialog("No").contains("Please, confirm you want to leave the application"));
		assertTrue(showing());
		JobTestSupport.later(new Runnable() {
			public void run() {
				exit.doClick();
			}
		});
		JobTestSupport.answerDialog("Yes");
		JobTestSupport.idle();
		// After Yes, no window may still be displayable, the closed monitor included.
		assertFalse(JobTestSupport.onEdt(new Callable<Boolean>() {
			public Boolean call() {
				boolean open = false;
				for (Window w : Window.getWindows()) {
					open |= w.isDisplayable();
				}
				return open;
			}
		}));
	}

	/**
	 * @return the menu item of the program's menu bar
	 */
	static JMenuItem item(UICfa ui, String menu, String text) {
		for (int i = 0; i < ui.getCastedMenuBar().getMenuCount(); i++) {
			JMenu m = ui.getCastedMenuBar().getMenu(i);
			// The menu-name test sits in the loop condition, so other menus are skipped. getItem
			// gives null for entries that are not menu items, such as separators.
			for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++) {
				if (m.getItem(j) != null && text.equals(m.getItem(j).getText())) {
					return m.getItem(j);
				}
			}
		}
		throw new AssertionError("no menu item " + menu + " > " + text);
	}

	private static String listsText(UICfa ui) {
		StringBuilder sb = new StringBuilder();
		for (javax.swing.JList<?> l : JobTestSupport.find(ui.getAssociatedFrame(), javax.swing.JList.class)) {
			for (int i = 0; i < l.getModel().getSize(); i++) {
				sb.append(l.getModel().getElementAt(i)).append('\n');
			}
		}
		return sb.toString();
	}

	private static boolean showing() throws Exception {
		return JobTestSupport.onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return ui.getAssociatedFrame().isShowing();
			}
		});
	}

	private static RootWindow rootWindow() {
		return JobTestSupport.find(ui.getAssociatedFrame(), RootWindow.class).get(0);
	}
}
