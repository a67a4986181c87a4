package esac.archive.cfa.cl.ui.view.panel.details;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.common.model.transferobjects.PanelTO;
import esac.archive.cfa.cl.ui.view.panel.details.AbstractDetailsView.ItemDetailsModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * The graphical-product panels of a plot: for each, its experiment and identifier.
 */
public class PanelTitleView extends JPanel {

	private static final long serialVersionUID = 6861290432374921735L;

	/**
	 * @param mainObject the application
	 * @param panels the panels, in plot order
	 */
	public PanelTitleView(UICfa mainObject, List<ResultBeanItem> panels) {
		List<ItemDetailsModel> data = new ArrayList<ItemDetailsModel>();
		for (ResultBeanItem item : panels) {
			PanelTO panel = (PanelTO) item;
			data.add(new ItemDetailsModel(panel.getPanelExperiment() + ":", panel.getPanelId()));
		}
		AbstractDetailsView.fillPanel(this, "Plot Panels", data);
	}
}
