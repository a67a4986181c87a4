/*
 * Narrows the science mock datasets to those linked to one experiment, matched by name without
 * regard to case. The reloading, sorting and paging come from DatasetResultBean, which calls this
 * getMockBeanItems on every fill.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.List;

public class ExperimentDatasetScienceResultBean extends ExperimentDatasetResultBean {
    private static final long serialVersionUID = -734541595144098133L;

    /**
     * A separate field from the parent's private one of the same name; the setItemID override here
     * writes only this field, and only this class's getMockBeanItems reads it.
     */
    private String _experimentId;

    public ExperimentDatasetScienceResultBean(String expName) {
        super(expName);
    }

    @Override
    protected void setItemID(String itemID) {
        _experimentId = itemID;
    }

    @Override
    public List<?> getMockBeanItems() {
        List<DatasetTO> expDatasetsList = new ArrayList<DatasetTO>();
        List<?> datasetsBean = MockDatasetItems.getScienceDatasetResults().getResultBeanItems();
        DatasetTO d = null;
        List<ExperimentTO> expsList = null;
        for (int i = 0; i < datasetsBean.size(); i++) {
            d = (DatasetTO) datasetsBean.get(i);
            expsList = d.getExperiments();
            // Stops scanning experiments at the first match so a dataset is added once; a null id
            // matches no experiment name.
            for (int j = 0; j < expsList.size(); j++) {
                if (expsList.get(j).getName().equalsIgnoreCase(_experimentId)) {
                    expDatasetsList.add(d);
                    break;
                }
            }
        }
        return expDatasetsList;
    }
}
