package esac.archive.cfa.common.model.transferobjects;

/**
 * A profile of graphical product panels.
 */
public class GraphicalProfileTO extends AbstractProfileTO {

	private static final long serialVersionUID = 1L;
}
