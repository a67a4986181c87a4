/*
 * Checks the item details and postcard windows, all driven from one data request that @BeforeClass
 * runs with the default Search View form. Tests share the UI and its single ResultDetailsView and
 * run in no fixed order, so each test that needs dataset details first calls showDatasetDetails.
 * That helper switches to table format and presses the first datasets button, then the first
 * details button. setFormat switches between table and summary format. run executes each step on
 * the event thread and then waits for idle, so the state a step causes is in place before the next
 * assertion.
 */
package esac.archive.cfa.cl.ui.view.panel.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.absi.interfaces.cl.uiskeleton.view.components.PostCardItem;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.JobTestSupport;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.controller.UICfaConfig;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.helper.Constants.TabularFormat;
import esac.archive.cfa.cl.ui.view.panel.ClickableLabel;
import esac.archive.cfa.cl.ui.view.panel.JPanelResultsView;
import esac.archive.cfa.cl.ui.view.panel.ResultDetailsView;
import esac.archive.cfa.cl.ui.view.panel.TableDatasetsResultsView;
import esac.archive.cfa.cl.ui.view.panel.TableExperimentsResultsView;
import esac.archive.cfa.cl.ui.view.panel.search.SearchView;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.PanelTO;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JLabel;

import net.infonode.docking.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Item details (A8) and postcards (A9), from a data request of the Search View. */
public class ItemDetailsJobTest {

	private static UICfa ui;

	/** Starts the program and runs a data request with the default form. */
	@BeforeClass
	public static void request() throws Exception {
		ui = JobTestSupport.start();
		run(new Callable<Object>() {
			public Object call() {
				// A null event runs the query with whatever the form currently holds.
				JobTestSupport.find(ui.getAssociatedFrame(), SearchView.class).get(0).executeQuery((ActionEvent) null);
				return null;
			}
		});
	}

	/** Closes the windows. */
	@AfterClass
	public static void close() throws Exception {
		JobTestSupport.close(ui);
	}

	/** A dataset row's details button shows its id, title, dates and postcards; the frame widens, narrows back on close; detaching copies. */
	@Test
	public void datasetDetailsShowIdTitleDatesAndPostcards() throws Exception {
		final DatasetTO dataset = showDatasetDetails();
		final ResultDetailsView details = ui.getResultDetailsView();
		String shown = JobTestSupport.text(details);
		// The shown text must hold the id, the title, and the start and end dates formatted by
		// CfaDateUtils and joined by " - ".
		assertTrue(shown, shown.contains(dataset.getDatasetId()) && shown.contains(dataset.getTitle())
				&& shown.contains(CfaDateUtils.formatCompleteDate(dataset.getStartDate()) + " - "
						+ CfaDateUtils.formatCompleteDate(dataset.getEndDate())));
		List<PostCardItem> thumbnails = JobTestSupport.find(details, PostCardItem.class);
		// There must be more than one thumbnail, one for each postcard in the view's list.
		assertTrue(thumbnails.size() > 1 && thumbnails.size() == details.getPostcards().size());
		// The first thumbnail's label must carry an icon.
		assertTrue(JobTestSupport.find(thumbnails.get(0), JLabel.class).get(0).getIcon() != null);
		assertEquals(UICfaConfig.INSTANCE.getScreenWidthDetailsSize().width, ui.getAssociatedFrame().getWidth());
		View copy = run(new Callable<View>() {
			public View call() throws Exception {
				return details.createClone();
			}
		});
		assertEquals("Detached Details for Item " + dataset.getDatasetId(), copy.getViewProperties().getTitle());
		assertTrue(JobTestSupport.text(copy).contains(dataset.getTitle()));
		run(new Callable<Object>() {
			public Object call() {
				details.close();
				return null;
			}
		});
		assertEquals(UICfaConfig.INSTANCE.getScreenSize().width, ui.getAssociatedFrame().getWidth());
	}

	/** An experiment's details button shows its investigator and references. */
	@Test
	public void experimentDetailsShowInvestigatorAndReferences() throws Exception {
		run(new Callable<Object>() {
			public Object call() {
				// The first "Experiment details" button in the frame is pressed, and the ASPOC
				// fields are expected from it.
				JobTestSupport.button(ui.getAssociatedFrame(), "Experiment details").doClick();
				return null;
			}
		});
		String shown = JobTestSupport.text(ui.getResultDetailsView());
		assertTrue(shown, shown.contains("Name: ASPOC") && shown.contains("Investigator: ASPOC principal investigator team")
				&& shown.contains("References: ASPOC instrument paper"));
	}

	/** Clicking a thumbnail opens the postcard window; next shows the second postcard. */
	@Test
	public void postcardNextShowsSecond() throws Exception {
		// Called again because test order is not fixed and an earlier test may have closed the
		// details.
		showDatasetDetails();
		final List<?> postcards = ui.getResultDetailsView().getPostcards();
		clickThumbnail(0);
		assertEquals(postcards.get(0), ui.getPostCardView().getCurrentPostcard());
		run(new Callable<Object>() {
			public Object call() {
				JobTestSupport.button(ui.getPostCardView(), "See next postcard").doClick();
				return null;
			}
		});
		assertTrue(ui.getPostCardView().isShowing());
		assertEquals(postcards.get(1), ui.getPostCardView().getCurrentPostcard());
		// The postcard window's first item keeps the current postcard as its label's tooltip.
		assertEquals(postcards.get(1), ((JLabel) JobTestSupport.find(ui.getPostCardView(), PostCardItem.class).get(0).getComponent(0)).getToolTipText());
	}

	/** A dataset title of the summary shows its spacecraft datasets, and their postcards open too (no single dataset). */
	@Test
	public void datasetTitlePostcardOpens() throws Exception {
		setFormat(TabularFormat.SUMMARY);
		run(new Callable<Object>() {
			public Object call() {
				ClickableLabel title = JobTestSupport.find(ui.getAssociatedFrame(), ClickableLabel.class).get(0);
				// mouseClicked is called directly with a null event on the first ClickableLabel in
				// the frame.
				title.mouseClicked(null);
				return null;
			}
		});
		String shown = JobTestSupport.text(ui.getResultDetailsView());
		List<ResultBeanItem> datasets = ui.getResultDetailsView().getItemsToShow();
		assertTrue(shown, datasets.size() > 1);
		for (ResultBeanItem d : datasets) {
			// Each dataset line is the observatory abbreviation, a colon and newline, the id,
			// three spaces, then the start date.
			assertTrue(shown, shown.contains(((DatasetTO) d).getObservatoryAbbreviation() + ":\n" + ((DatasetTO) d).getDatasetId() + "   "
					+ CfaDateUtils.formatCompleteDate(((DatasetTO) d).getStartDate())));
		}
		run(new Callable<Object>() {
			public Object call() {
				ui.getPostCardView().close();
				return null;
			}
		});
		clickThumbnail(1);
		assertTrue(ui.getPostCardView().isShowing());
		assertEquals(ui.getResultDetailsView().getPostcards().get(1), ui.getPostCardView().getCurrentPostcard());
	}

	private static void clickThumbnail(final int index) throws Exception {
		run(new Callable<Object>() {
			public Object call() {
				Component item = JobTestSupport.find(ui.getResultDetailsView(), PostCardItem.class).get(index);
				// A single BUTTON1 click at (5,5) on the thumbnail.
				item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false,
						MouseEvent.BUTTON1));
				return null;
			}
		});
	}

	/** Switches the request to the table format, lists the first experiment's datasets and presses the first details button. */
	private static DatasetTO showDatasetDetails() throws Exception {
		setFormat(TabularFormat.TABLE);
		run(new Callable<Object>() {
			public Object call() {
				TableExperimentsResultsView experiments = JobTestSupport.find(ui.getAssociatedFrame(), TableExperimentsResultsView.class).get(0);
				JobTestSupport.button(experiments, "Datasets").doClick();
				return null;
			}
		});
		run(new Callable<Object>() {
			public Object call() {
				TableDatasetsResultsView datasets = JobTestSupport.find(ui.getAssociatedFrame(), TableDatasetsResultsView.class).get(0);
				JobTestSupport.button(datasets, "Dataset details").doClick();
				return null;
			}
		});
		// The details view's current item is read back after the run finishes waiting, so it is
		// the dataset just pressed.
		return (DatasetTO) ui.getResultDetailsView().getItemToShow();
	}

	/** Changes the format of the data request's results, as the format buttons do once confirmed. */
	private static void setFormat(final TabularFormat format) throws Exception {
		run(new Callable<Object>() {
			public Object call() throws Exception {
				JobTestSupport.find(ui.getAssociatedFrame(), JPanelResultsView.class).get(0).setTabularFormat(format);
				return null;
			}
		});
	}

	/**
	 * Returns the callable's value only after JobTestSupport.idle, so assertions see the finished
	 * result.
	 */
	private static <T> T run(Callable<T> call) throws Exception {
		T value = JobTestSupport.onEdt(call);
		JobTestSupport.idle();
		return value;
	}

	/** Details that showed a plot, then a list of datasets or of plot panels, detach as the details of the list's first item. */
	@Test
	public void detachedListDetailsNameTheirFirstItem() throws Exception {
		final DatasetTO dataset = showDatasetDetails();
		final ResultDetailsView details = ui.getResultDetailsView();
		// A plot panel built here, with id C1_CP_PEA_MOMENTS and experiment PEACE, rather than one
		// taken from the results.
		final PanelTO panel = new PanelTO();
		panel.setPanelId("C1_CP_PEA_MOMENTS");
		panel.setPanelExperiment("PEACE");
		assertEquals("Detached Details for Item " + dataset.getGuiName() + ", Detached Details for Item C1_CP_PEA_MOMENTS",
				run(new Callable<String>() {
					public String call() throws Exception {
						List<String> postcards = details.getPostcards();
						// The view first shows a single postcard, then a one-dataset list. The
						// first clone must then name the dataset by its GUI name, not by the
						// postcard.
						details.updatePanel(postcards.get(0), postcards);
						details.updatePanel(java.util.Arrays.<ResultBeanItem> asList(dataset), postcards);
						String first = details.createClone().getViewProperties().getTitle();
						details.updatePanel(java.util.Arrays.<ResultBeanItem> asList(panel), new java.util.ArrayList<String>());
						// Both titles are joined with ", " so that one assertEquals checks both
						// detach cases.
						return first + ", " + details.createClone().getViewProperties().getTitle();
					}
				}));
	}
}
