package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.ParameterTO;

import java.util.Comparator;

/**
 * This class is a Comparator class implementation in order to have an order by
 * criterion in the parameters result bean. the result is ordered by the
 * parameter Entity descending
 * 
 */
class ParameterEntityDescendingComparator implements Comparator<ParameterTO> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compare(ParameterTO o1, ParameterTO o2) {
		// The arguments are swapped for descending order, still ignoring case. A null entity
		// throws NullPointerException.
		String entity1 = o1.getEntity(), entity2 = o2.getEntity();
		return entity2.compareToIgnoreCase(entity1);
	}

}
