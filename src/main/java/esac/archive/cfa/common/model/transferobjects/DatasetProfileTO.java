package esac.archive.cfa.common.model.transferobjects;

/**
 * A profile of datasets.
 */
public class DatasetProfileTO extends AbstractProfileTO {

	private static final long serialVersionUID = 1L;
}
