/*
 * Loads, sorts and pages exactly like DatasetResultBean, but takes its items from the science
 * dataset mock set.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import java.util.List;

public class DatasetScienceResultBean extends DatasetResultBean {

    private static final long serialVersionUID = 7802013011372017165L;

    public DatasetScienceResultBean() {
        super(null);
    }

    @Override
    public List<?> getMockBeanItems() {
        return MockDatasetItems.getScienceDatasetResults().getResultBeanItems();
    }

}
