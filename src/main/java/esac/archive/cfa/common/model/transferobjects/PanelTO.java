package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

/**
 * A panel of the graphical products (one plot row of an experiment).
 */
public class PanelTO extends ResultBeanItem {

	private static final long serialVersionUID = 1L;

	private String panelId;
	private String panelExperiment;

	/** @return the panel id */
	public String getPanelId() {
		return panelId;
	}

	/** @param panelId the panel id */
	public void setPanelId(String panelId) {
		this.panelId = panelId;
	}

	/** @return the experiment of the panel */
	public String getPanelExperiment() {
		return panelExperiment;
	}

	/** @param panelExperiment the experiment of the panel */
	public void setPanelExperiment(String panelExperiment) {
		this.panelExperiment = panelExperiment;
	}
}
