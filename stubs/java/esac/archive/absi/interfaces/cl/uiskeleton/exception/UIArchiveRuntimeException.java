// Stand-in for the unavailable framework: replaces its unchecked client exception.
package esac.archive.absi.interfaces.cl.uiskeleton.exception;

/**
 * Unchecked client error carrying a message key.
 */
public class UIArchiveRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String associatedProperty;

	/**
	 * @param cause the wrapped cause
	 * @param key the message key
	 */
	public UIArchiveRuntimeException(Throwable cause, String key) {
		super(key, cause);
		this.associatedProperty = key;
	}

	/** @return the message key */
	public String getAssociatedProperty() {
		return associatedProperty;
	}
}
