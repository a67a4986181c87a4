package esac.archive.cfa.cl.ui.view.panel;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.thread.SwingWorker;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.UIArchiveException;
import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.ActionHandler;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Floating view with the data coverage of an experiment: the chart the server draws from the
 * inventory of the experiment's datasets.
 */
public class DataAvailabilityView extends AbstractView {

	private static final long serialVersionUID = -5208427410931563544L;
	private static final Logger logger = Utils.getLogger(DataAvailabilityView.class);

	private JLabel chartLabel;
	private String experimentName;

	/**
	 * @param mainObject the application
	 */
	public DataAvailabilityView(UICfa mainObject) {
		super(mainObject, "Data Availability");
	}

	/** {@inheritDoc} */
	public Component initViewComponent() {
		chartLabel = new JLabel("", SwingConstants.CENTER);
		return new JScrollPane(chartLabel);
	}

	/** @param experimentName the experiment whose coverage is shown by the next update */
	public void setExperimentName(String experimentName) {
		this.experimentName = experimentName;
	}

	/** Asks the server for the coverage chart of the experiment and shows it. */
	public void updatePanel() {
		final String experiment = experimentName;
		final UICfa main = (UICfa) getMainObject();
		final UserTO user = main.getCurrentUser() != null ? main.getCurrentUser() : CfaUtils.getAnonymousUser();
		chartLabel.setIcon(null);
		chartLabel.setText("Loading the data availability of " + experiment + "...");
		CfaUtils.assignTaskToThreadPool(new SwingWorker(main.getGlobalComponents(), this) {
			private BufferedImage chart;

			public void work() throws Exception {
				String url = ActionHandler.doGetDataAvailability(experiment, user);
				if (Utils.isEmpty(url)) {
					throw new UIArchiveException("empty.result");
				}
				logger.debug("Data availability of " + experiment + ": " + url);
				chart = ImageIO.read(new URL(url));
				if (chart == null) {
					throw new UIArchiveException("invalid.result");
				}
			}

			public void update() {
				chartLabel.setText(null);
				chartLabel.setIcon(new ImageIcon(chart));
			}

			public void showError(Exception e) {
				chartLabel.setText("No data availability for " + experiment);
				CfaViewUtils.showError(e, "Data Availability", getParentFrame());
			}
		}, getParentFrame(), "Data Availability");
	}
}
