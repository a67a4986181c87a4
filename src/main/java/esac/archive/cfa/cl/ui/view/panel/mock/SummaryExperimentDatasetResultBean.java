package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Mock bean listing the summary datasets linked to one experiment, matched by experiment name.
 */
public class SummaryExperimentDatasetResultBean extends
		SummaryDatasetResultBean {

	private static final long serialVersionUID = 5645318263086016089L;

	private String _experimentId;

	/**
	 * @param expName
	 */
	protected SummaryExperimentDatasetResultBean(String expName) {
		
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

	
	/**
	 * Filter only the Datasets that belong to _experimentId.
	 * A Dataset could be linked to several Experiments
	 */
	@Override
	public List<?> getMockBeanItems() {
	
		// Matching datasets keep the order of the source list.
		List<DatasetTO> expDatasetsList = new ArrayList();
		List<?> datasetsBean = MockDatasetItems.getSummaryDatasetResults().getResultBeanItems();
		DatasetTO d = null;
		
		List<ExperimentTO> expsList;
		for (int i = 0 ; i < datasetsBean.size() ; i++) {
			d = (DatasetTO) datasetsBean.get(i);
			expsList = d.getExperiments();
			for (int j = 0 ; j < expsList.size() ; j++) {
				// The match ignores case. The break adds a dataset only once, even when several of
				// its experiments match.
				if (expsList.get(j).getName().equalsIgnoreCase(_experimentId)) {
					expDatasetsList.add(d);
					break;
				}
			}
		}
		
		return expDatasetsList;
	}

}
