/*
 * Orders datasets by dataset id ascending, ignoring case, so "a1" and "A1" compare equal.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.util.Comparator;

class DatasetIdAscendingComparator implements Comparator<DatasetTO> {

	public int compare(DatasetTO o1, DatasetTO o2) {
		String id1=o1.getDatasetId();
		String id2=o2.getDatasetId();
		return id1.compareToIgnoreCase(id2);
	}

}
