/*
 * Serializable holder that pairs a map of query beans with a separate query bean for features.
 * Both are set through the constructor and can be replaced with the setters.
 */
package esac.archive.cfa.cl.ui.model;

import esac.archive.absi.modules.common.querybean.QueryBean;

import java.io.Serializable;
import java.util.Map;

public class QueryBeanWrapper implements Serializable{
    private static final long serialVersionUID = 3103107102617839865L;
    
    private QueryBean featuresQueryBean;
    /**
     * Raw Map, so the key and value types are not checked here.
     */
    private Map queryBeanList;

    public QueryBeanWrapper(Map queryBeanList, QueryBean featuresQueryBean) {
        setQueryBeanList(queryBeanList);
        setFeaturesQueryBean(featuresQueryBean);
    }

    public QueryBean getFeaturesQueryBean() {
        return featuresQueryBean;
    }

    public void setFeaturesQueryBean(QueryBean featuresQueryBean) {
        this.featuresQueryBean = featuresQueryBean;
    }

    public Map getQueryBeanList() {
        return queryBeanList;
    }

    public void setQueryBeanList(Map queryBeanList) {
        this.queryBeanList = queryBeanList;
    }

}
