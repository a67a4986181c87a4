package esac.archive.cfa.cl.ui.view.panel;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.Constants.TabularFormat;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;
import esac.archive.cfa.cl.ui.model.ResultViewSignature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The result tab of a data request: experiments with their datasets inside a date window that the user can
 * change (the window is applied to the query without date range).
 */
public class DataResultsView extends ResultsView {

	private static final long serialVersionUID = -2268540993618315032L;

	private static final Logger logger = Utils.getLogger(DataResultsView.class);

	/**
	 * Creates the view (not shown until {@link #doPostQuery()} or {@link #doOpenProfile(List)}).
	 *
	 * @param mainObject the main controller
	 * @param viewSignature the signature naming the view
	 * @param query the query with the date window
	 * @param queryWithoutDateRange the same query without it
	 * @param experimentConditions the per-experiment conditions the results were obtained with
	 * @param result the results, or null to fetch them
	 * @param tabularFormat the format of the tables
	 * @param startDate the start of the window
	 * @param endDate the end of the window
	 */
	public DataResultsView(UICfa mainObject, ResultViewSignature viewSignature, QueryBean query,
			QueryBean queryWithoutDateRange, List<Condition> experimentConditions, ResultBean result,
			TabularFormat tabularFormat, Date startDate, Date endDate) {
		super(mainObject, viewSignature, withConditions(query, experimentConditions), withConditions(
				queryWithoutDateRange, experimentConditions), result, tabularFormat, startDate, endDate);
	}

	/** @return a copy of the query whose filter also requires one of the experiment conditions, so re-queries keep them */
	private static QueryBean withConditions(QueryBean query, List<Condition> experimentConditions) {
		Condition any = QueryBeanFactory.convertConditionListToCondition(experimentConditions, false);
		if (query == null || any == null) {
			return query;
		}
		QueryBean copy = (QueryBean) query.clone();
		copy.setSearchFilter(QueryBeanFactory.convertConditionListToCondition(query.getSearchFilter(), any, true));
		return copy;
	}

	/**
	 * Fetches the experiments with their datasets and shows them with the datasets of a profile selected.
	 *
	 * @param profileDatasets the datasets of the profile
	 */
	public void doOpenProfile(List<IResultBeanItem> profileDatasets) {
		executeQuery(this, profileDatasets);
	}

	/** Unchecks every selected dataset (which also empties the selection kept for profiles). */
	public void removeAllSelectedItems() {
		AbstractResultContentsView contents = getResultsPanel() != null ? getResultsPanel().getResultsPanel() : null;
		if (contents != null) {
			logger.debug("Unchecking the selected datasets of " + getTitle());
			contents.updateTableState(Collections.singletonMap(AbstractResultContentsView.CHECKED_ITEMS, new ArrayList<String>()));
		}
	}
}
