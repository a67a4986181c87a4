/*
 * Shows one instrument in the details panel. The item from the constructor is read as an
 * InstrumentTO, its name goes into the title, and getItemDetails returns five label/value rows.
 */
package esac.archive.cfa.cl.ui.view.panel.details;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

public class InstrumentView extends AbstractDetailsView {


	private static final long serialVersionUID = 1060383504364135525L;

	private static final String DETAILS_TITLE = "Details";

	public InstrumentView(UICfa mainObject, ResultBeanItem item) {
		super(mainObject, item);
	}

	/**
	 * Throws ClassCastException if the item is not an InstrumentTO; every accessor below repeats
	 * this cast.
	 */
	public InstrumentTO getCastedInstrument(){
		return (InstrumentTO)getItemToShow();
	}


	public String getDetailsTitle() {
		return DETAILS_TITLE+" ["+getCastedInstrument().getName()+"]";
	}

	/**
	 * Each row pairs a plain label with a string value. Attribute values are cast to String, so a
	 * non-String value throws ClassCastException, while a null attribute passes through the cast
	 * unchanged.
	 */
	public List<ItemDetailsModel> getItemDetails() {

		List<ItemDetailsModel> data = new ArrayList<ItemDetailsModel>(); 
		
		data.add(new ItemDetailsModel("Name:", getCastedInstrument().getName()));
		data.add(new ItemDetailsModel("Description:", getCastedInstrument().getDescription()));
		data.add(new ItemDetailsModel("Instr. Type:", (String) getCastedInstrument().getAttribute(new String("InstrumentTypes"))));
        data.add(new ItemDetailsModel("Measurement Type:", (String) getCastedInstrument().getAttribute(new String("MeasurementTypes"))));
        data.add(new ItemDetailsModel("Caveats:", (String) getCastedInstrument().getAttribute(new String("Caveats"))));
        return data;
    }

}
