/*
 * Narrows the mock science dataset results to those linked to one experiment, matching names
 * case-insensitively. setItemID stores the name in this class's own field and getMockBeanItems
 * reads it; while it is unset, equalsIgnoreCase(null) returns false, so the list comes back empty.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.List;

public class SummaryExperimentDatasetScienceResultBean extends SummaryExperimentDatasetResultBean {

	private static final long serialVersionUID = 315631501517233781L;

	/**
	 * A separate field from the parent's private one; only this class's overrides read or write
	 * it.
	 */
	private String _experimentId;
	
	/**
	 * @param expName
	 */
	public SummaryExperimentDatasetScienceResultBean(String expName) {
		
		super(expName);
	}

	/**
	 * Set the itemID. Experiment name is the item id
	 * @param itemID
	 */
	@Override
	protected void setItemID(String itemID) {
	
		this._experimentId = itemID;
	}

	
	@Override
	public List<?> getMockBeanItems() {
	
		List<DatasetTO> expDatasetsList = new ArrayList();
		List<?> datasetsBean = MockDatasetItems.getSummaryScienceDatasetResults().getResultBeanItems();
		DatasetTO d = null;
		
		List<ExperimentTO> expsList;
		for (int i = 0 ; i < datasetsBean.size() ; i++) {
			d = (DatasetTO) datasetsBean.get(i);
			expsList = d.getExperiments();
			for (int j = 0 ; j < expsList.size() ; j++) {
				// The break adds each dataset at most once, even when several of its experiments
				// match.
				if (expsList.get(j).getName().equalsIgnoreCase(_experimentId)) {
					expDatasetsList.add(d);
					break;
				}
			}
		}
		
		return expDatasetsList;
	}

}
