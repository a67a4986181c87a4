/*
 * Mock ancillary dataset result bean: passes null as its item id and returns the items of the mock
 * ancillary results.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import java.util.List;

public class DatasetAncillaryResultBean extends DatasetResultBean {

	private static final long serialVersionUID = 1672201946288427152L;

	public DatasetAncillaryResultBean() {
		super(null);
	}

	public List<?> getMockBeanItems() {
		return MockDatasetItems.getAncillaryDatasetResults().getResultBeanItems();
	}
	
}
