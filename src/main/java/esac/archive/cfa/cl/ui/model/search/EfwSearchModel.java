package esac.archive.cfa.cl.ui.model.search;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * The specific EFW search model.
 */

public class EfwSearchModel extends GeneralExperimentSearchModel {

	private static final long serialVersionUID = -1418404649258021464L;
	
	/**
	 * These are the property names carried by the change events for the two sub-group lists, so
	 * listeners must use the same strings.
	 */
	private static final String S_SUBGROUPS = "scienceSubGroups";
	private static final String A_SUBGROUPS = "ancillarySubGroups";
	
    /**
     * Holds the science sub-group
     * Will be accessed by PmModels and decode back to TO objects. 
     */
    private List<?> scienceSubGroups;
    

    /**
     * Holds the ancillary sub-group.
     * Will be accessed by PmModels and decode back to TO objects.
     */
    private List<?> ancillarySubGroups;
    

    /**
     * Constructor. 
     */
	public EfwSearchModel() {
		super();
		// Reset runs after the superclass constructor, so a new model starts with both sub-group
		// lists set to null and one change event fired for each.
		this.reset();
	}

    /**
     * Gets the science sub groups.
     *
     * @return the science sub groups
     */
    public List<?> getScienceSubGroups() {
        return this.scienceSubGroups;
    }

    /**
     * Sets the science sub groups.
     *
     * @param subGrps,
     *            the new science sub groups
     */
    public void setScienceSubGroups(List<?> subGrps) {
        // The old value is read before it is overwritten so that the change event reports both the
        // previous and the new list.
        List<?> old = this.getScienceSubGroups();
        this.scienceSubGroups = subGrps;
        this.firePropertyChange(EfwSearchModel.S_SUBGROUPS, old, subGrps);
    }

    /**
     * Gets the ancillary sub groups.
     *
     * @return the ancillary sub groups
     */
    public List<?> getAncillarySubGroups() {
        return this.ancillarySubGroups;
    }

    /**
     * Sets the ancillary sub groups.
     *
     * @param subGrps
     *            the new ancillary sub groups
     */
    public void setAncillarySubGroups(List<?> subGrps) {
        List<?> old = this.getAncillarySubGroups();
        this.ancillarySubGroups = subGrps;
        this.firePropertyChange(EfwSearchModel.A_SUBGROUPS, old, subGrps);
    }

    @Override
    public void reset() {
        super.reset();
        this.setScienceSubGroups(null);
        this.setAncillarySubGroups(null);
    }
    
    @Override
    public Condition createAssociatedCondition() throws InvalidLiteralItemException, ParseException {
        // Condition associated with mission group, subgroups and keyProduct.
        Condition mainGroupCondition;
        Condition categoryCondition;
        Condition OrCondition;
        Condition scienceCondition;
        Condition ancillaryCondition;
        Condition keyProductCondition;

        // Every filter value here is read from the view, not from the sub-group fields of this
        // model.
        Boolean isSelected = (Boolean) getPmView().getValue("scienceSelected");
        mainGroupCondition = QueryBeanFactory.createConditionalStringFormCondition(isSelected, "Science",
                getFilterMap().get("scienceSelected"));
        // The unchecked cast means a non-String element only fails, with a ClassCastException,
        // when the loop below reaches it.
        categoryCondition = this.createConditionsAssociatedToSubGroupList((List<String>) getPmView().getValue("scienceSubGroups"));
        // Each group condition joins the group's checkbox condition with its category condition
        // using the flag true. The science and ancillary halves are then joined with false, and
        // the key-product filter is added with true.
        scienceCondition = QueryBeanFactory.convertConditionListToCondition(mainGroupCondition, categoryCondition, true );

        isSelected =(Boolean) getPmView().getValue("ancillarySelected");
        mainGroupCondition = QueryBeanFactory.createConditionalStringFormCondition(isSelected, "Ancillary",
                getFilterMap().get("ancillarySelected"));
        categoryCondition = this.createConditionsAssociatedToSubGroupList((List<String>) getPmView().getValue("ancillarySubGroups"));
        ancillaryCondition = QueryBeanFactory.convertConditionListToCondition(mainGroupCondition, categoryCondition,true);

        OrCondition = QueryBeanFactory.convertConditionListToCondition(scienceCondition, ancillaryCondition,false );

        isSelected = (Boolean) getPmView().getValue(SHORT_LIST);
        keyProductCondition = QueryBeanFactory.createConditionalIntegerFormCondition(isSelected, SHORT_LIST_VALUE,
                getFilterMap().get(SHORT_LIST));
        return QueryBeanFactory.convertConditionListToCondition(OrCondition, keyProductCondition, true);
    }

    /**
     * Creates the conditions associated to sub group list.
     *
     * @param selectedSubgroups,
     *            the selected subgroups
     *
     * @return the condition
     *
     * @throws InvalidLiteralItemException,
     *             the invalid literal item exception
     */
    private Condition createConditionsAssociatedToSubGroupList(List<String> selectedSubgroups) throws InvalidLiteralItemException,
    ParseException {
        // A null list, an empty list or a lone "All" all mean there is no category restriction, so
        // no condition is built.
        if ((selectedSubgroups == null) || (selectedSubgroups.isEmpty()) ||
                ((selectedSubgroups.size() == 1) && ("All".equals(selectedSubgroups.get(0))))) {
            // "All" is selected or nothing specific is selected.
            return null;
        }
        
        List<Condition> conditionList = new ArrayList<Condition>();
        
        for (String  subgroup : selectedSubgroups) {
            // When "All" is mixed with other entries it is skipped, so ["All", "X"] filters on X
            // only.
            if ("All".equals(subgroup)) {
                continue;
            }
            // Each remaining sub-group becomes one equality test on the dataset category.
            // Duplicate entries give duplicate tests.
            conditionList.add(new Comparison(Comparison.Type.EQ, new AttributeItem(csaModel.DATASET.CATEGORY),
                    new LiteralItem(subgroup, LiteralType.STRING)));
        }
        // A list holding only "All" entries, for example ["All", "All"], leaves nothing to combine
        // and also yields null.
        return (conditionList.isEmpty() ? null :  QueryBeanFactory.convertConditionListToCondition(conditionList, false));
    }

    
}
