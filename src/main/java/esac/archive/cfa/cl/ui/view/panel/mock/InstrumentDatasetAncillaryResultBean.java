/*
 * Narrows the ancillary mock datasets to those listing one instrument by name, without regard to
 * case; DatasetResultBean sorts and pages the result on each fill. The constructor is protected,
 * so only this package or a subclass can create one.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

public class InstrumentDatasetAncillaryResultBean extends InstrumentDatasetResultBean{
    private static final long serialVersionUID = 5949487994462559383L;
    
    /**
     * Written only by the setItemID override below and read by getMockBeanItems; separate from the
     * parent's private field of the same name.
     */
    private String _instrumentId;

    protected InstrumentDatasetAncillaryResultBean(String instrName) {
        super(instrName);
    }
    
    @Override
    protected void setItemID(String itemID) {
        _instrumentId = itemID;
    }
    
	@Override
	public List<?> getMockBeanItems() {
		final List<DatasetTO> instrDatasetsList = new ArrayList<>();
		final List<?> datasetsBean = MockDatasetItems.getAncillaryDatasetResults().getResultBeanItems();
		DatasetTO d = null;
		List<InstrumentTO> instrsList = null;
		for (int i=0; i<datasetsBean.size(); i++) {
			d = (DatasetTO) datasetsBean.get(i);
			instrsList = d.getInstruments();
			// Stops at the first matching instrument so each dataset is added once; a null id
			// matches no instrument name.
			for (int j=0; j<instrsList.size(); j++) {
				if (instrsList.get(j).getName().equalsIgnoreCase(_instrumentId)) {
					instrDatasetsList.add(d);
					break;
				}
			}
		}
        return instrDatasetsList;
    }	
}
