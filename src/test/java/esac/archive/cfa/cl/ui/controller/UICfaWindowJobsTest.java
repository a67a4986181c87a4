package esac.archive.cfa.cl.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.UIConfig;
import esac.archive.absi.modules.cl.widgets.memorymonitor.MemoryMonitor;
import esac.archive.cfa.cl.ui.JobTestSupport;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.panel.ConfigSkinView;
import esac.archive.cfa.cl.ui.view.panel.ResultsView;
import esac.archive.cfa.cl.ui.view.panel.search.SearchView;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JToolBar;

import net.infonode.docking.RootWindow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs A27 and A29, from the menu bar and the tool bar of one main window: show a view by name, close all
 * results, memory monitor, help, configure colours and default layout (cancel tasks: SearchResultsJobTest).
 * They run in name order: the colour tests change and then restore the skin.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UICfaWindowJobsTest {

	private static UICfa ui;

	@BeforeClass
	public static void start() throws Exception {
		ui = JobTestSupport.start();
	}

	@AfterClass
	public static void close() throws Exception {
		JobTestSupport.close(ui);
	}

	/**
	 * Show by name: with no results and an empty basket the tool bar says so; then a data request is shown and closed
	 * with Close All Results, which No or closing its dialog leaves open.
	 */
	@Test
	public void a_showViewByNameAndCloseAllResults() throws Exception {
		press(toolButton("Results"));
		assertTrue(JobTestSupport.answerDialog("OK").contains("No results to show!"));
		press(toolButton("Shopping Basket"));
		assertTrue(JobTestSupport.answerDialog("OK").contains("Shopping Basket is empty."));
		JobTestSupport.dataRequest(ui, "2005-03-01", "2005-03-03");
		assertEquals(1, resultViews());
		assertTrue(onEdt(new Callable<Boolean>() {
			public Boolean call() {
				ui.mainTab.setSelectedTab(0);
				toolButton("Results").doClick();
				return ui.mainTab.getSelectedWindow() instanceof ResultsView && toolButton("Close All Results").isEnabled();
			}
		}));
		press(toolButton("Close All Results"));
		assertTrue(JobTestSupport.answerDialog("No").contains("close all the Result Views"));
		assertEquals(1, resultViews());
		press(toolButton("Close All Results"));
		assertTrue(JobTestSupport.answerDialog(null).contains("close all the Result Views"));
		assertEquals(1, resultViews());
		press(toolButton("Close All Results"));
		JobTestSupport.answerDialog("Yes");
		JobTestSupport.idle();
		assertEquals(0, resultViews());
		assertFalse(onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return toolButton("Close All Results").isEnabled();
			}
		}));
	}

	/** Memory monitor from the View menu; the help button of the tool bar. */
	@Test
	public void c_memoryMonitorAndHelp() throws Exception {
		press(UICfaStartTest.item(ui, "View", "Memory Monitor"));
		JobTestSupport.idle();
		String monitor = onEdt(new Callable<String>() {
			public String call() {
				for (Window w : Window.getWindows()) {
					if (w instanceof MemoryMonitor && w.isShowing()) {
						return JobTestSupport.text(w);
					}
				}
				return "";
			}
		});
		assertTrue(monitor, monitor.contains("Allocated: "));
		final JButton help = onEdt(new Callable<JButton>() {
			public JButton call() {
				for (JButton b : JobTestSupport.find(ui.getCastedToolBar(), JButton.class)) {
					if ("helpToolbarButton".equals(b.getName())) {
						return b;
					}
				}
				return null;
			}
		});
		press(help);
		assertTrue(JobTestSupport.answerDialog("OK").contains("help/index.html"));
	}

	/** Configure colours: the new colours are applied to the menu bar and lists, saved, and read again at the next start. */
	@Test
	public void d_configureColoursAppliedSavedAndKept() throws Exception {
		final Color dark = new Color(0x800000), medium = new Color(0x008000);
		final ConfigSkinView skin = openSkinView();
		onEdt(new Callable<Void>() {
			public Void call() {
				swatches(skin)[0].setBackground(dark);
				swatches(skin)[1].setBackground(medium);
				return null;
			}
		});
		press(JobTestSupport.button(skin, "Apply"));
		assertTrue(JobTestSupport.answerDialog("OK").contains("apply the new colours"));
		assertTrue(JobTestSupport.answerDialog("OK").contains("save the new UI Layout"));
		JobTestSupport.idle();
		assertTrue(onEdt(new Callable<Boolean>() {
			public Boolean call() {
				JList<?> list = JobTestSupport.find(ui.getAssociatedFrame(), JList.class).get(0);
				return dark.equals(ui.getCastedMenuBar().getBackground()) && medium.equals(list.getSelectionBackground()) && !skin.isShowing();
			}
		}));
		assertTrue(configFile().isFile());
		java.lang.reflect.Constructor<UICfaConfig> atRestart = UICfaConfig.class.getDeclaredConstructor();
		atRestart.setAccessible(true);
		UIConfig restarted = atRestart.newInstance();
		assertEquals(dark, restarted.getColorsArchive().getDark());
		assertEquals(medium, restarted.getColorsArchive().getMedium());
	}

	/**
	 * Apply in the colour view with its dialog closed keeps the colours; Cancel in the colour view: Cancel in the
	 * dialog keeps the colours, OK recovers the defaults.
	 */
	@Test
	public void e_configureColoursCancelled() throws Exception {
		final Color before = UICfaConfig.INSTANCE.getColorsArchive().getDark();
		final ConfigSkinView applied = openSkinView();
		onEdt(new Callable<Void>() {
			public Void call() {
				swatches(applied)[0].setBackground(Color.MAGENTA);
				return null;
			}
		});
		press(JobTestSupport.button(applied, "Apply"));
		assertTrue(JobTestSupport.answerDialog(null).contains("apply the new colours"));
		JobTestSupport.idle();
		assertEquals(before, UICfaConfig.INSTANCE.getColorsArchive().getDark());
		press(JobTestSupport.button(openSkinView(), "Cancel"));
		assertTrue(JobTestSupport.answerDialog("Cancel").contains("recover the default colours"));
		assertEquals(before, UICfaConfig.INSTANCE.getColorsArchive().getDark());
		final ConfigSkinView skin = openSkinView();
		press(JobTestSupport.button(skin, "Cancel"));
		JobTestSupport.answerDialog("OK");
		JobTestSupport.idle();
		assertEquals(new UIConfig.ColorsArchiveModel().getDark(), UICfaConfig.INSTANCE.getColorsArchive().getDark());
		assertEquals(new UIConfig.ColorsArchiveModel().getDark(), onEdt(new Callable<Color>() {
			public Color call() {
				return skin.isShowing() ? null : ui.getCastedMenuBar().getBackground();
			}
		}));
	}

	/**
	 * Default layout from the View menu: Cancel or closing the dialog changes nothing; OK deletes the saved colours, lays the views out again
	 * and puts the Search View's lists back to "All", in the model too.
	 */
	@Test
	public void f_defaultLayout() throws Exception {
		press(UICfaStartTest.item(ui, "View", "Default Layout"));
		assertTrue(JobTestSupport.answerDialog("Cancel").contains("set the default colours"));
		assertTrue(configFile().isFile());
		press(UICfaStartTest.item(ui, "View", "Default Layout"));
		assertTrue(JobTestSupport.answerDialog(null).contains("set the default colours"));
		assertTrue(configFile().isFile());
		onEdt(new Callable<Void>() {
			public Void call() {
				ui.showView("Graphical Products");
				listOf("PEACE").setSelectedValue("PEACE", false);
				listOf("Cluster-1").setSelectedValue("Cluster-1", false);
				return null;
			}
		});
		press(UICfaStartTest.item(ui, "View", "Default Layout"));
		JobTestSupport.answerDialog("OK");
		JobTestSupport.idle();
		assertFalse(configFile().exists());
		String shown = onEdt(new Callable<String>() {
			public String call() {
				RootWindow root = JobTestSupport.find(ui.getAssociatedFrame(), RootWindow.class).get(0);
				return ui.mainTab.getChildWindowCount() + " " + ui.mainTab.getSelectedWindow().getTitle() + " "
						+ root.getWindowBar(net.infonode.util.Direction.DOWN).getChildWindow(0).getTitle();
			}
		});
		assertEquals("1 Search View Console", shown);
		assertEquals("[All] [All] [All]", onEdt(new Callable<String>() {
			public String call() {
				return listOf("PEACE").getSelectedValuesList() + " " + listOf("Cluster-1").getSelectedValuesList() + " "
						+ JobTestSupport.find(ui.getAssociatedFrame(), SearchView.class).get(0).getCastedModel().getExperiments();
			}
		}));
	}

	/** @return the list of the main window that offers the value */
	private static JList<?> listOf(String value) {
		for (JList<?> list : JobTestSupport.find(ui.getAssociatedFrame(), JList.class)) {
			for (int i = 0; i < list.getModel().getSize(); i++) {
				if (value.equals(list.getModel().getElementAt(i))) {
					return list;
				}
			}
		}
		throw new AssertionError("no list offers " + value);
	}

	private static ConfigSkinView openSkinView() throws Exception {
		press(UICfaStartTest.item(ui, "View", "Configure Colours"));
		JobTestSupport.idle();
		return onEdt(new Callable<ConfigSkinView>() {
			public ConfigSkinView call() {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && !JobTestSupport.find(w, ConfigSkinView.class).isEmpty()) {
						return JobTestSupport.find(w, ConfigSkinView.class).get(0);
					}
				}
				throw new AssertionError("no colour view showing");
			}
		});
	}

	private static AbstractButton[] swatches(ConfigSkinView skin) {
		return JobTestSupport.find(skin, JButton.class).toArray(new AbstractButton[0]);
	}

	private static File configFile() {
		return new File(JobTestSupport.home(), ".UICfaConfig.properties");
	}

	private static int resultViews() throws Exception {
		return onEdt(new Callable<Integer>() {
			public Integer call() {
				return CfaUtils.findResultViewList(JobTestSupport.find(ui.getAssociatedFrame(), RootWindow.class).get(0), null).size();
			}
		});
	}

	private static JButton toolButton(String name) {
		for (JButton b : JobTestSupport.find((JToolBar) ui.getCastedToolBar(), JButton.class)) {
			if (name.equals(b.getName())) {
				return b;
			}
		}
		throw new AssertionError("no tool bar button " + name);
	}

	/** Presses a button on the event thread without waiting, as its action may open a modal dialog. */
	private static void press(final AbstractButton b) {
		JobTestSupport.later(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		return JobTestSupport.onEdt(call);
	}
}
