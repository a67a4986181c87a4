package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.Comparator;

/**
 * Names run Z to A ignoring case; a null name throws.
 */
class ExperimentNameDescendingComparator implements Comparator<ExperimentTO>{
	public int compare(ExperimentTO o1, ExperimentTO o2) {
		String s1 = o1.getName();
		String s2 = o2.getName();
		return s2.compareToIgnoreCase(s1);
	}
}
