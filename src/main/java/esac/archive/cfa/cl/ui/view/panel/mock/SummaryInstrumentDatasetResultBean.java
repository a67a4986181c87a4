package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Mock bean listing the summary datasets linked to an instrument, matched by name prefix.
 */
public class SummaryInstrumentDatasetResultBean extends
					SummaryDatasetResultBean {

	private static final long serialVersionUID = 8072685835410221662L;

	private String _instrumentId;
	
	/**
	 * @param instrName
	 */
	protected SummaryInstrumentDatasetResultBean(String instrName) {
	
		super(instrName);
	}


	/**
	 * Set the itemID. Instrument name is the item id
	 * @param itemID
	 */
	@Override
	protected void setItemID(String itemID) {
	
		// Trims the last character, so "XY9" becomes "XY". itemID must be at least one character
		// long.
		this._instrumentId = itemID.substring(0,itemID.length()-1);
	}
	
	
	
	/**
	 * Filter only the Datasets that belong to _instrumentId.
	 * A Dataset could be linked to several Instruments
	 */
	@Override
	public List<?> getMockBeanItems() {
	
		List<DatasetTO> instrDatasetsList = new ArrayList();
		List<?> datasetsBean = MockDatasetItems.getSummaryDatasetResults().getResultBeanItems();
		DatasetTO d = null;
		
		List<InstrumentTO> instrsList;
		for (int j = 0 ; j < datasetsBean.size() ; j++) {
			d = (DatasetTO) datasetsBean.get(j);
			instrsList = d.getInstruments();
			for (int k = 0 ; k < instrsList.size() ; k++) {
				// Any instrument whose name starts with the trimmed id matches. The break adds the
				// dataset once.
				if (instrsList.get(k).getName().startsWith(_instrumentId)) {
					instrDatasetsList.add(d);
					break;
				}
			}
		}
		
		return instrDatasetsList;
	}
}
