/*
 * Narrows the mock science dataset results to those linked to one instrument. setItemID drops the
 * last character of the id and stores the rest as a prefix, and getMockBeanItems keeps each
 * dataset having an instrument whose name starts with that prefix.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter only the science Datasets of an instrument
 *
 */
public class SummaryInstrumentDatasetScienceResultBean extends SummaryInstrumentDatasetResultBean {

	private static final long serialVersionUID = 5968155289256289007L;

	private String _instrumentId;
	/**
	 * @param instrName
	 */
	protected SummaryInstrumentDatasetScienceResultBean(String instrName) {
	
		super(instrName);

	}
	
	/**
	 * Set the itemID. Instrument name is the item id
	 * @param itemID
	 */
	@Override
	protected void setItemID(String itemID) {
	
		// Example: an id of "ABC1" stores "ABC"; an empty id makes substring throw
		// StringIndexOutOfBoundsException.
		this._instrumentId = itemID.substring(0,itemID.length()-1);
	}

	
	
	@Override
	public List<?> getMockBeanItems() {
	
		List<DatasetTO> instrDatasetsList = new ArrayList();
		List<?> datasetsBean = MockDatasetItems.getSummaryScienceDatasetResults().getResultBeanItems();
		DatasetTO d = null;
		
		List<InstrumentTO> instrsList;
		for (int j = 0 ; j < datasetsBean.size() ; j++) {
			d = (DatasetTO) datasetsBean.get(j);
			instrsList = d.getInstruments();
			for (int k = 0 ; k < instrsList.size() ; k++) {
				// Case-sensitive prefix match; an empty stored prefix matches every dataset with
				// at least one instrument, and the break keeps each dataset once.
				if (instrsList.get(k).getName().startsWith(_instrumentId)) {
					instrDatasetsList.add(d);
					break;
				}
			}
		}
		
		return instrDatasetsList;
	}
	

}
