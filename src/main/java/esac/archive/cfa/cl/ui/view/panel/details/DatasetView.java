/*
 * Builds the read-only metadata panel of one dataset on top of AbstractDetailsView. The base
 * constructor runs initViewComponent, which calls back getDetailsTitle and getItemDetails and lays
 * out one row per model in list order. Both read the item through getCastedDataset, so an item
 * that is not a DatasetTO fails with a ClassCastException while the panel is still being built,
 * before this constructor's own body runs.
 */
package esac.archive.cfa.cl.ui.view.panel.details;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaDateUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Metadata of a dataset, with the details of its observatory.
 */
public class DatasetView extends AbstractDetailsView {

	private static final long serialVersionUID = -6325270787140862012L;

	/**
	 * @param mainObject the application
	 * @param item the dataset
	 */
	public DatasetView(UICfa mainObject, ResultBeanItem item) {
		super(mainObject, item);
	}

	/** @return the dataset shown */
	public DatasetTO getCastedDataset() {
		return (DatasetTO) getItemToShow();
	}

	/** {@inheritDoc} */
	public String getDetailsTitle() {
		return "Details [" + getCastedDataset().getDatasetId() + "]";
	}

	/** {@inheritDoc} */
	public List<ItemDetailsModel> getItemDetails() {
		// The rows appear in the order added here; a null getter result is turned into empty text
		// by createItemPanel, so every row always shows, even when the dataset lacks that field.
		DatasetTO dataset = getCastedDataset();
		List<ItemDetailsModel> data = new ArrayList<ItemDetailsModel>();
		data.add(new ItemDetailsModel("Dataset Id:", dataset.getDatasetId()));
		data.add(new ItemDetailsModel("Title:", dataset.getTitle()));
		data.add(new ItemDetailsModel("Experiment:", dataset.getExperimentName()));
		data.add(new ItemDetailsModel("Observatory:", dataset.getObservatoryAbbreviation()));
		// The description is passed as a ready component, so createItemPanel places it as is
		// instead of wrapping it again.
		data.add(new ItemDetailsModel("Description:", CfaViewUtils.createScrollTextArea(dataset.getDescription(), 0, null)));
		data.add(new ItemDetailsModel("Data Type:", dataset.getDataType()));
		data.add(new ItemDetailsModel("Processing Level:", dataset.getProcessingLevel()));
		data.add(new ItemDetailsModel("Units:", dataset.getUnits()));
		data.add(new ItemDetailsModel("Coverage:", CfaDateUtils.formatCompleteDate(dataset.getStartDate()) + " - "
				+ CfaDateUtils.formatCompleteDate(dataset.getEndDate())));
		// CEF datasets show the fixed name CEF; all others show their file extension.
		data.add(new ItemDetailsModel("File Format:", dataset.isCEF() ? "CEF" : dataset.getFileExtension()));
		return data;
	}
}
