// Stand-in for the unavailable framework: replaces its exception for a failed build of a view part.
package esac.archive.absi.interfaces.cl.uiskeleton.exception;

/**
 * Building a view, table or configuration failed.
 */
public class BuildingException extends UIArchiveException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param key the message key, e.g. "unknown.dataunit"
	 */
	public BuildingException(String key) {
		super(key);
	}
}
