// Stand-in for the unavailable framework: replaces its description of a combo box whose values come from the archive.
package esac.archive.absi.interfaces.cl.uiskeleton.model;

import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;

import java.util.Arrays;
import java.util.List;

/**
 * A combo box filled with the distinct values of one attribute, optionally constrained.
 */
public class ComboDataItemModel {

	private final String key;
	private final AttributeItem item;
	private final Condition constraint;
	private final List<OrderBy> orderByList;
	private final Object[] defaultValues;

	/**
	 * @param key the cache key of the values
	 * @param item the attribute whose values fill the combo
	 * @param constraint the filter on the values, may be null
	 * @param orderByList the ordering, null for the attribute ascending
	 * @param defaultValues the values to use when none can be loaded, may be null
	 * @param label the combo label (not shown by this stand-in)
	 */
	public ComboDataItemModel(String key, AttributeItem item, Condition constraint,
			List<OrderBy> orderByList, Object[] defaultValues, String label) {
		this.key = key;
		this.item = item;
		this.constraint = constraint;
		this.orderByList = orderByList;
		this.defaultValues = defaultValues;
	}

	/** @return the distinct-values query of the attribute */
	public QueryBean createQueryBean() {
		QueryBean query = new QueryBean();
		query.setDistinct(true);
		query.setSelectionItems(Arrays.<SelectionItem>asList(item));
		query.setSearchFilter(constraint);
		query.setOrderByList(orderByList != null ? orderByList : Arrays.asList(new OrderBy(item)));
		return query;
	}

	/** @return the cache key */
	public String getKey() {
		return key;
	}

	/** @return the values to use when none can be loaded, may be null */
	public Object[] getDefaultValues() {
		return defaultValues;
	}
}
