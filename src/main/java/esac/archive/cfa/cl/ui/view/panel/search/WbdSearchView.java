/*
 * Search panel for the WBD experiment. It passes "WBD" as the experiment name and no extra
 * argument to the shared base view, and createPanel returns the general panel with nothing added.
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;

import java.awt.Component;

public class WbdSearchView extends AbstractExperimentView {
	private static final long serialVersionUID = 1673470309475329147L;
	public static String EXPERIMENT_NAME = "WBD";

	public WbdSearchView(UICfa mainObject, AbstractModel model) {
		super (mainObject, EXPERIMENT_NAME, model, null);
	}

	protected Component createPanel() throws InvalidLiteralItemException {
		
		return super.createGeneralPanel();
	}
	
}
