// Stand-in for the unavailable framework: replaces its checked client exception.
package esac.archive.absi.interfaces.cl.uiskeleton.exception;

/**
 * Checked client error carrying a message key (the associated property).
 */
public class UIArchiveException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String associatedProperty;

	/**
	 * @param associatedProperty the message key, e.g. "empty.result"
	 */
	public UIArchiveException(String associatedProperty) {
		this(null, associatedProperty);
	}

	/**
	 * @param cause the cause, may be null
	 * @param associatedProperty the message key
	 */
	public UIArchiveException(Throwable cause, String associatedProperty) {
		super(associatedProperty, cause);
		this.associatedProperty = associatedProperty;
	}

	/** @return the message key */
	public String getAssociatedProperty() {
		return associatedProperty;
	}
}
