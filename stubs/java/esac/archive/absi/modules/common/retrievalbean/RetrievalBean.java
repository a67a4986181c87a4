// Stand-in for the unavailable framework: replaces its data retrieval request.
package esac.archive.absi.modules.common.retrievalbean;

import java.io.Serializable;
import java.util.Set;

/**
 * A data retrieval request: who asks, how to package, and what to retrieve.
 */
public class RetrievalBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String userName;
	private final String packaging;
	private final Set<RetrievalElement> elements;
	private String email;

	/**
	 * @param userName the requesting user
	 * @param packaging the packaging, e.g. "TARGZ", "PNG" or "LOOSE"
	 * @param elements the products to retrieve
	 */
	public RetrievalBean(String userName, String packaging, Set<RetrievalElement> elements) {
		this.userName = userName;
		this.packaging = packaging;
		this.elements = elements;
	}

	/** @return the requesting user */
	public String getUserName() {
		return userName;
	}

	/** @return the packaging */
	public String getPackaging() {
		return packaging;
	}

	/** @return the products to retrieve */
	public Set<RetrievalElement> getElements() {
		return elements;
	}

	/** @param email the e-mail address to notify */
	public void setEmail(String email) {
		this.email = email;
	}
}
