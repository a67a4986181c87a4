// Stand-in for the unavailable framework: replaces its query bean ordering item.
package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * Orders query results by an attribute.
 */
public class OrderBy implements Serializable {

	private static final long serialVersionUID = 1L;

	private final AttributeItem item;
	private final Boolean ascOrder;

	/**
	 * Ascending order.
	 * @param item the attribute to order by
	 */
	public OrderBy(AttributeItem item) {
		this(item, Boolean.TRUE);
	}

	/**
	 * @param item the attribute to order by
	 * @param ascOrder true for ascending, false for descending
	 */
	public OrderBy(AttributeItem item, Boolean ascOrder) {
		this.item = item;
		this.ascOrder = ascOrder;
	}

	/** @return the attribute to order by */
	public SelectionItem getItem() {
		return item;
	}

	/** @return true for ascending */
	public Boolean getAscOrder() {
		return ascOrder;
	}

	OrderBy copy() {
		return new OrderBy(item.copy(), ascOrder);
	}

	@Override
	public String toString() {
		return item + (ascOrder.booleanValue() ? " ASC" : " DESC");
	}
}
