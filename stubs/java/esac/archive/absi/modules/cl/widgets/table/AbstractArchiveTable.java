// Stand-in for the unavailable archive UI framework: common state of its two result tables.
package esac.archive.absi.modules.cl.widgets.table;

import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeSet;

/**
 * Rows, headers, row selection and query ordering shared by {@link ArchiveTable} and {@link ArchiveJTable}.
 * The table notifies its container with itself as subject, after setting the flag of what changed.
 */
abstract class AbstractArchiveTable extends Observable implements Tabular {

	protected final List<TableHeaderModel> headers;
	protected final List<List<Object>> rows;
	private final List<OrderBy> orderBy;
	private final TreeSet<Integer> selected = new TreeSet<Integer>();
	private boolean selectedRowsChanged;
	private boolean orderByChanged;

	AbstractArchiveTable(List<TableHeaderModel> headers, List<List<Object>> rows, Observer container,
			List<OrderBy> orderBy) {
		this.headers = headers == null ? new ArrayList<TableHeaderModel>() : headers;
		this.rows = rows == null ? new ArrayList<List<Object>>() : rows;
		this.orderBy = orderBy == null ? new ArrayList<OrderBy>() : new ArrayList<OrderBy>(orderBy);
		if (container != null) {
			addObserver(container);
		}
	}

	/**
	 * @return whether the notification being delivered is about the row selection
	 */
	public boolean hasSelectedRowsChanged() {
		return selectedRowsChanged;
	}

	/** {@inheritDoc} */
	public List<Integer> getSelectedRows() {
		return new ArrayList<Integer>(selected);
	}

	/**
	 * @return whether the notification being delivered is about the ordering
	 */
	public boolean hasOrderByChanged() {
		return orderByChanged;
	}

	/**
	 * @return the requested ordering, first criterion first
	 */
	public OrderBy[] getOrderby() {
		return orderBy.toArray(new OrderBy[orderBy.size()]);
	}

	boolean isRowSelected(int row) {
		return selected.contains(row);
	}

	/** Selects or deselects rows and notifies the container once if anything changed. */
	void selectRows(Collection<Integer> rowIndexes, boolean select) {
		boolean changed = false;
		for (Integer r : rowIndexes) {
			changed |= select ? selected.add(r) : selected.remove(r);
		}
		if (changed) {
			selectedRowsChanged = true;
			fire();
		}
	}

	/** @return all row indexes */
	List<Integer> allRows() {
		List<Integer> all = new ArrayList<Integer>();
		for (int i = 0; i < rows.size(); i++) {
			all.add(i);
		}
		return all;
	}

	/** Orders first by the attribute: ascending, or flipped if it already came first; then notifies. */
	void toggleOrder(AttributeItem key) {
		Boolean current = getDirection(key);
		boolean wasFirst = !orderBy.isEmpty() && same(orderBy.get(0), key);
		for (Iterator<OrderBy> it = orderBy.iterator(); it.hasNext();) {
			if (same(it.next(), key)) {
				it.remove();
			}
		}
		orderBy.add(0, new OrderBy(key, Boolean.valueOf(!(wasFirst && current.booleanValue()))));
		orderByChanged = true;
		fire();
	}

	/** @return TRUE/FALSE for ascending/descending if the query is ordered by the attribute, else null */
	Boolean getDirection(AttributeItem key) {
		for (OrderBy o : orderBy) {
			if (same(o, key)) {
				return o.getAscOrder() == null ? Boolean.TRUE : o.getAscOrder();
			}
		}
		return null;
	}

	/** @return the header title followed by an arrow when the query is ordered by its attribute */
	String headerText(TableHeaderModel h) {
		String text = h.isShowTitle() ? h.getTitle() : "";
		Boolean dir = h.getSortKey() == null ? null : getDirection(h.getSortKey());
		return dir == null ? text : text + (dir.booleanValue() ? " \u25B2" : " \u25BC");
	}

	/** @return the text shown for a plain cell value */
	static String cellText(Object value) {
		if (value instanceof Date) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
		}
		return value == null ? "" : value.toString();
	}

	private static boolean same(OrderBy o, AttributeItem key) {
		if (!(o.getItem() instanceof AttributeItem)) {
			return false;
		}
		AttributeItem a = (AttributeItem) o.getItem();
		return a == key || (a.getAttributeName() != null && a.getAttributeName().equalsIgnoreCase(key.getAttributeName())
				&& (a.getEntity() == null ? key.getEntity() == null : key.getEntity() != null
						&& String.valueOf(a.getEntity().getEntityName()).equals(key.getEntity().getEntityName())));
	}

	/** Notifies the container with this table as subject, then clears the change flags. */
	void fire() {
		setChanged();
		try {
			notifyObservers();
		} finally {
			selectedRowsChanged = false;
			orderByChanged = false;
			clearFlags();
		}
	}

	/** Clears a subclass's own change flags after a notification. */
	void clearFlags() {
	}
}
