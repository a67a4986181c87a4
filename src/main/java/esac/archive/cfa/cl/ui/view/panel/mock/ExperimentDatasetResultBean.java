/*
 * Narrows the main mock dataset set to datasets linked to a given experiment name, compared
 * without regard to case, and lets DatasetResultBean sort and page what remains.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.List;

public class ExperimentDatasetResultBean extends DatasetResultBean {
    private static final long serialVersionUID = 7802013011372017165L;
    
    /**
     * Holds the experiment name passed to setItemID; subclasses that override setItemID keep their
     * own copy instead.
     */
    private String _experimentId;

    public ExperimentDatasetResultBean(String expName) {
        super(expName);
    }
    
    @Override
    protected void setItemID(String itemID) {
        _experimentId = itemID;
    }

	@Override
	public List<?> getMockBeanItems() {
		List<DatasetTO> expDatasetsList = new ArrayList<DatasetTO>();
		List<?> datasetsBean = MockDatasetItems.getDatasetResults().getResultBeanItems();
		DatasetTO d = null;
		List<ExperimentTO> expsList = null;
		for (int i=0; i<datasetsBean.size(); i++) {
			d = (DatasetTO) datasetsBean.get(i);
			expsList = d.getExperiments();
			// The inner scan stops at the first matching experiment, so each dataset appears at
			// most once; a null id matches none.
			for (int j=0; j<expsList.size(); j++) {
				if (expsList.get(j).getName().equalsIgnoreCase(_experimentId)) {
					expDatasetsList.add(d);
					break;
				}
			}
		}
        return expDatasetsList;
    }		
}
