/*
 * Search view for the EFW experiment that uses the base view's shared panel unchanged, three
 * dataset check boxes and no subgroup lists, and registers with no validator.
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;

import java.awt.Component;

public class EfwSearchView extends AbstractExperimentView {

	private static final long serialVersionUID = -854799226613564285L;
	
	public static String EXPERIMENT_NAME = "EFW";

	public EfwSearchView(UICfa mainObject, AbstractModel model) {
		super(mainObject, EXPERIMENT_NAME, model, null);
	}

	@Override
	protected Component createPanel() throws InvalidLiteralItemException {
		return super.createGeneralPanel();
	}

}
