package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Instrument filter that reads the ancillary dataset results instead of the full summary list.
 */
public class SummaryInstrumentDatasetAncillaryResultBean extends
		SummaryInstrumentDatasetResultBean {

	private static final long serialVersionUID = -1725917731574892826L;

	private String _instrumentId;
	
	/**
	 * @param instrName
	 */
	protected SummaryInstrumentDatasetAncillaryResultBean(String instrName) {
	
		super(instrName);
	}

	/**
	 * Set the itemID. Instrument name is the item id
	 * @param itemID
	 */
	@Override
	protected void setItemID(String itemID) {
	
		// Drops the last character, so "AB3" becomes "AB". An empty itemID makes substring throw.
		this._instrumentId = itemID.substring(0,itemID.length()-1);
	}
	
	
	/**
	 * Filter only the Datasets that belong to _instrumentId.
	 * A Dataset could be linked to several Instruments
	 */
	@Override
	public List<?> getMockBeanItems() {
	
		List<DatasetTO> instrDatasetsList = new ArrayList();
		List<?> datasetsBean = MockDatasetItems.getSummaryAncillaryDatasetResults().getResultBeanItems();
		DatasetTO d = null;
		
		List<InstrumentTO> instrsList;
		for (int j = 0 ; j < datasetsBean.size() ; j++) {
			d = (DatasetTO) datasetsBean.get(j);
			instrsList = d.getInstruments();
			for (int k = 0 ; k < instrsList.size() ; k++) {
				// Case-sensitive prefix match, so "AB" also picks instruments "AB1" and "AB2". The
				// break keeps each dataset once.
				if (instrsList.get(k).getName().startsWith(_instrumentId)) {
					instrDatasetsList.add(d);
					break;
				}
			}
		}
		
		return instrDatasetsList;
	}

}
