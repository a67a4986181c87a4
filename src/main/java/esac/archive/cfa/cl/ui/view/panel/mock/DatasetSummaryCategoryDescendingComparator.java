/*
 * Orders datasets by main group plus category in reverse, compared without regard to case, placing
 * datasets with no main group last.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.Comparator;

class DatasetSummaryCategoryDescendingComparator implements Comparator<DatasetTO>{
	public int compare(DatasetTO o1, DatasetTO o2) {
		
		String mGroup1 = o1.getMainGroup();
		String mGroup2 = o2.getMainGroup();
		if (mGroup1 == null) {
			return (mGroup2 == null) ? 0: 1;
		}
		if (mGroup2 == null) {
			return -1;
		}
		String fullCategory1 = null, fullCategory2 = null;
		if (o1.getCategory() == null) {
				fullCategory1 = mGroup1;
		} else {
			fullCategory1 = mGroup1 + o1.getCategory();
		}
		if (o2.getCategory() == null) {
			fullCategory2 = mGroup2;
		} else {
			fullCategory2 = mGroup2 + o2.getCategory();
		}
		
		// The arguments are swapped to reverse the order, so "Ab" now comes before "A"; a missing
		// category still leaves just the main group.
		return fullCategory2.compareToIgnoreCase(fullCategory1);
	}
}
