/*
 * Orders datasets by title in reverse case-insensitive order; a null title on either side throws
 * NullPointerException.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.Comparator;

class DatasetTitleDescendingComparator implements Comparator<DatasetTO>{
	public int compare(DatasetTO o1, DatasetTO o2) {
		String title1 = o1.getTitle();
		String title2 = o2.getTitle();
		return title2.compareToIgnoreCase(title1);
	}
}
