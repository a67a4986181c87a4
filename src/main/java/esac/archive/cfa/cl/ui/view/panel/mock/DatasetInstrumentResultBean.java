/*
 * Mock bean listing the instruments of one dataset. The overridden setItemID stores the id in
 * _datasetId, and getMockBeanItems looks up the mock dataset with that id and returns every mock
 * instrument result whose name matches one of that dataset's instruments.
 */
package esac.archive.cfa.cl.ui.view.panel.mock;

import esac.archive.cfa.common.model.transferobjects.DatasetTO;
import esac.archive.cfa.common.model.transferobjects.InstrumentTO;

import java.util.ArrayList;
import java.util.List;

public class DatasetInstrumentResultBean extends InstrumentResultBean {

	private static final long serialVersionUID = -6516211290936087944L;
	private String _datasetId;
	
	
	public DatasetInstrumentResultBean(String datasetID) {
		super(datasetID);
	}

	@Override
	protected void setItemID(String itemID)
	{
		_datasetId=itemID;
	}
	public List<?> getMockBeanItems() {
	
		List<InstrumentTO> datasetIntrList=new ArrayList<InstrumentTO>();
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
			List<InstrumentTO> instrs=d.getInstruments();
			List<?> resultList=MockInstrumentItems.getInstrumentResults().getResultBeanItems();
			// Output follows the dataset's instrument order. A name matching two mock results,
			// ignoring case, adds both, and a name matching none adds nothing.
			for (int i = 0; i < instrs.size(); i++) {
				for (int j = 0; j < resultList.size(); j++) {
					if (instrs.get(i).getName().equalsIgnoreCase(((InstrumentTO)resultList.get(j)).getName())) {
						datasetIntrList.add(((InstrumentTO)resultList.get(j)));
					}
				}
			}
		}
		
		return datasetIntrList;
		
	}
	
	
}
