package esac.archive.cfa.cl.ui.view;

import static esac.archive.cfa.cl.ui.JobTestSupport.answerDialog;
import static esac.archive.cfa.cl.ui.JobTestSupport.find;
import static esac.archive.cfa.cl.ui.JobTestSupport.idle;
import static esac.archive.cfa.cl.ui.JobTestSupport.later;
import static esac.archive.cfa.cl.ui.JobTestSupport.onEdt;
import static esac.archive.cfa.cl.ui.JobTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.cfa.cl.ui.JobTestSupport;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.view.component.DateRangeAndDurationItem;
import esac.archive.cfa.cl.ui.view.panel.AbstractResultContentsView;
import esac.archive.cfa.cl.ui.view.panel.TableParametersResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableSummaryExperimentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.search.SearchView;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.MenuElement;

import org.astrogrid.samp.Message;
import org.astrogrid.samp.Metadata;
import org.astrogrid.samp.client.AbstractMessageHandler;
import org.astrogrid.samp.client.DefaultClientProfile;
import org.astrogrid.samp.client.HubConnection;
import org.astrogrid.samp.client.HubConnector;
import org.astrogrid.samp.hub.Hub;
import org.astrogrid.samp.hub.HubServiceMode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Save results to files (A12) and send them or their postcards over SAMP (A13, A14, A15) from result tabs, with a
 * JSAMP hub and a recording client in-process; the error paths of a too big CDF retrieval and of a missing hub.
 */
public class SaveSendResultsTest {

	private static final String MOMENTS = "C1_CP_PEA_MOMENTS";
	private static final String WAVEFORM = "C1_CP_WBD_WAVEFORM";
	private static UICfa ui;
	private static Hub hub;
	private static HubConnector recorder;
	private static final LinkedBlockingQueue<Message> RECEIVED = new LinkedBlockingQueue<Message>();

	/** One window, not logged in; a hub with a client recording the tables and CDF files it is sent. */
	@BeforeClass
	public static void setUp() throws Exception {
		ui = JobTestSupport.start();
		System.setProperty("jsamp.hub.profiles", "std");
		startHub();
	}

	/** Starts the hub and registers a client recording the tables and CDF files it is sent. */
	private static void startHub() throws Exception {
		if (recorder != null) {
			recorder.setActive(false);
		}
		hub = Hub.runHub(HubServiceMode.NO_GUI);
		recorder = new HubConnector(DefaultClientProfile.getProfile());
		Metadata meta = new Metadata();
		meta.setName("Recorder");
		recorder.declareMetadata(meta);
		recorder.addMessageHandler(new AbstractMessageHandler(new String[] {"table.load.votable", "table.load.cdf", "image.load.fits"}) {
			public Map<?, ?> processCall(HubConnection c, String sender, Message m) {
				RECEIVED.add(m);
				return null;
			}
		});
		recorder.declareSubscriptions(recorder.computeSubscriptions());
		recorder.setActive(true);
		assertTrue(recorder.isConnected());
	}

	/** Closes the window, the client and the hub. */
	@AfterClass
	public static void tearDown() throws Exception {
		recorder.setActive(false);
		hub.shutdown();
		JobTestSupport.close(ui);
	}

	/** A12: from a two-page parameters tab, all results and the selected rows are saved as VOTables. */
	@Test
	public void saveAllAndSelectedResults() throws Exception {
		final TableParametersResultsView view = openParametersTab();
		String all = new String(Files.readAllBytes(saveVia(view, "Save all results as VOTable (XML)...").toPath()), "UTF-8");
		assertEquals(all, 3, all.split("<TR>").length - 1);
		assertTrue(all, all.contains("<FIELD name=\"parameterId\"") && all.contains("Freq_Band__" + WAVEFORM));
		String selected = new String(Files.readAllBytes(saveVia(view, "Save as VOTable (XML)...").toPath()), "UTF-8");
		assertEquals(selected, 1, selected.split("<TR>").length - 1);
		assertTrue(selected, selected.contains("E_field__" + WAVEFORM));
	}

	/** A14: the selected parameter rows sent as a VOTable reach the client, which reads them from the URL. */
	@Test
	public void sendTableOverSamp() throws Exception {
		sendSelectedParameter("Table (VOTable)");
		Message m = RECEIVED.poll(20, TimeUnit.SECONDS);
		assertEquals("table.load.votable", m.getMType());
		String table = read(new URL((String) m.getParam("url")));
		assertEquals(table, 1, table.split("<TR>").length - 1);
		assertTrue(table, table.contains("E_field__" + WAVEFORM));
	}

	/** A15: each postcard of the selected parameter row reaches the client in its own message, at a URL that downloads. */
	@Test
	public void sendPostcardsOverSamp() throws Exception {
		sendSelectedParameter("Postcards");
		Set<String> urls = new HashSet<String>();
		for (Message m = RECEIVED.poll(20, TimeUnit.SECONDS); m != null; m = RECEIVED.poll(3, TimeUnit.SECONDS)) {
			assertEquals("image.load.fits", m.getMType());
			String url = (String) m.getParam("url");
			assertTrue(url, url.contains("/postcards/" + WAVEFORM + "_") && read(new URL(url)).length() > 0 && urls.add(url));
		}
		assertTrue(urls.toString(), urls.size() > 1);
	}

	/** With the hub stopped the program runs on, and the SAMP menu says there is no hub. */
	@Test
	public void sendMenuWithoutHubSaysSo() throws Exception {
		final TableParametersResultsView view = openParametersTab();
		hub.shutdown();
		try {
			for (long end = System.currentTimeMillis() + 10000; ui.getInterop().isConnected()
					&& System.currentTimeMillis() < end;) {
				Thread.sleep(100);
			}
			JMenuItem item = onEdt(new Callable<JMenuItem>() {
				public JMenuItem call() throws Exception {
					view.doSendSelectedResults(click(view));
					return menuItem("No SAMP hub is running", "Table (VOTable)");
				}
			});
			assertTrue(!item.isEnabled() && ui.getAssociatedFrame().isShowing());
		} finally {
			startHub();
		}
	}

	/** A13: the one dataset checked in the summary tab is sent as CDF after the size is confirmed; its URL downloads. */
	@Test
	public void sendCdfOverSamp() throws Exception {
		sendCdf("2005-01-01 00:00:00", "2005-01-03 00:00:00");
		assertTrue(answerDialog("Proceed").contains("Aproximate size of requested data"));
		Message m = RECEIVED.poll(20, TimeUnit.SECONDS);
		assertEquals("table.load.cdf", m.getMType());
		assertEquals("cdf", m.getParam("format"));
		String url = (String) m.getParam("url");
		assertTrue(url, url.endsWith("_" + MOMENTS + "__20050101_000000_20050103_000000.cdf") && read(new URL(url)).length() > 0);
	}

	/** A13 error path: a retrieval the server refuses as too big (502) is reported and nothing is sent. */
	@Test
	public void tooBigCdfIsNotSent() throws Exception {
		sendCdf("2001-01-01 00:00:00", "2014-12-31 00:00:00");
		answerDialog("Proceed");
		assertTrue(answerDialog("OK").contains("Your request is taking too long"));
		assertEquals(null, RECEIVED.poll(1, TimeUnit.SECONDS));
	}

	/**
	 * Searches the moments datasets in the date window and checks C1 and C2 in the summary tab, when Send offers
	 * nothing, then unchecks C2 and sends C1 as CDF to the recorder.
	 */
	private static void sendCdf(final String from, final String to) throws Exception {
		search("CP_PEA_MOMENTS", from, to);
		RECEIVED.clear();
		onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				TableSummaryExperimentsResultsView view = shown(TableSummaryExperimentsResultsView.class);
				AbstractButton send = JobTestSupport.button(view, "Send the selected dataset to a SAMP client");
				toggle(view, MOMENTS);
				toggle(view, "C2_CP_PEA_MOMENTS");
				send.doClick();
				boolean offered = true;
				try {
					menuItem("CDF file");
				} catch (AssertionError none) {
					offered = false;
				}
				assertTrue("Send offers nothing with two datasets checked", !offered);
				toggle(view, "C2_CP_PEA_MOMENTS");
				send.doClick();
				menuItem("Recorder", "CDF file").doClick();
				return null;
			}
		});
	}

	/** Clicks the C1-C4 button of that dataset in the summary tab. */
	private static void toggle(Component view, String datasetId) {
		for (JRadioButton b : find(view, JRadioButton.class)) {
			if (datasetId.equals(b.getName())) {
				b.doClick();
			}
		}
	}

	/** Sends the selected row of the parameters tab to the recorder with the entry of the Send menu. */
	private static void sendSelectedParameter(final String entry) throws Exception {
		final TableParametersResultsView view = openParametersTab();
		RECEIVED.clear();
		onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				view.doSendSelectedResults(click(view));
				menuItem("Recorder", entry).doClick();
				return null;
			}
		});
	}

	/** Searches the dataset, lists its experiment's datasets, opens its parameters (page size 2: two pages). */
	private static TableParametersResultsView openParametersTab() throws Exception {
		search(WAVEFORM, null, null);
		press(TableSummaryExperimentsResultsView.class, "Datasets", "WBD");
		onEdt(new Callable<Void>() {
			public Void call() {
				ui.setPageSize(Integer.valueOf(2));
				return null;
			}
		});
		press(AbstractResultContentsView.class, "Parameters", WAVEFORM);
		return onEdt(new Callable<TableParametersResultsView>() {
			public TableParametersResultsView call() {
				TableParametersResultsView v = shown(TableParametersResultsView.class);
				List<JCheckBox> boxes = find(v, JCheckBox.class);
				assertEquals(3, boxes.size());
				if (!boxes.get(2).isSelected()) {
					boxes.get(2).doClick();
				}
				return v;
			}
		});
	}

	/** Presses the button with that text (and a tooltip naming the item) in a view of that type. */
	private static void press(final Class<? extends Component> type, final String text, final String item) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() {
				for (Component v : find(ui.getAssociatedFrame(), type)) {
					for (AbstractButton b : find(v, AbstractButton.class)) {
						if (text.equals(b.getText()) && b.getToolTipText().contains(item)) {
							b.doClick();
							return null;
						}
					}
				}
				throw new AssertionError("no button " + text + " for " + item);
			}
		});
		idle();
	}

	/** @return the shown view of that type */
	private static <T extends Component> T shown(Class<T> type) {
		for (T v : find(ui.getAssociatedFrame(), type)) {
			if (v.isShowing()) {
				return v;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Runs a search for the dataset id in the date window (empty dates when null). */
	private static void search(final String datasetId, final String from, final String to) throws Exception {
		onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				SearchView sv = find(ui.getAssociatedFrame(), SearchView.class).get(0);
				List<JFormattedTextField> dates = find(find(sv, DateRangeAndDurationItem.class).get(0), JFormattedTextField.class);
				dates.get(0).setValue(from == null ? null : CfaDateUtils.parseDate(from, "yyyy-MM-dd HH:mm:ss"));
				dates.get(1).setValue(to == null ? null : CfaDateUtils.parseDate(to, "yyyy-MM-dd HH:mm:ss"));
				for (JTextField f : find(sv, JTextField.class)) {
					Component[] siblings = f.getParent().getComponents();
					for (int i = 1; i < siblings.length; i++) {
						if (siblings[i] == f && text(siblings[i - 1]).contains("Dataset ID")) {
							f.setText(datasetId);
							f.dispatchEvent(new FocusEvent(f, FocusEvent.FOCUS_LOST));
						}
					}
				}
				sv.executeQuery(new ActionEvent(sv, ActionEvent.ACTION_PERFORMED, "executeQuery"));
				return null;
			}
		});
		idle();
	}

	/** Presses the header Save button, picks the menu entry and saves to a new file in the file chooser. */
	private static File saveVia(final AbstractResultContentsView view, final String entry) throws Exception {
		final File file = File.createTempFile("saved", ".xml");
		file.delete();
		onEdt(new Callable<Void>() {
			public Void call() {
				view.doSaveSelectedResults(click(view));
				final JMenuItem item = menuItem(entry);
				later(new Runnable() {
					public void run() {
						item.doClick();
					}
				});
				return null;
			}
		});
		JobTestSupport.answerFileChooser(file);
		assertTrue(answerDialog("OK").contains(file.getName()));
		return file;
	}

	private static MouseEvent click(Component source) {
		return new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false,
				MouseEvent.BUTTON1);
	}

	/** @return the entry with that text in the shown popup menu (now closed), inside the submenu when one is named */
	private static JMenuItem menuItem(String text, String... submenu) {
		for (Window w : Window.getWindows()) {
			for (JPopupMenu popup : find(w, JPopupMenu.class)) {
				JMenuItem item = popup.isShowing() ? menuItem(popup, text, submenu.length == 0 ? null : submenu[0], false) : null;
				if (item != null) {
					popup.setVisible(false);
					return item;
				}
			}
		}
		throw new AssertionError("no menu entry " + text);
	}

	private static JMenuItem menuItem(MenuElement e, String text, String submenu, boolean inSubmenu) {
		for (MenuElement sub : e.getSubElements()) {
			boolean in = inSubmenu || submenu == null || sub instanceof JMenuItem && submenu.equals(((JMenuItem) sub).getText());
			if (in && sub instanceof JMenuItem && text.equals(((JMenuItem) sub).getText())) {
				return (JMenuItem) sub;
			}
			JMenuItem found = menuItem(sub, text, submenu, in);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String read(URL url) throws Exception {
		Scanner in = new Scanner(url.openStream(), "ISO-8859-1");
		try {
			return in.useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
