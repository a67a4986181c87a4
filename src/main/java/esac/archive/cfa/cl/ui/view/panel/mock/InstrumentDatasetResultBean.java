/*
 * Narrows the main mock dataset set to datasets listing a given instrument name, compared without
 * regard to case, and leaves sorting and paging to DatasetResultBean. The protected constructor
 * limits creation to this package and subclasses.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

public class InstrumentDatasetResultBean extends DatasetResultBean {

    private static final long serialVersionUID = 5829799214887509189L;

    /**
     * Holds the instrument name passed to setItemID; subclasses that override setItemID store
     * theirs in their own field.
     */
    private String _instrumentId;

    protected InstrumentDatasetResultBean(String instrName) {
        super(instrName);
    }

    @Override
    protected void setItemID(String itemID) {
        _instrumentId = itemID;
    }

    @Override
    public List<?> getMockBeanItems() {
        List<DatasetTO> instrDatasetsList = new ArrayList<>();
        final List<?> datasetsBean = MockDatasetItems.getDatasetResults().getResultBeanItems();
        DatasetTO d = null;
        List<InstrumentTO> instrsList = null;
        for (int i = 0; i < datasetsBean.size(); i++) {
            d = (DatasetTO) datasetsBean.get(i);
            instrsList = d.getInstruments();
            // The inner scan ends at the first matching instrument, so a dataset appears at most
            // once; a null id matches none.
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
