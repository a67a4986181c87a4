/*
 * Orders instruments by description, Z to A without regard to case, by swapping the arguments; a
 * null description throws NullPointerException.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.Comparator;

class InstrumentDescDescendingComparator implements Comparator<InstrumentTO>{
	public int compare(InstrumentTO o1, InstrumentTO o2) {
			
		String desc1 = o1.getDescription();
		String desc2 = o2.getDescription();
		
		return desc2.compareToIgnoreCase(desc1);
	}
}
