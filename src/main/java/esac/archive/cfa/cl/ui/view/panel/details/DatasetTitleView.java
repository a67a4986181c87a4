package esac.archive.cfa.cl.ui.view.panel.details;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.cl.ui.view.panel.details.AbstractDetailsView.ItemDetailsModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;

/**
 * Metadata of a dataset title: its description, then the dataset of each spacecraft with its
 * coverage, and the date window asked for.
 */
public class DatasetTitleView extends JPanel {

	private static final long serialVersionUID = -1418237164911760345L;

	/**
	 * @param mainObject the application
	 * @param datasets the datasets of the title, one per spacecraft
	 * @param startDate start of the window asked for, or null
	 * @param endDate end of the window asked for, or null
	 */
	public DatasetTitleView(UICfa mainObject, List<ResultBeanItem> datasets, Date startDate, Date endDate) {
		DatasetTO first = (DatasetTO) datasets.get(0);
		List<ItemDetailsModel> data = new ArrayList<ItemDetailsModel>();
		data.add(new ItemDetailsModel("Title:", first.getTitle()));
		data.add(new ItemDetailsModel("Description:", CfaViewUtils.createScrollTextArea(first.getDescription(), 0, null)));
		for (ResultBeanItem item : datasets) {
			DatasetTO dataset = (DatasetTO) item;
			String observatory = dataset.getObservatoryAbbreviation();
			data.add(new ItemDetailsModel(observatory == null ? "" : observatory + ":", dataset.getDatasetId() + "   "
					+ CfaDateUtils.formatCompleteDate(dataset.getStartDate()) + " - "
					+ CfaDateUtils.formatCompleteDate(dataset.getEndDate())));
		}
		if (startDate != null || endDate != null) {
			data.add(new ItemDetailsModel("Time Range:", CfaDateUtils.formatCompleteDate(startDate) + " - "
					+ CfaDateUtils.formatCompleteDate(endDate)));
		}
		AbstractDetailsView.fillPanel(this, "Details [" + first.getGuiName() + "]", data);
	}
}
