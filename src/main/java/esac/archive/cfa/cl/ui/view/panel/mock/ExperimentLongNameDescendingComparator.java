/*
 * Orders experiments by long name, Z to A without regard to case, by swapping the arguments; a
 * null long name throws NullPointerException.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.Comparator;

class ExperimentLongNameDescendingComparator implements Comparator<ExperimentTO>{
	public int compare(ExperimentTO o1, ExperimentTO o2) {
		
		String name1 = o1.getLongName();
		String name2 = o2.getLongName();
		
		return name2.compareToIgnoreCase(name1);
	}
}
