// Stand-in for the unavailable framework: replaces its query bean page request.
package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * The page of results a query asks for.
 */
public class PaginationQB implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Integer page;
	private final Integer pageSize;

	/**
	 * @param page the page number
	 * @param pageSize the number of results per page
	 */
	public PaginationQB(Integer page, Integer pageSize) {
		this.page = page;
		this.pageSize = pageSize;
	}

	/** @return the page number */
	public Integer getPage() {
		return page;
	}

	/** @return the number of results per page */
	public Integer getPageSize() {
		return pageSize;
	}

	@Override
	public String toString() {
		return "PAGE " + page + " SIZE " + pageSize;
	}
}
