/*
 * Exercises the shopping basket, retrieval to a tar.gz archive, direct download and the report
 * view, all against one data request shared by every test. Name order runs a_, then b_, then c_,
 * and each test builds on the one before. a_ retrieves a mixed ASPOC/PEACE basket, then empties it
 * again. b_ needs an empty basket, and it switches the results from summary to table format. c_
 * needs that table format. The helpers tab, item and only look up components, and every lookup of
 * Swing state goes through onEdt.
 */
package esac.archive.cfa.cl.ui.view.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.cfa.cl.ui.JobTestSupport;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs A10, A11, A25: shopping basket, retrieval, direct download and the report view. The tests share one data
 * request (2005-03-01..03); they run in name order because the basket test turns its summary into a table.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShoppingBasketViewTest {

	private static UICfa ui;

	/** Runs a data request for 2005-03-01..03 and shows it as a summary of experiments. */
	@BeforeClass
	public static void search() throws Exception {
		ui = JobTestSupport.start();
		JobTestSupport.dataRequest(ui, "2005-03-01", "2005-03-03");
	}

	@AfterClass
	public static void close() throws Exception {
		JobTestSupport.close(ui);
	}

	/**
	 * Two datasets checked under the opened PEACE row go in with PEACE, then ASPOC; pressing again takes ASPOC out and
	 * in, removing both experiments leaves the two datasets, which are retrieved.
	 */
	@Test
	public void b_basketListsRemovesAndRetrieves() throws Exception {
		// only fails unless exactly one such view exists, so the test stops at the first view that
		// is missing or duplicated.
		final TableSummaryExperimentsResultsView summary = only(TableSummaryExperimentsResultsView.class);
		final List<String> chosen = onEdt(new Callable<List<String>>() {
			public List<String> call() {
				List<String> ids = new ArrayList<String>();
				for (JRadioButton b : JobTestSupport.find(summary, JRadioButton.class)) {
					if (b.isEnabled() && ("C1_CP_PEA_MOMENTS".equals(b.getName()) || "C3_CP_PEA_MOMENTS".equals(b.getName()))) {
						b.setSelected(true);
						ids.add(b.getName());
					}
				}
				JCheckBox row = null;
				// The loop looks for the PEACE row's checkbox. It walks the label's siblings and
				// remembers the last JCheckBox seen. When it reaches the label itself, it clicks
				// that checkbox, so the checkbox must come before the label in its parent.
				for (JLabel label : JobTestSupport.find(summary, JLabel.class)) {
					// Labels other than PEACE iterate an empty array and do nothing.
					for (Component c : "PEACE".equals(label.getText()) ? label.getParent().getComponents() : new Component[0]) {
						row = c instanceof JCheckBox ? (JCheckBox) c : row;
						if (c == label) {
							row.doClick();
						}
					}
				}
				JobTestSupport.button(summary, "Add the selected items to the shopping basket").doClick();
				ui.showView("Shopping Basket");
				return ids;
			}
		});
		assertEquals(2, chosen.size());
		assertTrue(tab(only(ShoppingBasketView.class), "Experiments").contains("PEACE"));
		// Posted with later, so the test thread stays free to answer the confirmation that the
		// format change brings up.
		JobTestSupport.later(new Runnable() {
			public void run() {
				try {
					only(JPanelResultsView.class).changeTabularFormat(null);
				} catch (Exception e) {
					// Runnable.run cannot throw checked exceptions, so they are wrapped.
					throw new IllegalStateException(e);
				}
			}
		});
		JobTestSupport.answerDialog("Yes");
		JobTestSupport.idle();
		// After the Yes answer, the results are in table format, so this view now exists.
		final TableExperimentsResultsView experiments = only(TableExperimentsResultsView.class);
		final ExperimentTO aspoc = (ExperimentTO) item(experiments, "ASPOC");
		final ShoppingBasketView basket = onEdt(new Callable<ShoppingBasketView>() {
			public ShoppingBasketView call() {
				experiments.addToShoppingList((ActionEvent) null, aspoc);
				ui.showView("Shopping Basket");
				return only(ShoppingBasketView.class);
			}
		});
		assertTrue(chosen + tab(basket, "Datasets"), tab(basket, "Datasets").contains(chosen.get(0)) && tab(basket, "Datasets").contains(chosen.get(1)));
		// (?s) lets "." match newlines, so PEACE must appear before ASPOC anywhere in the tab
		// text.
		assertTrue(tab(basket, "Experiments").matches("(?s).*PEACE.*ASPOC.*") && tab(basket, "Instruments").contains("No instruments"));
		// The Overview tab text alternates labels and counts: 2 datasets, 2 experiments, 0
		// instruments.
		assertTrue(tab(basket, "Overview"), tab(basket, "Overview").contains("Datasets:\n2\nExperiments:\n2\nInstruments:\n0"));
		Callable<Void> press = new Callable<Void>() {
			public Void call() {
				experiments.addToShoppingList((ActionEvent) null, aspoc);
				return null;
			}
		};
		// The first press takes ASPOC out and the text is captured; the second press puts it back.
		onEdt(press);
		String out = tab(basket, "Experiments");
		onEdt(press);
		assertTrue(!out.contains("ASPOC") && tab(basket, "Experiments").contains("ASPOC"));
		onEdt(new Callable<Void>() {
			public Void call() {
				JTabbedPane tabs = JobTestSupport.find(basket, JTabbedPane.class).get(0);
				for (int i = 0; i < 2; i++) {
					JobTestSupport.button(tabs.getComponentAt(tabs.indexOfTab("Experiments")), "Removes the item from the basket").doClick();
				}
				return null;
			}
		});
		assertTrue(tab(basket, "Overview"), tab(basket, "Overview").contains("Datasets:\n2\nExperiments:\n0\n"));
		assertTrue(tab(basket, "Experiments").contains("No experiments"));

		File file = new File(JobTestSupport.home(), "basket.tar.gz");
		JobTestSupport.later(new Runnable() {
			public void run() {
				// Retrieve is clicked through later so the test thread can fill in the file
				// chooser.
				JobTestSupport.button(basket, "Retrieve").doClick();
			}
		});
		JobTestSupport.answerFileChooser(file);
		JobTestSupport.idle();
		// The archive entry names are sorted so they pair by index with the sorted ids.
		List<String> entries = ShoppingBasketView.packageNames(file);
		Collections.sort(entries);
		assertEquals(entries.toString(), 2, entries.size());
		Collections.sort(chosen);
		for (int i = 0; i < 2; i++) {
			// An entry is the experiment, the id and the request window. For example,
			// C1_CP_PEA_MOMENTS gives
			// "PEACE/C1_CP_PEA_MOMENTS__20050301_000000_20050303_000000.cef".
			assertEquals("PEACE/" + chosen.get(i) + "__20050301_000000_20050303_000000.cef", entries.get(i));
		}
		String report = JobTestSupport.text(only(ReportView.class));
		assertTrue(report, report.contains("PEACE\n2 file(s) saved in " + file.getAbsolutePath()));

	}

	/** An ASPOC dataset with files and a PEACE one without in the window: the report gives each experiment its own outcome. */
	@Test
	public void a_reportPerExperiment() throws Exception {
		final TableSummaryExperimentsResultsView summary = only(TableSummaryExperimentsResultsView.class);
		final List<JRadioButton> chosen = onEdt(new Callable<List<JRadioButton>>() {
			public List<JRadioButton> call() {
				List<JRadioButton> found = new ArrayList<JRadioButton>();
				for (JRadioButton b : JobTestSupport.find(summary, JRadioButton.class)) {
					if ("C1_CP_PEA_3DRH_DPFlux".equals(b.getName()) || "C3_PP_ASP".equals(b.getName())) {
						b.setSelected(true);
						found.add(b);
					}
				}
				JobTestSupport.button(summary, "Add the selected items to the shopping basket").doClick();
				ui.showView("Shopping Basket");
				return found;
			}
		});
		assertEquals(2, chosen.size());
		JobTestSupport.later(new Runnable() {
			public void run() {
				JobTestSupport.button(only(ShoppingBasketView.class), "Retrieve").doClick();
			}
		});
		File file = new File(JobTestSupport.home(), "mixed.tar.gz");
		JobTestSupport.answerFileChooser(file);
		JobTestSupport.idle();
		String report = JobTestSupport.text(only(ReportView.class));
		assertTrue(report, report.contains("ASPOC\n1 file(s) saved in " + file.getAbsolutePath()) && report.contains("PEACE\nNo results returned"));
		onEdt(new Callable<Void>() {
			public Void call() {
				// b_ expects exactly two datasets in the basket, so it relies on this second
				// press, with the same items still selected, to take them out again. Clearing the
				// selections then leaves the summary as it was found.
				JobTestSupport.button(summary, "Add the selected items to the shopping basket").doClick();
				for (JRadioButton b : chosen) {
					b.setSelected(false);
				}
				return null;
			}
		});
	}

	/** A CEF dataset of an experiment's datasets tab offers the delivery intervals; choosing one downloads its file. */
	@Test
	public void c_directDownloadOfOneDataset() throws Exception {
		// This view exists only because b_ switched the results to table format.
		final TableExperimentsResultsView experiments = only(TableExperimentsResultsView.class);
		onEdt(new Callable<Void>() {
			public Void call() {
				List<IResultBeanItem> items = experiments.getResults().getResultBeanItems();
				// The PEACE row index picks the matching "Datasets" button, which assumes one such
				// button per row, in row order.
				int row = items.indexOf(item(experiments, "PEACE"));
				List<AbstractButton> buttons = new ArrayList<AbstractButton>();
				for (AbstractButton b : JobTestSupport.find(experiments, AbstractButton.class)) {
					if ("Datasets".equals(b.getText())) {
						buttons.add(b);
					}
				}
				buttons.get(row).doClick();
				return null;
			}
		});
		JobTestSupport.idle();
		final TableDatasetsResultsView datasets = only(TableDatasetsResultsView.class);
		DatasetTO first = null;
		// The ternary keeps the first CEF dataset and ignores later ones.
		for (IResultBeanItem i : datasets.getResults().getResultBeanItems()) {
			first = first == null && ((DatasetTO) i).isCEF() ? (DatasetTO) i : first;
		}
		final DatasetTO dataset = first;
		final JMenuItem all = onEdt(new Callable<JMenuItem>() {
			public JMenuItem call() {
				// A left-button press at (5,5) opens the delivery interval menu, and its item
				// named ALL is returned.
				datasets.doDirectDownloadData(new MouseEvent(datasets, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 5,
						5, 1, false, MouseEvent.BUTTON1), dataset);
				for (JMenuItem m : JobTestSupport.find(ui.getAssociatedFrame(), JMenuItem.class)) {
					if ("ALL".equals(m.getName())) {
						return m;
					}
				}
				return null;
			}
		});
		// Posted with later so the file chooser and the confirmation can be answered here.
		JobTestSupport.later(new Runnable() {
			public void run() {
				all.setSelected(true);
			}
		});
		File file = new File(JobTestSupport.home(), "moments.tar.gz");
		JobTestSupport.answerFileChooser(file);
		assertTrue(JobTestSupport.answerDialog("OK").contains("Data saved in " + file));
		List<String> entries = ShoppingBasketView.packageNames(file);
		assertEquals(1, entries.size());
		// The interval times depend on the chosen delivery interval, so only the digit shape is
		// checked.
		assertTrue(entries.get(0), entries.get(0).matches("PEACE/" + dataset.getDatasetId() + "__\\d{8}_\\d{6}_\\d{8}_\\d{6}\\.cef"));
	}

	/**
	 * Returns the text of the basket's first tabbed pane under the given title. An unknown title
	 * gives index -1, and getComponentAt then throws.
	 */
	private static String tab(final ShoppingBasketView basket, final String title) throws Exception {
		return onEdt(new Callable<String>() {
			public String call() {
				JTabbedPane tabs = JobTestSupport.find(basket, JTabbedPane.class).get(0);
				return JobTestSupport.text(tabs.getComponentAt(tabs.indexOfTab(title)));
			}
		});
	}

	/**
	 * Finds the experiment by name in the view's results; throws AssertionError when it is absent.
	 */
	private static IResultBeanItem item(TableExperimentsResultsView view, String name) {
		for (IResultBeanItem i : view.getResults().getResultBeanItems()) {
			if (name.equals(((ExperimentTO) i).getName())) {
				return i;
			}
		}
		throw new AssertionError("no " + name);
	}

	private static <T> T only(final Class<T> type) {
		List<T> found = JobTestSupport.find(ui.getAssociatedFrame(), type);
		assertEquals(type.getSimpleName(), 1, found.size());
		return found.get(0);
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		return JobTestSupport.onEdt(call);
	}
}
