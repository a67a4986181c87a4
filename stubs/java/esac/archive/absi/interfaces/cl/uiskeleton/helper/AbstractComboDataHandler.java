// Stand-in for the unavailable archive UI framework: replaces its loader and cache of combo box values.
package esac.archive.absi.interfaces.cl.uiskeleton.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.model.ComboDataItemModel;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.QueryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the values of the combo boxes: fixed lists registered by {@link #addComboData}, or values
 * queried through {@link #requestComboData(QueryBean)} and kept in the {@link CacheHandler} under
 * the key of {@link #getKeyComboData(Attribute, Condition)} (queried again after the cache is cleared).
 */
public abstract class AbstractComboDataHandler {

	private static final String CACHE_PREFIX = "combo.";
	private final Map<String, ComboDataItemModel> items = new HashMap<String, ComboDataItemModel>();
	private final Map<String, Object[]> fixedValues = new HashMap<String, Object[]>();

	/** Creates the handler. */
	protected AbstractComboDataHandler() {
	}

	/**
	 * @param q the distinct-values query of a combo
	 * @return the values
	 */
	public abstract Object[] requestComboData(QueryBean q);

	/** @return the combos to load at start */
	public abstract List<ComboDataItemModel> getComboDataList();

	/**
	 * @param a the attribute of the combo
	 * @param c its constraint, or null
	 * @return the cache key of the combo values
	 */
	public abstract String getKeyComboData(Attribute a, Condition c);

	/** Loads the values of every combo of {@link #getComboDataList()}. */
	public void loadComboData() {
		for (ComboDataItemModel item : getComboDataList()) {
			items.put(item.getKey(), item);
			getComboData(item.getKey());
		}
	}

	/**
	 * Registers fixed values for a combo.
	 * @param item the combo
	 * @param values its values
	 */
	protected void addComboData(ComboDataItemModel item, Object[] values) {
		items.put(item.getKey(), item);
		fixedValues.put(item.getKey(), values);
	}

	/**
	 * @param a the attribute of the combo
	 * @param c its constraint, or null
	 * @return the combo values, or null for an unknown combo
	 */
	public Object[] getComboData(Attribute a, Condition c) {
		return getComboData(getKeyComboData(a, c));
	}

	private synchronized Object[] getComboData(String key) {
		if (fixedValues.containsKey(key)) {
			return fixedValues.get(key);
		}
		Object[] values = (Object[]) CacheHandler.get(CACHE_PREFIX + key);
		ComboDataItemModel item = items.get(key);
		if (values == null && item != null) {
			values = requestComboData(item.createQueryBean());
			if (values.length == 0 && item.getDefaultValues() != null) {
				values = item.getDefaultValues();
			}
			CacheHandler.put(CACHE_PREFIX + key, values);
		}
		return values;
	}
}
