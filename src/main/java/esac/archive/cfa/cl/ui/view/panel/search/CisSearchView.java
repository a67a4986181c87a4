/*
 * Adds a multi-select science subgroup list beside the shared check boxes for the CIS experiment;
 * the ancillary list is never built because its subgroup array is empty, so a_subgroupList stays
 * null. The list is enabled only while the model reports scienceSelected as true, every selection
 * change is written to the model's scienceSubGroups, and a null scienceSubGroups from the model
 * puts the selection back on "All".
 */
package esac.archive.cfa.cl.ui.view.panel.search;

import esac.archive.absi.interfaces.cl.uiskeleton.model.AbstractModel;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.model.search.CisSearchModel;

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

public class CisSearchView extends AbstractExperimentView {

	private static final long serialVersionUID = -5560900498373264139L;
	
	public static String EXPERIMENT_NAME = "CIS";
	private JList s_subgroupList;
	private JList a_subgroupList;
	
	public CisSearchView(UICfa mainObject, AbstractModel model) {
		super(mainObject, EXPERIMENT_NAME, model, null);
		
	}
	
	@Override
	protected void configureComponents() {
		super.configureComponents();
		
		// Starts disabled, matching an unticked science box, until a scienceSelected change
		// arrives.
		s_subgroupList.setEnabled(false);
		
		getCastedModel().addPropertyChangeListener("scienceSelected", new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				
				// The new value must be a non-null Boolean; unboxing a null would throw.
				s_subgroupList.setEnabled((Boolean)evt.getNewValue());
								
			}
		});
		
		s_subgroupList.addListSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				adjustScienceList((JList)e.getSource());
				
			}

			
		});
		
		getCastedModel().addPropertyChangeListener("scienceSubGroups", new PropertyChangeListener() {
			
		    @Override
		    public void propertyChange(PropertyChangeEvent evt) {
		            // A null list means the model cleared its subgroups; selecting row 0 fires the
		            // selection listener, which writes ["All"] back to the model.
		            if (evt.getNewValue() == null) {
		            	s_subgroupList.setSelectedIndex(0);
		            	s_subgroupList.ensureIndexIsVisible(0);
		            	
		            }
		    }
		});

	}
	
	// "All" is dropped from the selection as soon as other subgroups are chosen
	private void adjustScienceList(JList sourceList) {
		// Values come back in row order, so "All" is first whenever it is selected. Example: with
		// "All" held, adding "Moments" gives ["All", "Moments"]; row 0 is dropped and the model
		// receives ["Moments"]. Adding "All" to an existing "Moments" selection is undone the same
		// way.
		if (sourceList.getSelectedValues().length > 1 && sourceList.getSelectedValues()[0].equals("All")) {
			s_subgroupList.removeSelectionInterval(0, 0);
		}
		getCastedModel().setScienceSubGroups(Arrays.asList(sourceList.getSelectedValues()));
	}

	
	@Override
	protected Component createPanel() throws InvalidLiteralItemException {
		
	    String[] S_SUBGROUPS = {"All", "Moments", "Pitch Angle", "Particle Distribution - Count Rate"};
		String[] A_SUBGROUPS = {};
		
		JPanel panelExp = (JPanel) super.createGeneralPanel();
		
		JLabel labelScienceSubGroup = ComponentFactory.createLabel("Subgroup");
		
		JLabel labelAncillarySubGroup = ComponentFactory.createLabel("Subgroup");
		
		if (S_SUBGROUPS.length > 0) {
			// science subgroups
			panelExp.add(labelScienceSubGroup, cc.xy(2, 4));
			s_subgroupList = new JList(new DefaultComboBoxModel(S_SUBGROUPS));
			
			
			panelExp.add(ComponentFactory.createScrollList(s_subgroupList, 4), cc.xy(4, 4));
		}
		
		// A_SUBGROUPS is empty, so this block is skipped here.
		if (A_SUBGROUPS.length > 0) {
			// ancillary subgroups
			panelExp.add(labelAncillarySubGroup, cc.xy(6, 4));
			a_subgroupList = new JList(new DefaultComboBoxModel(A_SUBGROUPS));
			
			panelExp.add(ComponentFactory.createScrollList(a_subgroupList, 4), cc.xy(8, 4));
			
		}
		

		
		return panelExp;
	}


	@Override
	public void reset() {
		s_subgroupList.clearSelection();
		CfaUtils.getLogger().debug("[CISsearchView] clear method");
		s_subgroupList.setSelectedIndex(0);
		s_subgroupList.ensureIndexIsVisible(0);
		// Disabled again so the list matches the unticked state it starts in.
		s_subgroupList.setEnabled(false);
		getCastedModel().reset();
	}
	
	@Override
	public CisSearchModel getCastedModel() {
		return (CisSearchModel) getModel();
	}

}
