/*
 * Builds mock experiment results for display in the same way as the dataset bean. Each fill clears
 * the items, reloads them from the experiment mock set, sorts by the first OrderBy and keeps one
 * page. customizeForDisplay and updatePagination both go through fillExperimentResults, and
 * customizeForDisplay then stores the pagination. The id given to the constructor is not kept,
 * since setItemID does nothing here.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExperimentResultBean extends MockCfaResultBean {
	private static final long serialVersionUID = 7642764475558514864L;

	public ExperimentResultBean(String itemID) {
		initialize(itemID);
	}

	public ExperimentResultBean() {
		this(null);
	}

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
		fillExperimentResults(pgItem, orderByList);
		setPaginationRB(pgItem);
	}

	/**
	 * Method intended to sort query results
	 */
	public void sortExperimentResults(List<OrderBy> orderByList) {
		// Only the first OrderBy counts. A null or empty list or no items skips sorting, and a null
		// ascending flag fails on unboxing. Only EXPERIMENT NAME, DESCRIPTION and LONG_NAME sort.
		if (orderByList != null && !orderByList.isEmpty() && getResultBeanItems().size() > 0) {
			// The item is cast to AttributeItem, so an OrderBy holding any other item type throws
			// ClassCastException.
			final AttributeItem attrItem = (AttributeItem) orderByList.get(0).getItem();
			final Boolean isAscending = orderByList.get(0).getAscOrder();
			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("EXPERIMENT")) {
				if (attrItem.getAttributeName().equalsIgnoreCase("NAME")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new ExperimentNameAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new ExperimentNameDescendingComparator());
					}
				} else if (attrItem.getAttributeName().equalsIgnoreCase("DESCRIPTION")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new ExperimentDescAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new ExperimentDescDescendingComparator());
					}
				} else if (attrItem.getAttributeName().equalsIgnoreCase("LONG_NAME")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new ExperimentLongNameAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new ExperimentLongNameDescendingComparator());
					}
				}
			}
		}
	}

	public void fillExperimentResults(PaginationRB pagination, List<OrderBy> orderByList) {
		// Clears first so repeated fills do not accumulate duplicate experiments.
		resetResultBeanItems();
		// ASC / DESC sorting
		getResultBeanItems().addAll((List) getMockBeanItems());
		// Sorting happens on the full list so the page reflects the overall order.
		sortExperimentResults(orderByList);
		// With null pagination every sorted experiment stays in the result.
		if (pagination != null) {
			// STEP 2 - Apply Client-Side PAGINATION
			final int pageNr = pagination.getPage();
			final int size = pagination.getPageSize();
			// Position the pointer
			final int offset = (pageNr - 1) * size;
			List<?> expList = getResultBeanItems();
			List<ExperimentTO> newExpList = new ArrayList<ExperimentTO>();
			for (int i= 0; i < size && (i + offset) < expList.size(); i++) {
				newExpList.add((ExperimentTO)expList.get(i + offset));
			}
			// The page slice is already copied, so removing the full list and adding the slice
			// back leaves only that page.
			getResultBeanItems().removeAll(expList);
			getResultBeanItems().addAll(newExpList);
		}
	}

	@Override
	public List<?> getMockBeanItems() {
		return MockExperimentItems.getExperimentResults().getResultBeanItems();
	}

	@Override
	public void updatePagination(PaginationRB pagination,
			List<OrderBy> orderByList) {
		// A page change repeats the whole fill, re-reading and re-sorting the mock experiments.
		fillExperimentResults(pagination, orderByList);
	}
}
