/*
 * Builds the read-only metadata panel of one dataset parameter on top of AbstractDetailsView. The
 * base constructor calls back getDetailsTitle and getItemDetails, which cast the item to
 * ParameterTO, so any other item type throws during construction.
 */
package esac.archive.cfa.cl.ui.view.panel.details;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Metadata of a dataset parameter.
 */
public class ParameterView extends AbstractDetailsView {

	private static final long serialVersionUID = 3542911402712334568L;

	/**
	 * @param mainObject the application
	 * @param item the parameter
	 */
	public ParameterView(UICfa mainObject, ResultBeanItem item) {
		super(mainObject, item);
	}

	/** @return the parameter shown */
	public ParameterTO getCastedParameter() {
		return (ParameterTO) getItemToShow();
	}

	/** {@inheritDoc} */
	public String getDetailsTitle() {
		// The border title repeats the parameter id that is also shown in the first row.
		return "Details [" + getCastedParameter().getParameterId() + "]";
	}

	/** {@inheritDoc} */
	public List<ItemDetailsModel> getItemDetails() {
		ParameterTO parameter = getCastedParameter();
		// All seven values are plain text; a null one becomes empty text rather than being
		// dropped, so the row layout stays fixed.
		List<ItemDetailsModel> data = new ArrayList<ItemDetailsModel>();
		data.add(new ItemDetailsModel("Parameter Id:", parameter.getParameterId()));
		data.add(new ItemDetailsModel("Description:", parameter.getCatDescription()));
		data.add(new ItemDetailsModel("Type:", parameter.getType()));
		data.add(new ItemDetailsModel("Entity:", parameter.getEntity()));
		data.add(new ItemDetailsModel("Property:", parameter.getProperty()));
		data.add(new ItemDetailsModel("Units:", parameter.getUnits()));
		data.add(new ItemDetailsModel("Quality:", parameter.getQuality()));
		return data;
	}
}
