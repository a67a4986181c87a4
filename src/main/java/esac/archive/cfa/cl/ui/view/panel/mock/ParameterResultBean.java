package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 * This class represents the mock result bean for the parameters list resulted
 * from a quering the back-end and following all of its sub-queries
 * within an entity. The entitity is identified by it's name.
 * 
 */

public class ParameterResultBean extends MockCfaResultBean {

	/** The serial version UID. */
	private static final long serialVersionUID = 7936947725968986136L;

	/**
	 * Instantiates a new mock parameter result bean.
	 * 
	 */
	protected ParameterResultBean(String itemID) {
		initialize(itemID);
	}

	/**
	 * Instantiates a new parameter result bean.
	 * 
	 */
	public ParameterResultBean() {
		// A null item ID is passed. getMockBeanItems ignores any ID, so every instance fills from
		// the same parameter list.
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
		fillParameterResults(pgItem, orderByList);
		setPaginationRB(pgItem); // To know the number of total objects
									// corresponding to the executed query
	}

	/**
	 * Sorts the returned results.
	 * 
	 * @param orderByList
	 *            the order criteria
	 */
	public void sortParameterResults(List<OrderBy> orderByList) {
		// Only the first order criterion is applied; a null or empty list skips sorting. The item
		// must be an AttributeItem, and its ascending flag non-null. Unknown entity or attribute
		// names keep the mock order.
		if (orderByList != null && !orderByList.isEmpty() && getResultBeanItems().size() > 0) {
			AttributeItem attrItem = (AttributeItem) orderByList.get(0).getItem();
			Boolean isAscending = orderByList.get(0).getAscOrder();

			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("PARAMETER")) {
				if (attrItem.getAttributeName().equalsIgnoreCase("PARAMETER_ID")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new ParameterIdAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new ParameterIdDescendingComparator());
					}
				} else if (attrItem.getAttributeName().equalsIgnoreCase("TYPE")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new ParameterTypeAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new ParameterTypeDescendingComparator());
					}
				}

				else if (attrItem.getAttributeName().equalsIgnoreCase("ENTITY")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new ParameterEntityAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new ParameterEntityDescendingComparator());
					}
				}

				else if (attrItem.getAttributeName().equalsIgnoreCase("UNITS")) {
					if (isAscending) {
						Collections.sort(getResultBeanItems(), new ParameterUnitAscendingComparator());
					} else {
						Collections.sort(getResultBeanItems(), new ParameterUnitDescendingComparator());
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
	public void fillParameterResults(final PaginationRB pagination, List<OrderBy> orderByList) {

		// First reset
		resetResultBeanItems();
		// Starts from the full mock list on every call, so sorting and paging never build on an
		// earlier page.
		getResultBeanItems().addAll((List) getMockBeanItems());

		// Second: sorting if needed
		sortParameterResults(orderByList);

		// Third: pagination
		if (pagination != null) {
			int pageNr = pagination.getPage();
			int size = pagination.getPageSize();
			// Pages count from 1: page 3 of size 10 gives offset 20 and items 20 to 29. A page
			// past the end leaves an empty list.
			int offset = (pageNr - 1) * size;
			List<?> parameterList = getResultBeanItems();
			// The page is copied out first because the source items are removed right after.
			List<ParameterTO> newParamList = new ArrayList<ParameterTO>();
			for (int i = 0; i < size && (i + offset) < parameterList.size(); ++i) {
				newParamList.add((ParameterTO) parameterList.get(i + offset));

			}

			getResultBeanItems().removeAll(parameterList);
			getResultBeanItems().addAll(newParamList);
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
		return MockParameterItems.getParameterResults().getResultBeanItems();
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
		fillParameterResults(pagination, orderByList);
	}
}
