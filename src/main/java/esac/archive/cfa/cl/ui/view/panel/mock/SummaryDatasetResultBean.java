package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * This class represents the mock result bean for the datasets' summary list
 * resulted from a quering the back-end and following all of its sub-queries
 * within an entity. The entitity is identified by it's name.
 * 
 */

public class SummaryDatasetResultBean extends MockCfaResultBean {

	/** The serial version UID. */
	private static final long serialVersionUID = 534109774162784033L;

	/**
	 * Instantiates a new mock dataset result bean.
	 * 
	 */
	protected SummaryDatasetResultBean(String itemID) {
		initialize(itemID);
	}

	/**
	 * Instantiates a new summary dataset result bean.
	 * 
	 */
	public SummaryDatasetResultBean() {
		// A null item ID is passed. The items come from the summary dataset list whatever the ID.
		this(null);
	}

	/**
	 * The ID for this Result bean is a combination between entity name and the
	 * id of the entity: there is no identification of the entity's instance.
	 * 
	 * @see MockCfaResultBean#setItemID()
	 */
	@Override
	protected void setItemID(String itemID) {
	}

	/**
	 * The page is filled before pgItem is stored, so the items and the pagination describe the
	 * same request.
	 */
	@Override
	public void customizeForDisplay(final PaginationRB pgItem, final List<OrderBy> orderByList) {
		// Fills only the collection associated to the pagination item
		fillSummaryDatasetResults(pgItem, orderByList);
		setPaginationRB(pgItem); // To know the number of total objects
									// corresponding to the executed query
	}

	/**
	 * Sorts the returned results.
	 * 
	 * @param orderByList
	 *            the order criteria
	 */
	public void sortSummaryDatasetResults(List<OrderBy> orderByList) {
		// Only the first order criterion is applied; a null or empty list skips sorting. The item
		// must be an AttributeItem, and its ascending flag non-null.
		if (orderByList != null && !orderByList.isEmpty() && getResultBeanItems().size() > 0) {
			AttributeItem attrItem = (AttributeItem) orderByList.get(0).getItem();
			Boolean isAscending = orderByList.get(0).getAscOrder();

			// DATASET sorts by id, title, start date, end date or category. EXPERIMENT and
			// OBSERVATORY sort only by NAME. Any other entity or attribute keeps the mock order.
			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("DATASET")) {

				if (attrItem.getAttributeName().equalsIgnoreCase("DATASET_ID")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new DatasetIdAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new DatasetIdDescendingComparator());
					}
				} else if (attrItem.getAttributeName().equalsIgnoreCase("TITLE")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new DatasetTitleAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new DatasetTitleDescendingComparator());
					}
				} else if (attrItem.getAttributeName().equalsIgnoreCase("START_DATE")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new DatasetStartDateAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new DatasetStartDateDescendingComparator());
					}
				} else if (attrItem.getAttributeName().equalsIgnoreCase("END_DATE")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new DatasetEndDateAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new DatasetEndDateDescendingComparator());
					}
				} else if (attrItem.getAttributeName().equalsIgnoreCase("CATEGORY")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new DatasetSummaryCategoryAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new DatasetSummaryCategoryDescendingComparator());
					}
				}
			} else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("EXPERIMENT")) {
				if (attrItem.getAttributeName().equalsIgnoreCase("NAME")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new DatasetExperimentAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new DatasetExperimentDescendingComparator());
					}
				}
			}

			else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("OBSERVATORY")) {
				if (attrItem.getAttributeName().equalsIgnoreCase("NAME")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new DatasetObservatoryAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new DatasetObservatoryDescendingComparator());
					}
				}
			}
		}
	}

	/**
	 * Adds the requested subset according the pagination item and the specified
	 * ordering to the result bean items of this object.
	 * 
	 * @param pagination
	 *            the pagination item
	 * @param orderByList
	 *            the order by criteria related to the querying process
	 */
	public void fillSummaryDatasetResults(final PaginationRB pagination, List<OrderBy> orderByList) {

		// First reset
		resetResultBeanItems();
		// Starts from the full mock list on every call, so subclasses only need to change
		// getMockBeanItems.
		getResultBeanItems().addAll((List) getMockBeanItems());

		// Second: sorting if needed
		sortSummaryDatasetResults(orderByList);

		// Third: pagination
		if (pagination != null) {
			int pageNr = pagination.getPage();
			int size = pagination.getPageSize();
			// Pages count from 1: page 2 of size 25 gives offset 25 and items 25 to 49. A short
			// last page is just smaller.
			int offset = (pageNr - 1) * size;
			List<?> datasetList = getResultBeanItems();
			// The page is copied out first because the source items are removed right after.
			List<DatasetTO> newDatasetList = new ArrayList<DatasetTO>();
			for (int i = 0; i < size && (i + offset) < datasetList.size(); ++i) {
				newDatasetList.add((DatasetTO) datasetList.get(i + offset));

			}

			getResultBeanItems().removeAll(datasetList);
			getResultBeanItems().addAll(newDatasetList);
		}
	}

	// ------------
	// Methods for Customizing mock items
	// --------------------

	/**
	 * Gets the mock bean items.
	 * 
	 * @return the mock bean items
	 */
	@Override
	public List<?> getMockBeanItems() {
		return MockDatasetItems.getSummaryDatasetResults().getResultBeanItems();
	}

	/**
	 * Update pagination.
	 * 
	 * @param pagination
	 *            the pagination
	 * @param orderByList
	 *            the order by list
	 */
	@Override
	public void updatePagination(final PaginationRB pagination, List<OrderBy> orderByList) {
		// Reapplies sorting and paging from the full list. The stored pagination item is not
		// changed here.
		fillSummaryDatasetResults(pagination, orderByList);
	}
}
