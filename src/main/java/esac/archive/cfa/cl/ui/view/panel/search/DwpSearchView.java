/*
 * Adds a multi-select ancillary subgroup list of "All", "General" and "Graphical" to the shared
 * panel for the DWP experiment; the science array is empty, so s_subgroupList stays null. The list
 * is enabled only while the model reports ancillarySelected as true, each selection change goes to
 * the model's ancillarySubGroups, and a null value from the model selects "All" again.
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.model.search.DwpSearchModel;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DwpSearchView extends AbstractExperimentView {

	private static final long serialVersionUID = -8279424369295670886L;

	public static String EXPERIMENT_NAME = "DWP";
	private JList s_subgroupList;
	private JList a_subgroupList;

	public DwpSearchView(UICfa mainObject, AbstractModel model) {
		super(mainObject, EXPERIMENT_NAME, model, null);
	}

	@Override
	protected Component createPanel() throws InvalidLiteralItemException {
		String[] S_SUBGROUPS = {};
		String[] A_SUBGROUPS = {"All", "General", "Graphical"};

		JPanel panelExp = (JPanel) super.createGeneralPanel();
		
		JLabel labelScienceSubGroup = ComponentFactory.createLabel("Subgroup");
		
		JLabel labelAncillarySubGroup = ComponentFactory.createLabel("Subgroup");
		
		// S_SUBGROUPS is empty, so only the ancillary block below runs and configureComponents can
		// rely on a_subgroupList.
		if (S_SUBGROUPS.length > 0) {
			// science subgroups
			panelExp.add(labelScienceSubGroup, cc.xy(2, 4));
			s_subgroupList = new JList(new DefaultComboBoxModel(S_SUBGROUPS));
			
			
			panelExp.add(ComponentFactory.createScrollList(s_subgroupList, 4), cc.xy(4, 4));
		}
		
		if (A_SUBGROUPS.length > 0) {
			// ancillary subgroups
			panelExp.add(labelAncillarySubGroup, cc.xy(6, 4));
			a_subgroupList = new JList(new DefaultComboBoxModel(A_SUBGROUPS));
			
			panelExp.add(ComponentFactory.createScrollList(a_subgroupList, 4), cc.xy(8, 4));
		}
		

		
		return panelExp;
	}

	@Override
	protected void configureComponents() {
		super.configureComponents();
		
		// Disabled until an ancillarySelected change with true arrives; that new value must be a
		// non-null Boolean.
		a_subgroupList.setEnabled(false);
		getCastedModel().addPropertyChangeListener("ancillarySelected", new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				
				a_subgroupList.setEnabled((Boolean)evt.getNewValue());
								
			}
		});
		
		a_subgroupList.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				adjustAncillaryList((JList)e.getSource());
				
			}
		});
		

		
		getCastedModel().addPropertyChangeListener("ancillarySubGroups", new PropertyChangeListener() {
			
		    @Override
		    public void propertyChange(PropertyChangeEvent evt) {
		            // Null means the model cleared its subgroups; selecting row 0 fires the
		            // selection listener above, which sends ["All"] to the model.
		            if (evt.getNewValue() == null) {
		            	a_subgroupList.setSelectedIndex(0);
		            	a_subgroupList.ensureIndexIsVisible(0);
		            	
		            }
		    }


		});

	}
	
	// "All" is dropped from the selection as soon as other subgroups are chosen
	private void adjustAncillaryList(JList sourceList) {
		// Row order puts "All" first when it is selected: picking "General" while "All" is held
		// gives ["All", "General"], row 0 is removed, and ["General"] reaches the model.
		if (sourceList.getSelectedValues().length > 1 && sourceList.getSelectedValues()[0].equals("All")) {
			a_subgroupList.removeSelectionInterval(0, 0);
		}
		getCastedModel().setAncillarySubGroups(Arrays.asList(sourceList.getSelectedValues()));
	}

	@Override
	public void reset() {
		// setSelectedIndex replaces any multi-selection with "All" alone, which the selection
		// listener passes to the model before the model itself is reset.
		a_subgroupList.setSelectedIndex(0);
		a_subgroupList.ensureIndexIsVisible(0);
		a_subgroupList.setEnabled(false);
		getCastedModel().reset();
	}
	
	/**
	 * Narrows the return type so the subgroup setters can be called without casts.
	 */
	@Override
	public DwpSearchModel getCastedModel() {
		return (DwpSearchModel) getModel();
	}

}
