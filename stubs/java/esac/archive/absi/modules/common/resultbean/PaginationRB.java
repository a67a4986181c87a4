// Stand-in for the unavailable framework: replaces its result bean page information.
package esac.archive.absi.modules.common.resultbean;

import java.io.Serializable;

/**
 * The page a result holds and the total number of results.
 */
public class PaginationRB implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Integer pageSize;
	private final Integer page;
	private final Integer total;

	/**
	 * @param pageSize the number of results per page
	 * @param page the page number
	 * @param total the number of results of the whole query
	 */
	public PaginationRB(Integer pageSize, Integer page, Integer total) {
		this.pageSize = pageSize;
		this.page = page;
		this.total = total;
	}

	/** @return the number of results per page */
	public Integer getPageSize() {
		return pageSize;
	}

	/** @return the page number */
	public Integer getPage() {
		return page;
	}

	/** @return the number of results of the whole query */
	public Integer getTotal() {
		return total;
	}
}
