// Stand-in for the unavailable framework: replaces its result bean itself: a query result.
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A query result: its items, a read cursor over them, and page information.
 */
public class ResultBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<IResultBeanItem> items = new ArrayList<IResultBeanItem>();
	private int cursor;
	private PaginationRB paginationRB;

	/**
	 * @param item the item to append
	 */
	public void addItem(IResultBeanItem item) {
		items.add(item);
	}

	/** @return the number of items */
	public int size() {
		return items.size();
	}

	/**
	 * The live item list, typed as the caller needs.
	 * @param <T> the item type the caller expects
	 * @return the items
	 */
	@SuppressWarnings("unchecked")
	public <T extends IResultBeanItem> List<T> getResultBeanItems() {
		return (List<T>) items;
	}

	/** @return whether the cursor has an item left */
	public boolean hasNextItem() {
		return cursor < items.size();
	}

	/** @return the item at the cursor, moving the cursor on */
	public Object nextItem() {
		return items.get(cursor++);
	}

	/** @return the page information */
	public PaginationRB getPaginationRB() {
		return paginationRB;
	}

	/** @param paginationRB the page information */
	public void setPaginationRB(PaginationRB paginationRB) {
		this.paginationRB = paginationRB;
	}
}
