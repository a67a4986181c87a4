/*
 * Drives the graphical products view of a running program through its widgets and checks the plots
 * it produces and the files its plot window saves. A single program and view, built once in start,
 * are shared by every test, so selections one test makes are still there in the next. The tests
 * that save files share one pattern: they click a download button, hand the file chooser a path
 * under JobTestSupport.home(), wait with idle, then read the saved file back. A run with no panel
 * chosen must instead answer with a message dialog.
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PostCardItem;
import esac.archive.cfa.cl.ui.JobTestSupport;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.Constants.PlotType;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import javax.swing.JComboBox;
import javax.swing.JList;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Graphical products (A23) with the plot window's downloads (A9): toolbar search, details, PostScript. */
public class GraphicalProductsJobTest {

	/**
	 * Set once in start and closed in stop; every test reuses this program instead of starting its
	 * own.
	 */
	private static UICfa ui;
	private static GraphicalProductsSearchView view;

	@BeforeClass
	public static void start() throws Exception {
		// Widget work below goes through JobTestSupport.onEdt, and idle is called before the view
		// is looked up so the shown view is in the frame.
		ui = JobTestSupport.start();
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				ui.showGraphicalProductsView(null, null);
				return null;
			}
		});
		JobTestSupport.idle();
		// The first GraphicalProductsSearchView under the frame is taken as the view all tests act
		// on.
		view = JobTestSupport.find(ui.getAssociatedFrame(), GraphicalProductsSearchView.class).get(0);
	}

	@AfterClass
	public static void stop() throws Exception {
		JobTestSupport.close(ui);
	}

	/**
	 * Two panels over one day with one-day plots: one plot per panel and day, shown in the graphical
	 * details; a plot's PostScript, saved from its window, is written.
	 */
	@Test
	public void plotsOfTwoPanelsOverADayAndTheirPostScript() throws Exception {
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				// Indices 0 and 1 of the first list choose two panels; with one-day plots the test
				// expects one postcard per panel, so two.
				JobTestSupport.find(view, JList.class).get(0).setSelectedIndices(new int[] { 0, 1 });
				JobTestSupport.find(view, JComboBox.class).get(0).setSelectedItem(PlotType.ONE_DAY);
				JobTestSupport.button(view, "Get Plots").doClick();
				return null;
			}
		});
		// The plot list is read only after idle, so the Get Plots work has finished.
		JobTestSupport.idle();
		List<String> plots = view.getCurrentListOfPostcards();
		assertEquals(2, plots.size());
		assertFalse(ui.getGraphicalDetailsView().isEmpty());
		assertEquals(2, JobTestSupport.find(ui.getGraphicalDetailsView(), PostCardItem.class).size());

		// The second plot is opened in its window, together with the whole list of postcards.
		final String plot = plots.get(1);
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				ui.showGraphicalPostcardView(plot, view.getCurrentListOfPostcards(), "Plot Image File");
				JobTestSupport.button(ui.getGraphicalProductPostCardView(), "Download PostScript file").doClick();
				return null;
			}
		});
		// The chooser is answered with this path after the click, and the saved bytes must begin
		// with the PostScript header "%!PS".
		File saved = new File(JobTestSupport.home(), "plot.ps");
		JobTestSupport.answerFileChooser(saved);
		JobTestSupport.idle();
		assertTrue(new String(Files.readAllBytes(saved.toPath()), "US-ASCII").startsWith("%!PS"));
	}

	/** A range of part days is plotted on demand: GIF plots whose window downloads the CEF files behind them. */
	@Test
	public void partDayRangeIsPlottedOnDemandWithItsCefFiles() throws Exception {
		final List<JXDatePicker> dates = JobTestSupport.find(view, JXDatePicker.class);
		// The pickers' current dates are kept so the same block that opens the plot window can put
		// them back for later tests.
		final Date[] defaults = { dates.get(0).getDate(), dates.get(1).getDate() };
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() throws Exception {
				JobTestSupport.find(view, JList.class).get(0).setSelectedIndices(new int[] { 0 });
				JobTestSupport.find(view, JComboBox.class).get(0).setSelectedItem(PlotType.SIX_HOURS);
				dates.get(0).setDate(CfaDateUtils.parseCompleteDate("2005-01-01 03:00:00"));
				dates.get(1).setDate(CfaDateUtils.parseCompleteDate("2005-01-01 15:00:00"));
				JobTestSupport.button(view, "Get Plots").doClick();
				return null;
			}
		});
		JobTestSupport.idle();
		final List<String> plots = view.getCurrentListOfPostcards();
		assertEquals(2, plots.size());
		// Only the name of the first GIF is checked; the assertion message shows the full plot
		// path when it fails.
		assertTrue(plots.get(0), plots.get(0).endsWith("/plot_01.gif"));
		JobTestSupport.onEdt(new Callable<Void>() {
			public Void call() {
				ui.showGraphicalPostcardView(plots.get(0), plots, "Plot Image File");
				JobTestSupport.button(ui.getGraphicalProductPostCardView(), "Download CEF files used to generate this plot").doClick();
				// The dates are restored here, before the file chooser is answered.
				dates.get(0).setDate(defaults[0]);
				dates.get(1).setDate(defaults[1]);
				return null;
			}
		});
		File saved = new File(JobTestSupport.home(), "cef.zip");
		JobTestSupport.answerFileChooser(saved);
		JobTestSupport.idle();
		// The CEF archive must hold exactly one entry, a .cef file; the ZipFile is closed in
		// finally even when an assertion fails.
		ZipFile zip = new ZipFile(saved);
		try {
			assertEquals(1, zip.size());
			assertTrue(zip.entries().nextElement().getName().endsWith(".cef"));
		} finally {
			zip.close();
		}
	}

	/** Get Plots without a chosen panel tells the user to choose one. */
	@Test
	public void noPanelChosenShowsItsMessage() throws Exception {
		// The click runs through later, not onEdt, because it opens a message dialog that
		// answerDialog then closes with OK, returning its text.
		JobTestSupport.later(new Runnable() {
			public void run() {
				JobTestSupport.find(view, JList.class).get(0).clearSelection();
				JobTestSupport.button(view, "Get Plots").doClick();
			}
		});
		assertTrue(JobTestSupport.answerDialog("OK").contains("Please, choose at least one plot panel"));
	}
}
