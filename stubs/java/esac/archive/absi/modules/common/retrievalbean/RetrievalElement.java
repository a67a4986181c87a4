// Stand-in for the unavailable framework: replaces its data retrieval request element.
package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * One product to retrieve, described by named values. Equal when the values are equal.
 */
public class RetrievalElement implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Hashtable<String, Object> values;

	/**
	 * @param values the describing values (kept, not copied)
	 */
	public RetrievalElement(Hashtable<String, Object> values) {
		this.values = values;
	}

	/**
	 * @param key the value name
	 * @param value the value
	 */
	public void setValue(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * @param key the value name
	 * @return the value, null when absent
	 */
	public Object getValue(String key) {
		return values.get(key);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof RetrievalElement && values.equals(((RetrievalElement) o).values);
	}

	@Override
	public int hashCode() {
		return values.hashCode();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
