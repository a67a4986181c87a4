package esac.archive.cfa.cl.ui.view.panel.mock;

import java.util.List;

/**
 * 
 * This class represents the mock result bean for the datasets' summary list
 * resulted from a quering the back-end and following all of its sub-queries
 * within an entity. The entitity is identified by it's name.
 * 
 */

public class SummaryDatasetScienceResultBean extends SummaryDatasetResultBean {

	/** The serial version UID. */
	private static final long serialVersionUID = 7802013011372017165L;

	/**
	 * Instantiates a new mock dataset result bean.
	 * 
	 */
	public SummaryDatasetScienceResultBean() {
		// Uses the parent's protected constructor with no item ID, as the parent's no-argument
		// constructor does.
		super(null);
	}

	/**
	 * Gets the mock bean items.
	 * 
	 * @return the mock bean items
	 */
	@Override
	public List<?> getMockBeanItems() {
		// Only the source list differs: science summary datasets. Sorting and paging come from the
		// parent.
		return MockDatasetItems.getSummaryScienceDatasetResults().getResultBeanItems();
	}

}
