// Stand-in for the unavailable framework: replaces its query bean itself: a complete query.
package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A query: selected items, distinct flag, search filter, ordering and pagination.
 */
public class QueryBean implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private boolean distinct;
	private List<SelectionItem> selectionItems;
	private Condition searchFilter;
	private List<OrderBy> orderByList;
	private PaginationQB paginationQB;

	/** @return whether duplicate results are dropped */
	public boolean isDistinct() {
		return distinct;
	}

	/** @param distinct whether duplicate results are dropped */
	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}

	/** @return the selected items */
	public List<SelectionItem> getSelectionItems() {
		return selectionItems;
	}

	/** @param selectionItems the selected items */
	public void setSelectionItems(List<SelectionItem> selectionItems) {
		this.selectionItems = selectionItems;
	}

	/** @return the filter, null for none */
	public Condition getSearchFilter() {
		return searchFilter;
	}

	/** @param searchFilter the filter, null for none */
	public void setSearchFilter(Condition searchFilter) {
		this.searchFilter = searchFilter;
	}

	/** @return the ordering, first item first */
	public List<OrderBy> getOrderByList() {
		return orderByList;
	}

	/** @param orderByList the ordering */
	public void setOrderByList(List<OrderBy> orderByList) {
		this.orderByList = orderByList;
	}

	/** @return the requested page */
	public PaginationQB getPaginationQB() {
		return paginationQB;
	}

	/** @param paginationQB the requested page */
	public void setPaginationQB(PaginationQB paginationQB) {
		this.paginationQB = paginationQB;
	}

	/** @return a deep copy of this query */
	@Override
	public Object clone() {
		QueryBean copy;
		try {
			copy = (QueryBean) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
		if (selectionItems != null) {
			copy.selectionItems = new ArrayList<SelectionItem>();
			for (SelectionItem s : selectionItems) {
				copy.selectionItems.add(s.copy());
			}
		}
		if (orderByList != null) {
			copy.orderByList = new ArrayList<OrderBy>();
			for (OrderBy o : orderByList) {
				copy.orderByList.add(o.copy());
			}
		}
		copy.searchFilter = searchFilter == null ? null : searchFilter.copy();
		copy.paginationQB = paginationQB == null ? null
				: new PaginationQB(paginationQB.getPage(), paginationQB.getPageSize());
		return copy;
	}

	/** @return an SQL-like text of the query */
	@Override
	public String toString() {
		return "SELECT " + (distinct ? "DISTINCT " : "") + selectionItems
				+ (searchFilter != null ? " WHERE " + searchFilter : "")
				+ (orderByList != null ? " ORDER BY " + orderByList : "")
				+ (paginationQB != null ? " " + paginationQB : "");
	}
}
