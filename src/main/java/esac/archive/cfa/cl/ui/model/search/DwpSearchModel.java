/*
 * Builds search conditions for science and ancillary datasets, optionally narrowed by chosen
 * subgroups, on top of the general experiment search. The subgroup lists are bean properties whose
 * setters notify listeners under the form field keys. createValuesMap serializes them, and reset
 * clears them. createAssociatedCondition takes the selections from the pm view, pairs each main
 * group with its category filter, ORs the two pairs, and ANDs in the short-list condition.
 */
package esac.archive.cfa.cl.ui.model.search;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DwpSearchModel extends GeneralExperimentSearchModel {

	
	private static final long serialVersionUID = -4387801836527134623L;
	//FORM FIELDS
	private final static String S_SUBGROUPS = "scienceSubGroups";
	/**
	 * The same key string names the bean property event, the values-map entry and the pm view
	 * lookup.
	 */
	public final static String A_SUBGROUPS = "ancillarySubGroups";
	//Bean properties
	private List<?> s_subGroups;
	private List<?> a_subGroups;

	//Constructor
	public DwpSearchModel(){
		// reset has already run once from the superclass constructor through dynamic dispatch, so
		// a field initializer on the lists would take effect between the two resets.
		reset();
	}

	public List<?> getScienceSubGroups(){
		return s_subGroups;
	}

	public void setScienceSubGroups(List<?> subGrps){
		List<?> old = getScienceSubGroups();
		s_subGroups = subGrps;
		// The old value is captured before assignment so that the event carries both values.
		firePropertyChange(S_SUBGROUPS, old, subGrps);
	}

	public List<?> getAncillarySubGroups(){
		return a_subGroups;
	}

	public void setAncillarySubGroups(List<?> subGrps){
		List<?> old = getAncillarySubGroups();
		a_subGroups = subGrps;
		firePropertyChange(A_SUBGROUPS, old, subGrps);
	}


	/* (non-Javadoc)
	 * @see esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractSearchModel#createValuesMap()
	 */
	@Override
	public Map createValuesMap() throws Exception {
		Map valuesMap = super.createValuesMap();

		// The lists are stored serialized, alongside the main-group and short-list entries from
		// the superclass.
		valuesMap.put(S_SUBGROUPS, CfaUtils.serializeList(getScienceSubGroups()));
		valuesMap.put(A_SUBGROUPS, CfaUtils.serializeList(getAncillarySubGroups()));

		return valuesMap;
	}

	public void reset(){
		super.reset();		
		setScienceSubGroups(null);
		setAncillarySubGroups(null);
	}

	/**
	 * The resulting shape is ((Science AND science categories) OR (Ancillary AND ancillary
	 * categories)) AND short list. The booleans and lists are read from the pm view, not from the
	 * fields of this bean.
	 */
	public Condition createAssociatedCondition() throws InvalidLiteralItemException, ParseException{

		
		
		Boolean isSelected = (Boolean)(getPmView().getValue(SCIENCE));		
		Condition mainGroupCondition = QueryBeanFactory
			.createConditionalStringFormCondition(isSelected, 
					SCIENCE_VALUE, 
					getFilterMap().get(SCIENCE));
		
		// This is an unchecked cast. Non-String elements fail with ClassCastException in the
		// helper's loop.
		Condition categoryCondition = createConditionsAssociatedToSubGroupList((List)
				getPmView().getValue(S_SUBGROUPS));
		
		Condition scienceCondition =
			QueryBeanFactory.convertConditionListToCondition(
					mainGroupCondition, categoryCondition, true);
		
		
		isSelected = (Boolean)(getPmView().getValue(ANCILLARY));
		mainGroupCondition = QueryBeanFactory
			.createConditionalStringFormCondition(isSelected, ANCILLARY_VALUE, 
					getFilterMap().get(ANCILLARY));
		
		
		categoryCondition = createConditionsAssociatedToSubGroupList((List)
				getPmView().getValue(A_SUBGROUPS));
						
		Condition ancillaryCondition =  
			QueryBeanFactory.convertConditionListToCondition(
					mainGroupCondition, categoryCondition, true);
		
		Condition OrCondition =
			QueryBeanFactory.convertConditionListToCondition(
					scienceCondition, ancillaryCondition, false);
		
		isSelected = (Boolean)(getPmView().getValue(SHORT_LIST));
		
		
		Condition keyProductCondition = 
			QueryBeanFactory.createConditionalIntegerFormCondition(isSelected, 
					SHORT_LIST_VALUE, 
					getFilterMap().get(SHORT_LIST));
		
		return 	QueryBeanFactory.convertConditionListToCondition(OrCondition, 
				keyProductCondition, true);
	}
	
	/**
	 * The helper returns null when nothing restricts categories: a null list, an empty list, or a
	 * single "All". Otherwise it ORs one category equality test per entry, skipping "All".
	 * ["X","All"] gives category=X. ["All","All"] skips both entries, and the empty list yields
	 * null.
	 */
	private Condition createConditionsAssociatedToSubGroupList(List<String> selectedSubgroups) 
		throws InvalidLiteralItemException, ParseException {
		
		if(selectedSubgroups == null || selectedSubgroups.isEmpty() 
				|| (selectedSubgroups.size() == 1 && 
						"All".equals(selectedSubgroups.get(0)))){
			
			return null;
		}
		List<Condition> conditionList = new ArrayList<Condition>();		
		for(String subgroup: selectedSubgroups){
			if("All".equals(subgroup)){
				continue;
			}			
			conditionList.add(new Comparison(Comparison.Type.EQ, 
					new AttributeItem(csaModel.DATASET.CATEGORY), 
					new LiteralItem(subgroup, LiteralType.STRING) ) );
		}
		
		return conditionList.isEmpty()? 
				null :
					QueryBeanFactory.convertConditionListToCondition(conditionList, false);
		
	}
	
}
