/*
 * Checks the data availability popup from the main window's toolbar. The test opens the popup and
 * picks ASPOC on the event thread, then waits for the application to go idle. It then reads the
 * availability view through its components' tooltips. Each tooltip that starts with "<html>"
 * counts as one dataset row: the first line is a dataset id and each later line is a date span.
 * Rows are checked against the MockDatasetItems datasets that list ASPOC among their experiments.
 */
package esac.archive.cfa.cl.ui.view.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.cfa.cl.ui.JobTestSupport;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.view.panel.mock.MockDatasetItems;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

/** Data availability (A24): the toolbar popup's experiment opens the coverage of its datasets. */
public class DataAvailabilityJobTest {

	/** Choosing ASPOC lists exactly the ASPOC datasets, each with spans inside its coverage. */
	@Test
	public void availabilityOfOneExperimentListsItsDatasets() throws Exception {
		// The finally block closes the UI even when an assertion fails.
		final UICfa ui = JobTestSupport.start();
		try {
			// Components are touched only inside onEdt, which runs the callable on the event
			// dispatch thread.
			JobTestSupport.onEdt(new Callable<Void>() {
				public Void call() {
					AbstractButton button = JobTestSupport.button(ui.getAssociatedFrame(), "Show the data availability of an experiment");
					// A press at (2,2) opens the popup. The first element of
					// MenuSelectionManager's selected path is then taken as that popup, and its
					// entries are scanned.
					button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false));
					for (MenuElement item : MenuSelectionManager.defaultManager().getSelectedPath()[0].getSubElements()) {
						if ("ASPOC".equals(((JMenuItem) item).getText())) {
							((JMenuItem) item).doClick();
						}
					}
					return null;
				}
			});
			JobTestSupport.idle();
			// Keyed by dataset id, so a dataset that lists ASPOC twice is stored once.
			Map<String, DatasetTO> expected = new HashMap<String, DatasetTO>();
			for (Object o : MockDatasetItems.getDatasetResults().getResultBeanItems()) {
				for (Object e : ((DatasetTO) o).getExperiments()) {
					if ("ASPOC".equals(((ExperimentTO) e).getName())) {
						expected.put(((DatasetTO) o).getDatasetId(), (DatasetTO) o);
					}
				}
			}
			// Days are compared as yyyy-MM-dd strings, whose text order matches date order, e.g.
			// "2005-03-01" < "2005-03-10".
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
			int rows = 0;
			for (JComponent c : JobTestSupport.find(ui.getDataAvailabilityView(), JComponent.class)) {
				String tip = c.getToolTipText();
				// Components without an HTML tooltip are not dataset rows.
				if (tip == null || !tip.startsWith("<html>")) {
					continue;
				}
				// For example, "<html>ID<br>2005-03-01 - 2005-03-02" gives ["ID", "2005-03-01 -
				// 2005-03-02"].
				String[] lines = tip.substring(6).split("<br>");
				DatasetTO dataset = expected.get(lines[0]);
				// Fails if the id is not an ASPOC dataset or the row has no span.
				assertTrue(tip, dataset != null && lines.length > 1);
				for (int i = 1; i < lines.length; i++) {
					String[] span = lines[i].split(" - ");
					assertTrue(tip, span[0].compareTo(day.format(dataset.getStartDate())) >= 0
							&& span[1].compareTo(day.format(dataset.getEndDate())) <= 0);
				}
				rows++;
			}
			// There must be exactly one row for each ASPOC dataset.
			assertEquals(expected.size(), rows);
			// The summary line uses the counted rows, e.g. "ASPOC: 3 datasets".
			assertTrue(JobTestSupport.text(ui.getDataAvailabilityView()).contains("ASPOC: " + rows + " datasets"));
		} finally {
			JobTestSupport.close(ui);
		}
	}
}
