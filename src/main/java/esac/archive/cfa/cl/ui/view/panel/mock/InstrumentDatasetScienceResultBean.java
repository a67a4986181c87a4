/*
 * Narrows the science mock datasets to those listing one instrument by name, without regard to
 * case. Sorting and paging come from DatasetResultBean, which calls getMockBeanItems on every
 * fill; the constructor is protected.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

public class InstrumentDatasetScienceResultBean extends InstrumentDatasetResultBean {

    private static final long serialVersionUID = -5065124420169912158L;
    
    /**
     * A separate field from the parent's private one of the same name; the setItemID override here
     * writes only this field, and only this class's getMockBeanItems reads it.
     */
    private String _instrumentId;

    protected InstrumentDatasetScienceResultBean(String instrName) {
        super(instrName);
    }

    @Override
    protected void setItemID(String itemID) {
        _instrumentId = itemID;
    }

    @Override
    public List<?> getMockBeanItems() {
        List<DatasetTO> instrDatasetsList = new ArrayList<DatasetTO>();
        final List<?> datasetsBean = MockDatasetItems.getScienceDatasetResults().getResultBeanItems();
        DatasetTO d = null;
        List<InstrumentTO> instrsList = null;
        for (int i = 0; i < datasetsBean.size(); i++) {
            d = (DatasetTO) datasetsBean.get(i);
            instrsList = d.getInstruments();
            // Stops at the first matching instrument so the dataset is added once; a null id
            // matches no instrument.
            for (int j = 0; j < instrsList.size(); j++) {
                if (instrsList.get(j).getName().equalsIgnoreCase(_instrumentId)) {
                    instrDatasetsList.add(d);
                    break;
                }
            }
        }
        return instrDatasetsList;
    }
}
