// Stand-in for the unavailable archive UI framework: replaces its loader and cache of combo box values.
package esac.archive.absi.interfaces.cl.uiskeleton.helper;

import esac.archive.absi.interfaces.cl.uiskeleton.model.ComboDataItemModel;
import esac.archive.absi.modules.common.querybean.QueryBean;

import java.util.List;

/**
 * Loads the values of the combo boxes into the {@link CacheHandler}: fixed lists registered by
 * {@link #addComboData}, or values queried through {@link #requestComboData(QueryBean)} at start.
 */
public abstract class AbstractComboDataHandler {

	private static final String CACHE_PREFIX = "combo.";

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

	/** Loads the values of every combo of {@link #getComboDataList()} that is not cached. */
	public void loadComboData() {
		for (ComboDataItemModel item : getComboDataList()) {
			if (CacheHandler.get(CACHE_PREFIX + item.getKey()) == null) {
				Object[] values = requestComboData(item.createQueryBean());
				addComboData(item, values.length == 0 && item.getDefaultValues() != null ? item.getDefaultValues() : values);
			}
		}
	}

	/**
	 * Registers values for a combo.
	 * @param item the combo
	 * @param values its values
	 */
	protected void addComboData(ComboDataItemModel item, Object[] values) {
		CacheHandler.put(CACHE_PREFIX + item.getKey(), values);
	}
}
