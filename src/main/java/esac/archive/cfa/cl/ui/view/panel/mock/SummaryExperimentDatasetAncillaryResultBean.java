package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the mock result bean for the datasets summary list
 * related to an experiment, resulted from a quering the back-end and following
 * all of its sub-queries within an entity. The entitity is identified by it's
 * name.
 * 
 * 
 */
public class SummaryExperimentDatasetAncillaryResultBean extends SummaryExperimentDatasetResultBean {

	/** The serial version UID. */
	private static final long serialVersionUID = 5201269864356783854L;

	/** The associated experiment ID */
	private String _experimentId;

	/**
	 * Creates a new result bean for the datasets associated to an experiment.
	 * 
	 * @param expName
	 *            the experiment name.
	 */
	public SummaryExperimentDatasetAncillaryResultBean(String expName) {
		// The experiment name is passed up as the item ID. setItemID below keeps it for filtering.
		super(expName);
	}

	/**
	 * Sets the experiment ID.
	 * 
	 * @see MockResultBean#setItemID()
	 */
	@Override
	protected void setItemID(String itemID) {
		_experimentId = itemID;
	}

	/**
	 * Gets the mock bean items.
	 * 
	 * @return the mock bean items
	 */
	@Override
	public List<?> getMockBeanItems() {
		List<DatasetTO> expDatasetsList = new ArrayList<DatasetTO>();

		// Rebuilt on every call from the ancillary summary list, keeping only datasets linked to
		// the stored experiment.
		List<?> datasetsBean = MockDatasetItems.getSummaryAncillaryDatasetResults().getResultBeanItems();

		DatasetTO d = null;

		for (int i = 0; i < datasetsBean.size(); ++i) {
			d = (DatasetTO) datasetsBean.get(i);

			List<ExperimentTO> expsList = d.getExperiments();

			for (int j = 0; j < expsList.size(); ++j) {

				// Names match ignoring case, and a null stored value matches nothing. The break
				// adds each dataset at most once.
				if (expsList.get(j).getName().equalsIgnoreCase(_experimentId)) {
					expDatasetsList.add(d);
					break;
				}
			}
		}

		return expDatasetsList;
	}

}
