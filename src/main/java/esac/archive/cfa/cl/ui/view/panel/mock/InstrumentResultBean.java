/*
 * Serves the mock instrument list as a sortable, paginated result bean. Each display or pagination
 * call clears this bean's items and refills them from the shared MockInstrumentItems bean. It then
 * sorts them with an instrument comparator picked from the first OrderBy and trims them to the
 * requested page. Because each call starts again from the full source list, the result of an
 * earlier sort or page does not carry over.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstrumentResultBean extends MockCfaResultBean {

	private static final long serialVersionUID = 1405878571039419235L;

	/**
	 * initialize loads all mock instruments and builds a default pagination sized to them, so the
	 * bean is usable right after construction.
	 */
	protected InstrumentResultBean(String itemID) {
		initialize(itemID);
	}

	public InstrumentResultBean() {
		this(null);
	}

	protected void setItemID(String itemID) {

	}

	/**
	 * A null pgItem skips page trimming, and the null is still stored as the pagination.
	 */
	public void customizeForDisplay(PaginationRB pgItem,
			List<OrderBy> orderByList) {
		fillInstrumentResults(pgItem, orderByList);
		setPaginationRB(pgItem);

	}

	/**
	 * Only the first OrderBy entry is used. Entity and attribute names match ignoring case, and
	 * any other combination leaves the current order unchanged. A null or empty list or no items
	 * skips sorting.
	 */
	public void sortInstrumentResults(List<OrderBy> orderByList) {
		if (orderByList != null && !orderByList.isEmpty() && getResultBeanItems().size() > 0) {
			// The cast requires the first entry's item to be an AttributeItem; any other type
			// throws ClassCastException.
			AttributeItem attrItem = (AttributeItem) orderByList.get(0).getItem();
			Boolean isAscending = orderByList.get(0).getAscOrder();
			if (attrItem.getEntity().getEntityName().equalsIgnoreCase("INSTRUMENT")){
				if (attrItem.getAttributeName()
						.equalsIgnoreCase("NAME")){
					// isAscending is unboxed here, so a null getAscOrder throws
					// NullPointerException.
					if (isAscending)
						Collections.sort(getResultBeanItems(),new InstrumentNameAscendingComparator());
					else
						Collections.sort(getResultBeanItems(),new InstrumentNameDescendingComparator());
				}
				else if (attrItem.getAttributeName()
						.equalsIgnoreCase("DESCRIPTION")){
					if (isAscending)
						Collections.sort(getResultBeanItems(),new InstrumentDescAscendingComparator());
					else
						Collections.sort(getResultBeanItems(),new InstrumentDescDescendingComparator());
				}
			}
			else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("INSTRUMENT_TYPE")){
				if (attrItem.getAttributeName()
						.equalsIgnoreCase("TYPE")){
					if (isAscending)
						Collections.sort(getResultBeanItems(),new InstrumentTypeAscendingComparator());
					else
						Collections.sort(getResultBeanItems(),new InstrumentTypeDescendingComparator());
				}
			}
			else if (attrItem.getEntity().getEntityName().equalsIgnoreCase("MEASUREMENT_TYPE")){
				if (attrItem.getAttributeName()
						.equalsIgnoreCase("TYPE")){
					if (isAscending)
						Collections.sort(getResultBeanItems(),new InstrumentMeasurementTypeAscendingComparator());
					else
						Collections.sort(getResultBeanItems(),new InstrumentMeasurementTypeDescendingComparator());
				}
			}
		}
	}

	public void fillInstrumentResults(PaginationRB pagination,
			List<OrderBy> orderByList) {

		// Clearing first keeps repeated calls from stacking further copies of the mock items.
		resetResultBeanItems();
		getResultBeanItems().addAll((List) getMockBeanItems());
		sortInstrumentResults(orderByList);
		if (pagination != null) {
			// keep only the items of the requested page
			int pageNr = pagination.getPage();
			int size = pagination.getPageSize();
			// Pages are 1-based: page 3 with size 10 gives offset 20 and copies indexes 20 to 29,
			// or fewer if the list is shorter. An offset past the end yields an empty page.
			int offset = (pageNr - 1) * size;
			List<?> instrList = getResultBeanItems();
			List<InstrumentTO> newInstrList = new ArrayList<InstrumentTO>();
			for (int i = 0; i < size; i++)
				if (i + offset < instrList.size())
					newInstrList.add((InstrumentTO) instrList.get(i + offset));
			// This empties the sorted items so that only the page collected in newInstrList, still
			// in sorted order, remains.
			getResultBeanItems().removeAll(instrList);
			getResultBeanItems().addAll(newInstrList);
		}
	}

	/**
	 * This is the source list for both initialize and fillInstrumentResults; the shared bean is
	 * built on first access.
	 */
	public List<?> getMockBeanItems() {

		return MockInstrumentItems.getInstrumentResults()
		.getResultBeanItems();
	}

	/**
	 * It does the same reload, sort and trim as customizeForDisplay but does not replace the
	 * stored pagination object.
	 */
	public void updatePagination(PaginationRB pagination,
			List<OrderBy> orderByList) {
		fillInstrumentResults(pagination, orderByList);

	}
}
