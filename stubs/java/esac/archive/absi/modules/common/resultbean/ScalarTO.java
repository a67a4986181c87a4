// Stand-in for the unavailable framework: replaces its result bean single-value item.
package esac.archive.absi.modules.common.resultbean;

/**
 * A result row holding one value (a query selecting one attribute).
 */
public class ScalarTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private final Object value;

	/**
	 * @param value the value
	 */
	public ScalarTO(Object value) {
		this.value = value;
	}

	/** @return the value */
	public Object getValue() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
