// Stand-in for the unavailable framework: replaces its query bean literal error.
package esac.archive.absi.modules.common.querybean.exceptions;

/**
 * A literal value does not match its declared type.
 */
public class InvalidLiteralItemException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message the detail message
	 */
	public InvalidLiteralItemException(String message) {
		super(message);
	}
}
