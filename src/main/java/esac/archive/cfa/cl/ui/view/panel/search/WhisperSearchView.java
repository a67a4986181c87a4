/*
 * Search panel for the WHISPER experiment. It passes "WHISPER" as the experiment name and no extra
 * argument to the shared base view, and createPanel returns the general panel with nothing added.
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;

import java.awt.Component;

public class WhisperSearchView extends AbstractExperimentView {
	private static final long serialVersionUID = 5692547009940820873L;
	public static String EXPERIMENT_NAME = "WHISPER";

	public WhisperSearchView(UICfa mainObject, AbstractModel model) {
		super (mainObject, EXPERIMENT_NAME, model, null);
	}

	protected Component createPanel() throws InvalidLiteralItemException {
		
		return super.createGeneralPanel();
	}
	
}
