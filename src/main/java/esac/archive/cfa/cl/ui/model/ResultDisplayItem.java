/*
 * Describes what a result view queries for one entity: the entity to select, optional alternative
 * attribute selections, labelled sort attributes and hidden conditions. Callers fill it with
 * addOrderBy, addCondition and setAlternativeSelectionItems, then read the parts back as
 * EntityItem, OrderBy and a single combined Condition. Collections are created lazily, so their
 * getters return null until something has been added.
 */
package esac.archive.cfa.cl.ui.model;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.cfa.cl.ui.helper.QueryBeanFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResultDisplayItem {

    /**
     * Insertion-ordered when created by addOrderBy, so labels and sort items come back in the
     * order they were added; setOrderBy may swap in any map.
     */
    private Map<String, Attribute> orderByMap;
    
    private IEntity entity;

    private List<SelectionItem> attrList;

    /**
     * Hidden condition(s) to be added to the QueryBean.
     */
    private List<Condition> hiddenConditions;

    public ResultDisplayItem(IEntity entity) {
        setEntity(entity);
    }

    /**
     * Builds a new EntityItem on each call, or returns null when no entity is set.
     */
    public SelectionItem getItem() {
        return getEntity() == null ? null : new EntityItem(getEntity());
    }

    public Map<String, Attribute> getOrderBy() {
        return orderByMap;
    }

    public void setOrderBy(Map<String, Attribute> orderBy) {
        this.orderByMap = orderBy;
    }

    public void addOrderBy(String label, Attribute attribute) {
        if (orderByMap == null) {
            orderByMap = new LinkedHashMap<String, Attribute>();
        }
        orderByMap.put(label, attribute);
    }

    public List<String> getOrderByLabels() {
        if (orderByMap == null) {
            return null;
        }
        return new ArrayList<String>(orderByMap.keySet());
    }

    /**
     * Only the exact string "Ascending" sorts ascending; any other direction, including null,
     * gives descending. An unknown label looks up null and wraps that null in the AttributeItem.
     */
    public OrderBy getOrderByItem(String label, String direction) {
        if (getOrderBy() == null) {
            return null;
        }
        Attribute sortAttribute = getOrderBy().get(label);
        Boolean ascending = new Boolean("Ascending".equals(direction));

        return new OrderBy(new AttributeItem(sortAttribute), ascending);
    }

    public List<OrderBy> getAllOrderByItems() {
        if (getOrderBy() == null) {
            return null;
        }
        List<OrderBy> items = new ArrayList<OrderBy>();

        // Every label gets the OrderBy constructor without a direction argument.
        for (String label : getOrderBy().keySet()) {
            Attribute sortAttribute = getOrderBy().get(label);
            items.add(new OrderBy(new AttributeItem(sortAttribute)));
        }
        return items;
    }

    public void addCondition(Condition condition) {
        if (hiddenConditions == null) {
            hiddenConditions = new ArrayList<Condition>();
        }
        hiddenConditions.add(condition);
    }

    /** Currently combines the hidden conditions using the AND operator. */
    public Condition getCondition() {
        // With no conditions added, this returns null rather than an empty condition.
        if (hiddenConditions != null && !hiddenConditions.isEmpty()) {
            /*
             * Currently, combines the hidden conditions using the AND operator.
             */
            return QueryBeanFactory.convertConditionListToCondition(
                    hiddenConditions, true);
        }

        return null;
    }

    public IEntity getEntity() {
        return entity;
    }

    public void setEntity(IEntity entity) {
        this.entity = entity;
    }

    public List<SelectionItem> getAlternativeSelectionItems() {
        return attrList;
    }

    /**
     * A null list leaves the current selection items untouched. Otherwise they are replaced by one
     * AttributeItem per attribute, in list order.
     */
    public void setAlternativeSelectionItems(List<Attribute> attributesList) {

        if (attributesList != null) {
            attrList = new ArrayList<SelectionItem>();

            for (Attribute attr : attributesList) {
                attrList.add(new AttributeItem(attr));
            }
        }
    }

}
