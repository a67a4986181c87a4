/*
 * Runs search jobs through the Search View of one running program and checks the tabs, tables and
 * dialogs they produce. A single program and SearchView are shared by every test, so tabs opened
 * by one test stay open in the next. The helpers fillForm, press and experimentDatasets act like a
 * user, and tabs, tab, shownDatasets, shownIds and form read back what the window shows. The
 * expected answers come from catalogue and titles, which read the same MockDatasetItems catalogue
 * that the views display. Some tests replace the archive server URL with a local HTTP server that
 * answers 502 and restore the URL in finally.
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.cfa.cl.ui.JobTestSupport;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.Constants.TabularFormat;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;
import esac.archive.cfa.cl.ui.model.ResultViewSignatureType;
import esac.archive.cfa.cl.ui.view.component.DateRangeAndDurationItem;
import esac.archive.cfa.cl.ui.view.component.DateRangeInCombosItem;
import esac.archive.cfa.cl.ui.view.panel.JPanelResultsView;
import esac.archive.cfa.cl.ui.view.panel.JTableDatasetsResultsView;
import esac.archive.cfa.cl.ui.view.panel.JTableExperimentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.JTableInstrumentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.JTableParametersResultsView;
import esac.archive.cfa.cl.ui.view.panel.ResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableDatasetsResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableExperimentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableInstrumentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableParametersResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableSummaryDatasetsResultsView;
import esac.archive.cfa.cl.ui.view.panel.mock.MockDatasetItems;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.plaf.basic.BasicDatePickerUI;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Search jobs from the Search View of the running program: data and inventory requests, their result tabs
 * (paging, ordering), sub-queries and the session history.
 */
public class SearchResultsJobTest {

	/**
	 * Tooltip of the session Back button; it is used both to press the button and to check that it
	 * is disabled once the session is cleared.
	 */
	private static final String BACK = "Load the previous query of the session";
	private static UICfa ui;
	/**
	 * The first SearchView in the frame; fillForm, press and form all act on it.
	 */
	private static SearchView search;

	@BeforeClass
	public static void startProgram() throws Exception {
		ui = JobTestSupport.start();
		search = JobTestSupport.find(ui.getAssociatedFrame(), SearchView.class).get(0);
	}

	@AfterClass
	public static void closeProgram() throws Exception {
		JobTestSupport.close(ui);
	}

	/** Fills the form as the user does: experiment and spacecraft lists, begin and end date pickers. */
	private static void fillForm(final String experiment, final String spacecraft, final String begin, final String end)
			throws Exception {
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				// The form is cleaned first, so earlier selections and dates do not carry over
				// into this query.
				search.clean((ActionEvent) null);
				// Each list is scanned for both values, so the experiment and the spacecraft are
				// selected in whichever list holds them; a value found in no list selects nothing.
				for (JList<?> list : JobTestSupport.find(search, JList.class)) {
					for (String value : new String[] { experiment, spacecraft }) {
						for (int i = 0; i < list.getModel().getSize(); i++) {
							if (value.equals(list.getModel().getElementAt(i))) {
								list.setSelectedIndex(i);
							}
						}
					}
				}
				// Only the first two pickers of the first DateRangeAndDurationItem are set, as
				// begin and end.
				DateRangeAndDurationItem dates = JobTestSupport.find(search, DateRangeAndDurationItem.class).get(0);
				List<JXDatePicker> pickers = JobTestSupport.find(dates, JXDatePicker.class);
				pickers.get(0).setDate(CfaDateUtils.parseCompleteDate(begin));
				pickers.get(1).setDate(CfaDateUtils.parseCompleteDate(end));
				return null;
			}
		});
	}

	/**
	 * Every ResultsView in the frame, so a count taken before and after a query shows whether a
	 * tab was opened.
	 */
	private static List<ResultsView> tabs() throws Exception {
		return JobTestSupport.onEdt(new Callable<List<ResultsView>>() {
			public List<ResultsView> call() {
				return JobTestSupport.find(ui.getAssociatedFrame(), ResultsView.class);
			}
		});
	}

	/**
	 * Looks the tab up by title through the controller; tests treat a null result as no tab with
	 * that title.
	 */
	private static ResultsView tab(final String title) throws Exception {
		return JobTestSupport.onEdt(new Callable<ResultsView>() {
			public ResultsView call() {
				return ui.getResultView(title);
			}
		});
	}

	/** @return the ids of the spacecraft datasets the tab offers (enabled C1-C4 buttons) */
	private static TreeSet<String> shownDatasets(final ResultsView view) throws Exception {
		return JobTestSupport.onEdt(new Callable<TreeSet<String>>() {
			public TreeSet<String> call() {
				// A TreeSet sorts the ids and drops duplicates, so it can be compared with
				// catalogue whatever the order of the buttons.
				TreeSet<String> ids = new TreeSet<String>();
				for (JRadioButton b : JobTestSupport.find(view, JRadioButton.class)) {
					// Unnamed or disabled buttons are skipped; only enabled, named buttons count
					// as datasets the tab offers.
					if (b.isEnabled() && b.getName() != null) {
						ids.add(b.getName());
					}
				}
				return ids;
			}
		});
	}

	/** The catalogue's datasets of an experiment on a spacecraft (abbreviation, "" for all) overlapping a window. */
	private static TreeSet<String> catalogue(String experiment, String prefix, String begin, String end) throws Exception {
		// Builds the expected answer from the mock catalogue, with the same filters as the form:
		// experiment, spacecraft prefix and date window.
		Date b = CfaDateUtils.parseCompleteDate(begin), e = CfaDateUtils.parseCompleteDate(end);
		TreeSet<String> ids = new TreeSet<String>();
		for (Object o : MockDatasetItems.getDatasetResults().getResultBeanItems()) {
			DatasetTO d = (DatasetTO) o;
			boolean ofExperiment = false;
			for (Object x : d.getExperiments()) {
				// A dataset counts as soon as any one of its experiments has the name; later
				// experiments cannot unset it.
				ofExperiment |= experiment.equals(((ExperimentTO) x).getName());
			}
			// When there is no observatory the dataset id is matched against the prefix; an empty
			// prefix matches every dataset. The window test keeps datasets whose span touches it
			// at either end: one ending exactly at the begin date is kept.
			if (ofExperiment && (d.getObservatory() != null ? d.getObservatory().getName() : d.getDatasetId()).startsWith(prefix) && !d.getEndDate().before(b) && !d.getStartDate().after(e)) {
				ids.add(d.getDatasetId());
			}
		}
		return ids;
	}

	/** Presses a button of the Search View (or of the container given) and waits until the work is done. */
	private static void press(final java.awt.Component root, final String text) throws Exception {
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				JobTestSupport.button(root, text).doClick();
				return null;
			}
		});
		// idle is called after the click so callers read the result of the work, not the state
		// before it.
		JobTestSupport.idle();
	}

	/** @return the catalogue's dataset ids the tab shows (dataset id labels), in the order shown */
	private static List<String> shownIds(final ResultsView view) throws Exception {
		// Only labels whose text is a catalogue dataset id are kept, so headers and other labels
		// are left out.
		final java.util.Set<String> known = titles().keySet();
		return JobTestSupport.onEdt(new Callable<List<String>>() {
			public List<String> call() {
				List<String> ids = new ArrayList<String>();
				for (javax.swing.JLabel l : JobTestSupport.find(view, javax.swing.JLabel.class)) {
					if (known.contains(l.getText())) {
						ids.add(l.getText());
					}
				}
				return ids;
			}
		});
	}

	/** @return the catalogue's titles by dataset id */
	private static java.util.Map<String, String> titles() {
		// Maps dataset id to title; ordering and paging tests compare titles through it.
		java.util.Map<String, String> titles = new java.util.HashMap<String, String>();
		for (Object o : MockDatasetItems.getDatasetResults().getResultBeanItems()) {
			titles.put(((DatasetTO) o).getDatasetId(), ((DatasetTO) o).getTitle());
		}
		return titles;
	}

	/** Runs a data request of all spacecraft and opens the datasets of an experiment from its row. */
	private static ResultsView experimentDatasets(String experiment) throws Exception {
		// If the tab is already open from an earlier test it is reused, because the program is
		// shared and pressing again would not open a second tab.
		ResultsView open = tab("Datasets of Experiment " + experiment);
		if (open != null) {
			return open;
		}
		fillForm(experiment, "All", "2001-01-01 00:00:00", "2010-01-01 00:00:00");
		press(search, "Query");
		// The newest tab is the data request just run; its row button opens the experiment's
		// datasets.
		press(tabs().get(tabs().size() - 1), "Show in a new view: Datasets of Experiment " + experiment);
		return tab("Datasets of Experiment " + experiment);
	}

	/** Data request narrowed to PEACE on Cluster-1 in a window: the tab offers exactly the matching datasets. */
	@Test
	public void dataRequestShowsTheMatchingDatasets() throws Exception {
		// The tab count before the query, so exactly one new tab can be checked for.
		int before = tabs().size();
		fillForm("PEACE", "Cluster-1", "2003-01-01 00:00:00", "2003-06-01 00:00:00");
		press(search, "Query");
		List<ResultsView> after = tabs();
		assertEquals(before + 1, after.size());
		ResultsView view = after.get(after.size() - 1);
		assertTrue(view.getTitle(), view.getTitle().startsWith("Data Request #"));
		// The Cluster-1 choice matches the "C1" prefix in catalogue; both sides are sorted sets,
		// so only membership is compared.
		assertEquals(catalogue("PEACE", "C1", "2003-01-01 00:00:00", "2003-06-01 00:00:00"), shownDatasets(view));
	}

	/**
	 * Each press of a format button, once confirmed, switches the tab: summary, table, JTable, then after a tabular
	 * Refresh, summary again with the datasets it first showed.
	 */
	@Test
	public void formatButtonsSwitchOnEveryPress() throws Exception {
		fillForm("WBD", "All", "2001-01-01 00:00:00", "2010-01-01 00:00:00");
		press(search, "Query");
		ResultsView view = tabs().get(tabs().size() - 1);
		TreeSet<String> summary = shownDatasets(view);
		// Each step pairs a button with the panel class that must then be shown. The summary step
		// comes last and is preceded by a Refresh.
		String[][] steps = { { "Change tabular format", "TableExperimentsResultsView" },
				{ "Change tabular format", "JTableExperimentsResultsView" },
				{ "Change summary format", "TableSummaryExperimentsResultsView" } };
		for (final String[] step : steps) {
			final ResultsView current = view;
			// The switch back to summary is pressed only after a Refresh of the tabular tab.
			if (step[0].equals("Change summary format")) {
				press(current, "Refresh");
			}
			JobTestSupport.later(new Runnable() {
				public void run() {
					JobTestSupport.button(current, step[0]).doClick();
				}
			});
			// Every format change asks for confirmation; answering Yes lets it go ahead.
			JobTestSupport.answerDialog("Yes");
			JobTestSupport.idle();
			// The tab is looked up again by its title after each switch, and the next step works
			// on the tab found.
			view = tab(view.getTitle());
			final ResultsView shown = view;
			// Panel class names are joined with a trailing space, so the space marks where a name
			// ends; the assertion message is the class expected.
			assertTrue(step[1], JobTestSupport.onEdt(new Callable<String>() {
				public String call() {
					String classes = "";
					for (javax.swing.JPanel p : JobTestSupport.find(shown, javax.swing.JPanel.class)) {
						classes += p.getClass().getSimpleName() + " ";
					}
					return classes;
				}
			}).contains(step[1] + " "));
		}
		// The summary shown at the end must be non-empty and hold the same datasets as the first
		// summary.
		assertTrue(summary.size() > 0 && summary.equals(shownDatasets(view)));
	}

	/** A request matching nothing opens no tab and says so: before the catalogue, and after the PEACE datasets end in December 2009. */
	@Test
	public void emptyRequestShowsItsMessage() throws Exception {
		// Two windows that match no PEACE dataset: one before the catalogue and one after its
		// PEACE datasets end.
		for (String[] window : new String[][] { { "1995-01-01 00:00:00", "1995-06-01 00:00:00" },
				{ "2010-01-05 00:00:00", "2010-01-10 00:00:00" } }) {
			int before = tabs().size();
			fillForm("PEACE", "Cluster-1", window[0], window[1]);
			// The click goes through later because a message dialog appears, which answerDialog
			// then closes with OK.
			JobTestSupport.later(new Runnable() {
				public void run() {
					JobTestSupport.button(search, "Query").doClick();
				}
			});
			assertTrue(JobTestSupport.answerDialog("OK").contains("No results returned"));
			JobTestSupport.idle();
			// After the dialog is closed and the work is over, no tab may have been added.
			assertEquals(before, tabs().size());
		}
	}

	/** A begin date typed without a time stays in the form when the calendar is opened and closed. */
	@Test
	public void typedDateStaysWhenTheCalendarOpens() throws Exception {
		// The begin picker is found, given a date with no time and has its calendar opened, all in
		// one block on the event thread.
		final JXDatePicker picker = JobTestSupport.onEdt(new Callable<JXDatePicker>() {
			public JXDatePicker call() throws Exception {
				ui.showView("Search View");
				search.clean((ActionEvent) null);
				JXDatePicker begin = JobTestSupport.find(search, JXDatePicker.class).get(0);
				// Text is set in the editor, not through setDate, as a user typing would.
				begin.getEditor().setText("2005-03-01");
				((BasicDatePickerUI) begin.getUI()).toggleShowPopup();
				return begin;
			}
		});
		// The calendar is opened and closed in separate steps, with idle after each, so each takes
		// effect before the next.
		JobTestSupport.idle();
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				((BasicDatePickerUI) picker.getUI()).toggleShowPopup();
				return null;
			}
		});
		JobTestSupport.idle();
		// A date typed without a time must be read as midnight of that day in the Search View's
		// model.
		assertEquals(CfaDateUtils.parseCompleteDate("2005-03-01 00:00:00"), search.getCastedModel().getStartDate());
	}

	/** Inventory request with the PEACE criteria (science, Moments): the catalogue's monthly rows of C1 Moments with their file counts. */
	@Test
	public void inventoryRequestNarrowedByPeaceCriteriaListsItsRows() throws Exception {
		fillForm("PEACE", "Cluster-1", "2003-01-01 00:00:00", "2003-06-01 00:00:00");
		final PeaceSearchView peace = JobTestSupport.find(search, PeaceSearchView.class).get(0);
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				// The PEACE panel is switched to science datasets before its criteria list is
				// chosen.
				JobTestSupport.button(peace, "Science Datasets").doClick();
				for (JList<?> list : JobTestSupport.find(peace, JList.class)) {
					// The criteria list is picked as the list with exactly four entries, and its
					// second entry (index 1) is selected.
					if (list.getModel().getSize() == 4) {
						list.setSelectedIndex(1);
					}
				}
				return null;
			}
		});
		press(search, "Inventory");
		ResultsView view = tabs().get(tabs().size() - 1);
		assertTrue(view.getTitle(), view.getTitle().startsWith("Inventory Request #"));
		final JTable table = JobTestSupport.find(view, JTable.class).get(0);
		String rows = JobTestSupport.onEdt(new Callable<String>() {
			public String call() {
				String rows = "";
				for (int r = 0; r < table.getRowCount(); r++) {
					// Each row gives column 0 and column 3, joined by a space and followed by ",
					// ", so the whole table can be compared as one string.
					rows += table.getValueAt(r, 0) + " " + table.getValueAt(r, 3) + ", ";
				}
				return rows;
			}
		});
		// Six rows are expected, in table order, including a month with a count of 0.
		assertEquals("C1_CP_PEA_MOMENTS 31, C1_CP_PEA_MOMENTS 0, C1_CP_PEA_MOMENTS 28, C1_CP_PEA_MOMENTS 31, "
				+ "C1_CP_PEA_MOMENTS 30, C1_CP_PEA_MOMENTS 31, ", rows);
	}

	/** A row's button opens the datasets of the experiment in their own tab; pressing it again only focuses it. */
	@Test
	public void subQueryOpensItsTabOnce() throws Exception {
		ResultsView view = experimentDatasets("WBD");
		assertNotNull(view);
		assertEquals(catalogue("WBD", "", "2001-01-01 00:00:00", "2010-01-01 00:00:00"), new TreeSet<String>(shownIds(view)));
		int before = tabs().size();
		ResultsView request = null;
		// If several data-request tabs are open, the last one in tab order is kept.
		for (ResultsView v : tabs()) {
			request = v.getTitle().startsWith("Data Request") ? v : request;
		}
		// Pressing the same row button again must not add a tab, because the tab already exists.
		press(request, "Show in a new view: Datasets of Experiment WBD");
		assertEquals(before, tabs().size());
	}

	/** A dataset's Instruments button lists the instrument of the dataset's spacecraft. */
	@Test
	public void datasetInstrumentsShowItsSpacecraftInstrument() throws Exception {
		final ResultsView view = experimentDatasets("PEACE");
		Integer oid = null;
		// The dataset's oid is taken from the catalogue; if several items share the id, the last
		// one wins.
		for (Object o : MockDatasetItems.getDatasetResults().getResultBeanItems()) {
			oid = "C4_CP_PEA_3DRH_cnts".equals(((DatasetTO) o).getDatasetId()) ? ((DatasetTO) o).getDatasetOid() : oid;
		}
		// The signature is built as the Instruments button's would be, and the sub-query is run on
		// the tab directly with a null event.
		final ResultViewSignature signature = new ResultViewSignature(ResultViewSignatureType.DATASET_INSTRUMENTS, String.valueOf(oid));
		signature.setAssociatedItemToShow("C4_CP_PEA_3DRH_cnts");
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				view.doExecuteSubQuery(null, signature);
				return null;
			}
		});
		JobTestSupport.idle();
		// The new tab is found by the title the sub-query gives it, which names the dataset.
		ResultsView instruments = tab("Instrument(s) of Dataset C4_CP_PEA_3DRH_cnts");
		assertNotNull(instruments);
		assertTrue(JobTestSupport.text(instruments).contains("PEACE4"));
	}

	/** Page 2 of a result tab shows the next rows in the tab's order. */
	@Test
	public void nextPageShowsTheFollowingRows() throws Exception {
		ResultsView view = experimentDatasets("PEACE");
		List<String> first = shownIds(view);
		press(view, "Next page");
		List<String> second = shownIds(view);
		// A page holds 50 rows, so both pages must be full for the check to mean anything.
		assertEquals(50, first.size());
		assertEquals(50, second.size());
		java.util.Map<String, String> titles = titles();
		for (String id : second) {
			// No id may be on both pages, and each title on page 2 must sort at or after the last
			// title of page 1, by String.compareTo.
			assertTrue(id, !first.contains(id) && titles.get(first.get(49)).compareTo(titles.get(id)) <= 0);
		}
	}

	/** Clicking the ordered header of a tab reverses its rows. */
	@Test
	public void orderingByHeaderReversesTheRows() throws Exception {
		ResultsView view = experimentDatasets("WBD");
		java.util.Map<String, String> titles = titles();
		List<String> ascending = new ArrayList<String>();
		for (String id : shownIds(view)) {
			ascending.add(titles.get(id));
		}
		// The header label is found by its text, and a click event is sent straight to each of its
		// mouse listeners.
		for (final javax.swing.JLabel header : JobTestSupport.find(view, javax.swing.JLabel.class)) {
			if (header.getText() != null && header.getText().startsWith("Dataset Title")) {
				JobTestSupport.onEdt(new Callable<Void>() {
					public Void call() {
						for (java.awt.event.MouseListener l : header.getMouseListeners()) {
							// A single click at the top-left corner of the header is enough for
							// the listeners to reorder the rows.
							l.mouseClicked(new java.awt.event.MouseEvent(header, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
						}
						return null;
					}
				});
			}
		}
		JobTestSupport.idle();
		List<String> descending = new ArrayList<String>();
		for (String id : shownIds(view)) {
			descending.add(titles.get(id));
		}
		// After reversing, the titles shown before the click must match the ones shown after it,
		// position by position.
		java.util.Collections.reverse(ascending);
		assertEquals(ascending, descending);
	}

	/** After two searches, Back steps from the later form to the earlier one, Next returns; clearing empties the session. */
	@Test
	public void sessionBackRestoresTheEarlierForm() throws Exception {
		fillForm("ASPOC", "Cluster-2", "2004-01-01 00:00:00", "2004-06-01 00:00:00");
		press(search, "Query");
		fillForm("WBD", "Cluster-3", "2005-01-01 00:00:00", "2005-06-01 00:00:00");
		press(search, "Query");
		// Clear empties the form, so each value read back afterwards comes from the session and
		// not from the last fill.
		press(search, "Clear");
		// The first Back returns the later query, the second the earlier one, and Next steps
		// forward again.
		press(ui.getAssociatedFrame(), BACK);
		assertEquals("[WBD] 2005-01-01 00:00:00", form());
		press(ui.getAssociatedFrame(), BACK);
		assertEquals("[ASPOC] 2004-01-01 00:00:00", form());
		press(ui.getAssociatedFrame(), "Load the next query of the session");
		assertEquals("[WBD] 2005-01-01 00:00:00", form());
		// Clearing the session asks for confirmation (Yes) and then confirms with a message (OK);
		// both dialogs are answered in order.
		JobTestSupport.later(new Runnable() {
			public void run() {
				ui.doClearSession(null);
			}
		});
		JobTestSupport.answerDialog("Yes");
		assertTrue(JobTestSupport.answerDialog("OK").contains("Session data has been removed"));
		// Once the session is empty, the Back button must be disabled.
		assertTrue(!JobTestSupport.onEdt(new Callable<Boolean>() {
			public Boolean call() {
				return JobTestSupport.button(ui.getAssociatedFrame(), BACK).isEnabled();
			}
		}));
	}

	/** Starts a gateway answering every call with 502 after a delay, and points the program at it. */
	private static com.sun.net.httpserver.HttpServer gateway(final long delay) throws Exception {
		// Port 0 lets the system choose a free port, and binding to loopback keeps the server
		// local.
		com.sun.net.httpserver.HttpServer gateway = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(
				java.net.InetAddress.getLoopbackAddress(), 0), 0);
		gateway.createContext("/", new com.sun.net.httpserver.HttpHandler() {
			public void handle(com.sun.net.httpserver.HttpExchange ex) throws java.io.IOException {
				try {
					// The delay keeps the query running long enough to be cancelled; if the sleep
					// is interrupted, the interrupt flag is set again and the 502 is still sent.
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				// A length of -1 sends the 502 with no body.
				ex.sendResponseHeaders(502, -1);
				ex.close();
			}
		});
		gateway.start();
		// The program reads its server from this property; callers restore the old value in
		// finally.
		System.setProperty("archive.server.url", "http://localhost:" + gateway.getAddress().getPort() + "/archive");
		return gateway;
	}

	/** A request the gateway refuses as too big (502) asks to narrow it, for both requests. */
	@Test
	public void tooBigRequestsAskToNarrowThem() throws Exception {
		String url = System.getProperty("archive.server.url");
		// With no delay the 502 arrives at once, and it must be reported as a request too big to
		// run.
		com.sun.net.httpserver.HttpServer gateway = gateway(0);
		try {
			fillForm("PEACE", "All", "2001-01-01 00:00:00", "2010-01-01 00:00:00");
			for (final String request : new String[] { "Query", "Inventory" }) {
				JobTestSupport.later(new Runnable() {
					public void run() {
						JobTestSupport.button(search, request).doClick();
					}
				});
				// Query and Inventory are both tried against the same form, and each must show the
				// same dialog.
				assertTrue(request, JobTestSupport.answerDialog("OK").startsWith("Request too big\nThe request is too big, please narrow"));
			}
		} finally {
			System.setProperty("archive.server.url", url);
			gateway.stop(0);
		}
	}

	/**
	 * Cancel, of the Search View or of the tool bar, stops a running query: nothing is shown for it and the query
	 * buttons come back.
	 */
	@Test
	public void cancelStopsTheRunningQuery() throws Exception {
		String url = System.getProperty("archive.server.url");
		// Each call is held for 3000 ms, long enough to press Cancel while the query waits.
		com.sun.net.httpserver.HttpServer gateway = gateway(3000);
		try {
			int before = tabs().size();
			fillForm("PEACE", "All", "2001-01-01 00:00:00", "2010-01-01 00:00:00");
			for (final java.awt.Component cancel : new java.awt.Component[] { search, ui.getCastedToolBar() }) {
				JobTestSupport.later(new Runnable() {
					public void run() {
						// Query and Cancel are clicked in the same runnable, so Cancel comes while
						// the query is running; Cancel is taken first from the Search View, then
						// from the tool bar.
						JobTestSupport.button(search, "Query").doClick();
						JobTestSupport.button(cancel, "Cancel").doClick();
					}
				});
				JobTestSupport.answerDialog("Yes");
				JobTestSupport.idle();
				// Waiting 3500 ms, past the 3000 ms delay, lets the late 502 arrive, so the check
				// below would see any dialog or tab it caused.
				Thread.sleep(3500);
				// No dialog may be showing, Query must be enabled again and the tab count must be
				// unchanged, combined into one string such as "true 3".
				assertEquals("true " + before, JobTestSupport.onEdt(new Callable<String>() {
					public String call() {
						for (java.awt.Window w : java.awt.Window.getWindows()) {
							assertTrue(!(w instanceof javax.swing.JDialog && w.isShowing()));
						}
						return JobTestSupport.button(search, "Query").isEnabled() + " "
								+ JobTestSupport.find(ui.getAssociatedFrame(), ResultsView.class).size();
					}
				}));
			}
		} finally {
			System.setProperty("archive.server.url", url);
			gateway.stop(0);
		}
	}

	/** Each experiment tab of the form lays out its own panel with a layout of its own. */
	@Test
	public void experimentTabsHaveTheirOwnLayouts() throws Exception {
		assertEquals("12 12", JobTestSupport.onEdt(new Callable<String>() {
			public String call() {
				// An identity-based set counts distinct layout instances whatever their equals
				// says.
				java.util.Set<java.awt.LayoutManager> layouts = java.util.Collections
						.newSetFromMap(new java.util.IdentityHashMap<java.awt.LayoutManager, Boolean>());
				List<AbstractExperimentView> views = JobTestSupport.find(search, AbstractExperimentView.class);
				for (AbstractExperimentView view : views) {
					layouts.add(JobTestSupport.button(view, "Science Datasets").getParent().getLayout());
				}
				// "12 12" means twelve experiment views and twelve distinct layouts, so no two
				// views share a layout instance.
				return views.size() + " " + layouts.size();
			}
		}));
	}

	/** @return the selected experiments and the begin date the form shows (what a session query restores) */
	private static String form() throws Exception {
		return JobTestSupport.onEdt(new Callable<String>() {
			public String call() {
				StringBuilder b = new StringBuilder();
				for (JList<?> list : JobTestSupport.find(search, JList.class)) {
					// The experiment list is recognised by "ASPOC" at index 1; its selection is
					// written as a list, such as "[WBD]", then a space.
					String first = String.valueOf(list.getModel().getElementAt(1));
					if (first.equals("ASPOC")) {
						b.append(list.getSelectedValuesList()).append(' ');
					}
				}
				Date begin = JobTestSupport.find(search, JXDatePicker.class).get(0).getDate();
				// The begin date is formatted the way fillForm takes it, so tests compare it with
				// the text they filled in.
				return b.append(CfaDateUtils.formatCompleteDate(begin)).toString();
			}
		});
	}

	/** A sub-query tab's date range, once refreshed, narrows its datasets to that window. */
	@Test
	public void subQueryTabRefreshNarrowsToItsDateRange() throws Exception {
		final ResultsView view = experimentDatasets("ASPOC");
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				DateRangeInCombosItem range = JobTestSupport.find(view, DateRangeInCombosItem.class).get(0);
				// The tab's own range is set on its DateRangeInCombosItem; the Search View form is
				// left as it was.
				range.setBeginDate(CfaDateUtils.parseCompleteDate("2006-06-01 00:00:00"));
				range.setEndDate(CfaDateUtils.parseCompleteDate("2007-01-01 00:00:00"));
				return null;
			}
		});
		press(view, "Refresh");
		TreeSet<String> expected = catalogue("ASPOC", "", "2006-06-01 00:00:00", "2007-01-01 00:00:00");
		// The narrower window must drop some datasets, otherwise equal sets below would not show
		// any narrowing.
		assertTrue(expected.size() < catalogue("ASPOC", "", "2001-01-01 00:00:00", "2010-01-01 00:00:00").size());
		assertEquals(expected, new TreeSet<String>(shownIds(view)));
	}

	/** Datasets checked in a summary tab stay checked after its date range is refreshed. */
	@Test
	public void refreshKeepsTheCheckedDatasets() throws Exception {
		fillForm("WBD", "All", "2001-01-01 00:00:00", "2010-01-01 00:00:00");
		press(search, "Query");
		final ResultsView view = tabs().get(tabs().size() - 1);
		// The first id in sorted order is the one kept checked.
		final String id = shownDatasets(view).first();
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				for (JRadioButton b : JobTestSupport.find(view, JRadioButton.class)) {
					// Every other button is unchecked, so exactly one dataset is checked before
					// the Refresh.
					b.setSelected(id.equals(b.getName()));
				}
				return null;
			}
		});
		press(view, "Refresh");
		assertEquals("[" + id + "]", JobTestSupport.onEdt(new Callable<String>() {
			public String call() {
				List<String> checked = new ArrayList<String>();
				for (JRadioButton b : JobTestSupport.find(view, JRadioButton.class)) {
					if (b.isSelected()) {
						checked.add(b.getName());
					}
				}
				return checked.toString();
			}
		}));
	}

	/** In the JTable format, a dataset's instruments tab shows every column but the two type columns. */
	@Test
	public void instrumentsJTableHidesOnlyTheTypeColumns() throws Exception {
		final JPanelResultsView datasets = JobTestSupport.find(experimentDatasets("ASPOC"), JPanelResultsView.class).get(0);
		// The program's tabular format is saved so the finally block can set it back on the
		// datasets view for later tests.
		final TabularFormat old = ui.getTabularFormat();
		try {
			JobTestSupport.onEdt(new Callable<Void>() {
				public Void call() {
					datasets.setTabularFormat(TabularFormat.JTABLE);
					javax.swing.table.TableModel rows = JobTestSupport.find(datasets, JTable.class).get(0).getModel();
					for (int c = 0; c < rows.getColumnCount(); c++) {
						Object cell = rows.getValueAt(0, c);
						// Only row 0 is used; its cells that are buttons with an Instrument
						// tooltip are clicked to open that dataset's instruments tab.
						if (cell instanceof javax.swing.JButton && ((javax.swing.JButton) cell).getToolTipText().startsWith("Show in a new view: Instrument")) {
							((javax.swing.JButton) cell).doClick();
						}
					}
					return null;
				}
			});
			JobTestSupport.idle();
			final ResultsView instruments = tabs().get(tabs().size() - 1);
			// The expected column names, in order, start with one that has an empty name.
			assertEquals("[, Shopping, Download, Download Format, Instrument Details, Datasets, Name, Description]",
					JobTestSupport.onEdt(new Callable<String>() {
						public String call() {
							JTable table = JobTestSupport.find(instruments, JTable.class).get(0);
							List<String> names = new ArrayList<String>();
							for (int c = 0; c < table.getColumnCount(); c++) {
								names.add(table.getColumnName(c));
							}
							return names.toString();
						}
					}));
		} finally {
			// Restored even when the assertion fails, because the datasets tab is shared with
			// later tests.
			JobTestSupport.onEdt(new Callable<Void>() {
				public Void call() {
					datasets.setTabularFormat(old);
					return null;
				}
			});
		}
	}

	/** Result tables build from items wrapped in a scalar, from a dataset with no title nor experiment, and from no results. */
	@Test
	public void resultTablesBuildFromWrappedSparseOrNoItems() throws Exception {
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				// Items are left almost empty, so the views are built from sparse data, mostly
				// wrapped in ScalarTO.
				ExperimentTO experiment = new ExperimentTO();
				InstrumentTO instrument = new InstrumentTO();
				ParameterTO parameter = new ParameterTO();
				DatasetTO dataset = new DatasetTO();
				dataset.setDatasetId("C1_CP_TEST");
				dataset.setObservatoryAbbreviation("C1");
				new JTableDatasetsResultsView(ui, bean(new ScalarTO(dataset)), null, null, null);
				new JTableExperimentsResultsView(ui, bean(new ScalarTO(experiment)), null, null, null);
				new JTableInstrumentsResultsView(ui, bean(new ScalarTO(instrument)), null, null, null);
				new JTableParametersResultsView(ui, bean(new ScalarTO(parameter)), null, null, null);
				new TableExperimentsResultsView(ui, bean(new ScalarTO(experiment)), null, null);
				new TableInstrumentsResultsView(ui, bean(new ScalarTO(instrument)), null, null);
				new TableParametersResultsView(ui, bean(new ScalarTO(parameter)), null, null);
				// A null bean stands for no results; the views must still be built.
				new TableParametersResultsView(ui, null, null, null);
				new TableSummaryDatasetsResultsView(ui, null, null, null);
				// This view gets the dataset itself, unwrapped, with an observatory abbreviation
				// but no title or experiment.
				TableDatasetsResultsView table = new TableDatasetsResultsView(ui, bean(dataset), null, null);
				java.awt.Component observatory = null, header = null;
				for (javax.swing.JLabel l : JobTestSupport.find(table, javax.swing.JLabel.class)) {
					observatory = "C1".equals(l.getText()) ? l : observatory;
					header = "Observatory".equals(l.getText()) ? l : header;
				}
				// The "C1" value and the "Observatory" header must sit in the same GridBagLayout
				// column, compared by gridx.
				java.awt.GridBagLayout grid = (java.awt.GridBagLayout) header.getParent().getLayout();
				assertEquals(grid.getConstraints(header).gridx, grid.getConstraints(observatory).gridx);
				return null;
			}
		});
	}

	/**
	 * Wraps one item in a new ResultBean, as the result views take it.
	 */
	private static ResultBean bean(ResultBeanItem item) {
		ResultBean bean = new ResultBean();
		bean.addItem(item);
		return bean;
	}
}
