package esac.archive.cfa.common.model.transferobjects;

/**
 * A profile of time ranges.
 */
public class TimeProfileTO extends AbstractProfileTO {

	private static final long serialVersionUID = 1L;
}
