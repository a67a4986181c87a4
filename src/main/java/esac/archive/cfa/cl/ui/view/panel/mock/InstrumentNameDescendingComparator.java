package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.Comparator;

/**
 * Names run Z to A ignoring case; a null name throws.
 */
class InstrumentNameDescendingComparator implements Comparator<InstrumentTO>{
	public int compare(InstrumentTO o1, InstrumentTO o2) {
		String s1 = o1.getName();
		String s2 = o2.getName();
		return s2.compareToIgnoreCase(s1);
	}
}
