package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.Comparator;

/**
 * Titles run A to Z, ignoring case; a null title throws.
 */
class DatasetTitleAscendingComparator implements Comparator<DatasetTO>{
	public int compare(DatasetTO o1, DatasetTO o2) {
		String s1 = o1.getTitle();
		String s2 = o2.getTitle();
		return s1.compareToIgnoreCase(s2);
	}
}
