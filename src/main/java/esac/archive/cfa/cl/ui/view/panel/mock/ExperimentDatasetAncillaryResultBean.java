/*
 * Narrows the ancillary mock datasets to those linked to one experiment, matched by name without
 * regard to case. Sorting and paging come from DatasetResultBean, which calls getMockBeanItems on
 * every fill.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.List;

public class ExperimentDatasetAncillaryResultBean extends ExperimentDatasetResultBean {
    private static final long serialVersionUID = -6512217721372432658L;
    
    /**
     * Set only through setItemID and read by getMockBeanItems; it is separate from the parent's
     * private field of the same name.
     */
    private String _experimentId;
    
    public ExperimentDatasetAncillaryResultBean(String expName) {
        super(expName);
    }
    
    @Override
    protected void setItemID(String itemID) {
        _experimentId = itemID;
    }
    
	@Override
	public List<?> getMockBeanItems() {
		List<DatasetTO> expDatasetsList = new ArrayList<DatasetTO>();
		List<?> datasetsBean = MockDatasetItems.getAncillaryDatasetResults().getResultBeanItems();
		DatasetTO d = null;
		List<ExperimentTO> expsList = null;
		for (int i=0; i<datasetsBean.size(); i++) {
			d = (DatasetTO) datasetsBean.get(i);
			expsList = d.getExperiments();
			// Stops at the first matching experiment, so a dataset listing the experiment twice is
			// added once.
			for (int j=0; j<expsList.size(); j++) {
				// A null _experimentId matches nothing, since equalsIgnoreCase returns false for a
				// null argument.
				if (expsList.get(j).getName().equalsIgnoreCase(_experimentId)) {
					expDatasetsList.add(d);
					break;
				}
			}
		}
        return expDatasetsList;
    }		
}
