/*
 * Shows how much of each dataset of an experiment the archive holds. updatePanel puts up a loading
 * message and fetches a map from dataset id to date spans on a pooled worker. On completion it
 * hands that map to showCoverage, which derives one common time window from all spans. It then
 * builds one form row per dataset, with a CoverageBar scaled to that window and the covered share
 * as a percentage. Every content swap goes through show, which replaces whatever mainPanel held,
 * and the worker reads the experiment name set before updatePanel is called.
 */
package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

/**
 * Floating view with the data coverage of an experiment: one bar per dataset over the whole time
 * span, filled where the server's inventory holds files, with the covered share of the span.
 */
public class DataAvailabilityView extends AbstractView {

	private static final long serialVersionUID = -5208427410931563544L;
	private static final Logger logger = Utils.getLogger(DataAvailabilityView.class);
	private static final String TITLE = "Data Availability";

	private JPanel mainPanel;
	private String experimentName;

	/**
	 * @param mainObject the application
	 */
	public DataAvailabilityView(UICfa mainObject) {
		super(mainObject, TITLE);
	}

	/** {@inheritDoc} */
	public Component initViewComponent() {
		// show writes into this panel, so it has to exist before any update runs.
		mainPanel = new JPanel(new BorderLayout());
		return new JScrollPane(mainPanel);
	}

	/** @param experimentName the experiment whose coverage is shown by the next update */
	public void setExperimentName(String experimentName) {
		this.experimentName = experimentName;
	}

	/** Asks the server for the coverage of the experiment's datasets and shows it. */
	public void updatePanel() {
		// Captured now so the worker and the check in update both see the experiment this request
		// was made for, even if setExperimentName is called meanwhile.
		final String experiment = experimentName;
		final UICfa main = (UICfa) getMainObject();
		// Without a logged-in user the request is made as the anonymous user.
		final UserTO user = main.getCurrentUser() != null ? main.getCurrentUser() : CfaUtils.getAnonymousUser();
		show(new JLabel("Loading the data availability of " + experiment + "..."));
		CfaUtils.assignTaskToThreadPool(new SwingWorker(main.getGlobalComponents(), this) {
			private Map<String, List<Date[]>> coverage;

			public void work() throws Exception {
				coverage = ActionHandler.doGetDataAvailability(experiment, user);
			}

			public void update() {
				// A reply for an experiment other than the current one is dropped, so a slow
				// earlier request cannot replace a newer view.
				if (experiment.equals(experimentName)) {
					showCoverage(experiment, coverage);
				}
			}

			public void showError(Exception e) {
				CfaViewUtils.showError(e, TITLE, getParentFrame());
			}
		}, getParentFrame(), TITLE);
	}

	/** Lays out one row per dataset: its id, its coverage bar and the covered share. */
	private void showCoverage(String experiment, Map<String, List<Date[]>> coverage) {
		// The window runs from the earliest start to the latest end over all datasets; spans
		// 2001-01-01 to 2001-03-01 and 2001-02-01 to 2001-06-01 give 2001-01-01 to 2001-06-01.
		long from = Long.MAX_VALUE, to = Long.MIN_VALUE;
		for (List<Date[]> spans : coverage.values()) {
			for (Date[] span : spans) {
				from = Math.min(from, span[0].getTime());
				to = Math.max(to, span[1].getTime());
			}
		}
		// Catches an empty map, where from stays Long.MAX_VALUE, and a zero-length window, which
		// would make the divisions by (to - from) below fail.
		if (from >= to) {
			show(new JLabel("No data of " + experiment + " in the archive."));
			return;
		}
		// Columns are margin, id label, gap, growing bar, gap, right-aligned percentage and
		// margin; the offset of 1 starts each row past the left margin.
		DefaultFormBuilder builder = new DefaultFormBuilder(new FormLayout(
				"4dlu, pref, 6dlu, fill:80dlu:grow, 6dlu, right:pref, 4dlu", ""), new JPanel());
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		builder.setLeadingColumnOffset(1);
		builder.appendSeparator(experiment + ": " + coverage.size() + " datasets, " + day.format(new Date(from)) + " - "
				+ day.format(new Date(to)));
		for (Map.Entry<String, List<Date[]>> dataset : coverage.entrySet()) {
			long covered = 0;
			StringBuilder tip = new StringBuilder("<html>" + dataset.getKey());
			for (Date[] span : dataset.getValue()) {
				covered += span[1].getTime() - span[0].getTime();
				tip.append("<br>").append(day.format(span[0])).append(" - ").append(day.format(span[1]));
			}
			CoverageBar bar = new CoverageBar(dataset.getValue(), from, to);
			bar.setToolTipText(tip.toString());
			// Covered time is divided by the whole window, so 30 covered days in a 120-day window
			// show 25 %.
			builder.append(dataset.getKey(), bar, new JLabel(Math.round(100.0 * covered / (to - from)) + " %"));
		}
		logger.debug("Data availability of " + experiment + ": " + coverage.size() + " datasets");
		show(builder.getPanel());
	}

	/** Puts the content (coverage rows or a message) in the view. */
	private void show(Component content) {
		mainPanel.removeAll();
		mainPanel.add(content, BorderLayout.NORTH);
		mainPanel.revalidate();
		mainPanel.repaint();
	}

	/** A horizontal bar filled over the covered spans of one dataset. */
	private static class CoverageBar extends JComponent {

		private static final long serialVersionUID = 1L;
		private final List<Date[]> spans;
		private final long from;
		private final long to;

		CoverageBar(List<Date[]> spans, long from, long to) {
			this.spans = spans;
			this.from = from;
			this.to = to;
			setPreferredSize(new Dimension(300, 12));
		}

		protected void paintComponent(Graphics g) {
			g.setColor(Color.LIGHT_GRAY);
			// The frame leaves one pixel free above and below, and the fill is drawn inside it
			// from y 2 with height minus 4.
			g.drawRect(0, 1, getWidth() - 1, getHeight() - 3);
			g.setColor(new Color(40, 140, 60));
			for (Date[] span : spans) {
				// Times map linearly so that from lands on 0 and to on width - 1; at width 301
				// over 100 days, day 25 lands on x 75, with the multiplication done first in long
				// arithmetic.
				int x0 = (int) ((span[0].getTime() - from) * (getWidth() - 1) / (to - from));
				int x1 = (int) ((span[1].getTime() - from) * (getWidth() - 1) / (to - from));
				// At least one pixel wide, so very short spans stay visible.
				g.fillRect(x0, 2, Math.max(1, x1 - x0), getHeight() - 4);
			}
		}
	}
}
