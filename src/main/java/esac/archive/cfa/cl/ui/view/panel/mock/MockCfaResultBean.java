/*
 * Base for mock result beans. initialize sets the item ID, refills the item list from the
 * subclass's getMockBeanItems, and then builds a default pagination from the resulting item count.
 * Subclasses supply the source items and the display and pagination handling.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.helper.Constants;

import java.util.List;

public abstract class MockCfaResultBean extends ResultBean {

	private static final long serialVersionUID = -737694393901985063L;

	/**
	 * Pagination is built last because it reads the count of the items loaded just before it.
	 */
	protected void initialize(String itemID){
		setItemID(itemID);		
		resetResultBeanItems();
		getResultBeanItems().addAll((List) getMockBeanItems());
        
		resetPagination();
	}
	protected abstract void setItemID(String itemID);
	
	public void resetPagination(){
		
		// The result total is the full item count; 42 items gives 42 whatever the page size is.
		Integer numberOfResults = new Integer(getResultBeanItems().size());
		PaginationRB paginationRB = new PaginationRB(Constants.DEFAULT_PAGE_SIZE,
				new Integer(Constants.DEFAULT_PAGE_NUMBER.intValue()),
				numberOfResults);

		setPaginationRB(paginationRB); 
	}

	public abstract void customizeForDisplay(PaginationRB pagination, List<OrderBy> orderByList);
	
	public abstract void updatePagination(PaginationRB pagination, List<OrderBy> orderByList);

	public abstract List<?> getMockBeanItems();

	/**
	 * A null list is left as it is; otherwise every element is removed in place.
	 */
	public void resetResultBeanItems(){
		List<?> itemsList = getResultBeanItems();
		if (itemsList != null)
			if (itemsList.size()>0)
				getResultBeanItems().removeAll(itemsList);
	}
}
