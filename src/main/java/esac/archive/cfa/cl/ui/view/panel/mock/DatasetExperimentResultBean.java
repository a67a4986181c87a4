/*
 * Mock bean listing the experiments of one dataset. The overridden setItemID stores the id in
 * _datasetId, and getMockBeanItems looks up the mock dataset with that id and returns every mock
 * experiment result whose name matches one of that dataset's experiments.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.ExperimentTO;

import java.util.ArrayList;
import java.util.List;

public class DatasetExperimentResultBean extends ExperimentResultBean {

	private static final long serialVersionUID = -6188944071775755452L;
	private String _datasetId;
	
	
	public DatasetExperimentResultBean(String datasetID) {
		super(datasetID);
	}

	@Override
	protected void setItemID(String itemID)
	{
		_datasetId=itemID;
	}
	public List<?> getMockBeanItems() {
	
		List<ExperimentTO> datasetExpList=new ArrayList<ExperimentTO>();
		List<?> datasetsBean=MockDatasetItems.getDatasetResults().getResultBeanItems();
		DatasetTO d=null;
		// The id match ignores case, and the break keeps the first mock dataset that matches.
		for(int i=0;i<datasetsBean.size();i++)
		{
			if(((DatasetTO)datasetsBean.get(i)).getDatasetId().equalsIgnoreCase(_datasetId))
			{
				d=(DatasetTO)datasetsBean.get(i);
				break;
			}
		}
		
		// d stays null when no mock dataset has this id, and then the result is an empty list.
		if(d!=null)
		{
			List<ExperimentTO> exps=d.getExperiments();
			List<?> resultList=MockExperimentItems.getExperimentResults().getResultBeanItems();
			// Output follows the dataset's experiment order. A name matching two mock results,
			// ignoring case, adds both, and a name matching none adds nothing.
			for (int i = 0; i < exps.size(); i++) {
				for (int j = 0; j < resultList.size(); j++) {
					if (exps.get(i).getName().equalsIgnoreCase(((ExperimentTO)resultList.get(j)).getName())) {
						datasetExpList.add(((ExperimentTO)resultList.get(j)));
					}
				}
			}
		}
		
		return datasetExpList;
		
	}
	
}
