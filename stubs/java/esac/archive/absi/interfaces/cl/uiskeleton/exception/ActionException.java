// Stand-in for the unavailable framework: replaces its exception for a failed user action.
package esac.archive.absi.interfaces.cl.uiskeleton.exception;

/**
 * A user action failed.
 */
public class ActionException extends UIArchiveException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param key the message key
	 */
	public ActionException(String key) {
		super(key);
	}
}
