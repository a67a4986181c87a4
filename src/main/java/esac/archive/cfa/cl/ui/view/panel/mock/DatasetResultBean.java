/*
 * Builds mock dataset results for display. fillDatasetResults clears the items, reloads them from
 * getMockBeanItems, sorts them by the first OrderBy and then keeps one page of them.
 * customizeForDisplay and updatePagination both go through that fill, and customizeForDisplay then
 * stores the pagination object. Subclasses change only where the items come from, by overriding
 * getMockBeanItems, and may keep an id through setItemID, which this class ignores.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatasetResultBean extends MockCfaResultBean {
	private static final long serialVersionUID = 8890877918202058155L;
	
	/**
	 * Hands the id to initialize from the parent class; the no-argument constructor passes null.
	 */
	public DatasetResultBean(String itemID) {
	    initialize(itemID);
	}
	
	public DatasetResultBean() {
		this(null);
	}

    /**
     * Left empty because the plain dataset list is not narrowed by any id; the experiment and
     * instrument subclasses override it to store one.
     */
    @Override
    protected void setItemID(String itemID) {
        /* DO NOTHING */
    }
    
	 /*
     *
     * @function customizeForDisplay
     * Customize the bean for displaying the data page
     */
	@Override
	public void customizeForDisplay(PaginationRB pgItem, List<OrderBy> orderByList) {
		// The items are filled, sorted and paged before the pagination object is stored with them.
		fillDatasetResults(pgItem, orderByList);
		setPaginationRB(pgItem);
	}	
	
	/**
	 * Method intended to sort query results 
	 */
	public void sortDatasetResults(List<OrderBy> orderByList) {
		// Only the first OrderBy is used. A null or empty list or no items skips sorting, and a null
		// ascending flag fails on unboxing.
		if (orderByList != null && !orderByList.isEmpty() && getResultBeanItems().size() > 0) {
			// The item is cast to AttributeItem, so an OrderBy holding any other item type throws
			// ClassCastException here.
			AttributeItem attrItem = (AttributeItem) orderByList.get(0).getItem();
			Boolean isAscending = orderByList.get(0).getAscOrder();
			// Entity and attribute names match without regard to case; any pair not listed below
			// leaves the current order unchanged.
			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("DATASET")) {
				if(attrItem.getAttributeName().equalsIgnoreCase("DATASET_ID")) {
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
						Collections.sort(getResultBeanItems(), new DatasetCategoryAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new DatasetCategoryDescendingComparator());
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
			} else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("OBSERVATORY")) {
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

	public void fillDatasetResults(PaginationRB pagination, List<OrderBy> orderByList) {		
		// Clears the items first so that repeated calls do not pile up copies of the mock list.
		resetResultBeanItems();
		// ASC / DESC sorting
		getResultBeanItems().addAll((List) getMockBeanItems());
		// Sorting the full list before paging makes each page a slice of the overall order, not a
		// sorted copy of an unsorted slice.
		sortDatasetResults(orderByList);
		// With null pagination the whole sorted list stays as the result.
		if (pagination != null) {
			// STEP 2 - Apply Client-Side PAGINATION
			int pageNr = pagination.getPage();
			int size = pagination.getPageSize();
			// Position the pointer 
			int offset = (pageNr - 1) * size; 
			List<?> datasetList = getResultBeanItems();
			List<DatasetTO> newDatasetList = new ArrayList<DatasetTO>();
			// The loop stops at the list end, so the last page may be short and a page past the
			// end yields an empty list.
			for (int i = 0; i < size && (i + offset) < datasetList.size(); i++) {
				newDatasetList.add((DatasetTO) datasetList.get(i + offset));
			}
			// The slice is already copied out, so removing the full list and adding the slice back
			// leaves only the requested page.
			getResultBeanItems().removeAll(datasetList);
			getResultBeanItems().addAll(newDatasetList);
		}
	}

    @Override
	public List<?> getMockBeanItems() {
		// Returns the whole shared mock dataset set; the experiment and instrument subclasses
		// filter a similar set by their stored id.
		return MockDatasetItems.getDatasetResults().getResultBeanItems();
	} 
	
	@Override
	public void updatePagination(PaginationRB pagination,
			List<OrderBy> orderByList) {
		// Runs the full fill again, so a page change re-reads and re-sorts the mock items.
		fillDatasetResults(pagination, orderByList);
	}

}
