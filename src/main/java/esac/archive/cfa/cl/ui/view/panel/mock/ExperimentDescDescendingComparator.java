/*
 * Orders experiments by description, Z to A without regard to case, by swapping the arguments; a
 * null description throws NullPointerException.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.Comparator;

class ExperimentDescDescendingComparator implements Comparator<ExperimentTO>{
	public int compare(ExperimentTO o1, ExperimentTO o2) {
		
		String desc1 = o1.getDescription();
		String desc2 = o2.getDescription();
		
		return desc2.compareToIgnoreCase(desc1);
	}
}
