// Stand-in for the unavailable framework: replaces its result bean item (one result row).
package esac.archive.absi.modules.common.resultbean;

import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;

import java.util.HashMap;
import java.util.Map;

/**
 * One result row; transfer objects extend it. Extra named values are held as attributes.
 */
public class ResultBeanItem implements IResultBeanItem {

	private static final long serialVersionUID = 1L;

	private final HashMap<String, Object> attributes = new HashMap<String, Object>();

	/**
	 * @param name the attribute name
	 * @return its value, null when not set
	 */
	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	/**
	 * @param name the attribute name
	 * @param value its value
	 */
	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	/** @return all attributes by name (live map) */
	public Map<String, Object> getAttributes() {
		return attributes;
	}
}
