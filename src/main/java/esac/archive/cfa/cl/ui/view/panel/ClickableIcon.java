/*
 * Panel with one icon that selects or clears a dataset's whole group of radio buttons. It shows
 * "Select All" until every button in the group is selected, and then "De-select All". It counts
 * the buttons it listens to and tracks how many are selected through item events, and it switches
 * the icon and the click mode when the two counts meet. A click sets every button on or off, which
 * fires the same item events that update the count.
 */
package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.layout.CellConstraints;

import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.cfa.cl.ui.helper.CfaUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * 
 * Renders the select-all / de-select-all icons for the radio buttons of a dataset
 * 
 */
public class ClickableIcon extends JPanel implements MouseListener, ItemListener {

	private static final long serialVersionUID = 5192127851896301101L;

	/**
	 * 
	 * Source of the dataset radio buttons map
	 * 
	 */
	private TableSummaryExperimentsResultsView view;

	/**
	 * 
	 * Key of this dataset's radio buttons in the view's map
	 * 
	 */
	private String datasetGuiName;

	/**
	 * This is set once in the constructor, with one count for each radio button in the view's list
	 * for this dataset.
	 */
	private int numButtonsListened = 0;
	
	/**
	 * This starts at zero, so the panel assumes no button in the group is selected when it is
	 * built.
	 */
	private int numSelectedButtons = 0;

	/**
	 * True when clicking selects all buttons, false when it de-selects them
	 */
	private boolean toAddActive;

	private JButton addButton;

	private JButton removeButton;

	private static final CellConstraints cc = new CellConstraints();

	ClickableIcon(String datasetGuiName, String tooltipText,
			TableSummaryExperimentsResultsView view) {

		this.addButton = ComponentFactory.createIconButton(CfaUtils
				.getPathImage("add.png"), "Select All");
		this.removeButton = ComponentFactory.createIconButton(CfaUtils
				.getPathImage("remove.png"), "De-select All");

		toAddActive = true;
		this.view = view;

		this.addButton.addMouseListener(this);
		this.removeButton.addMouseListener(this);

		// Add components to panel
		this.add(this.addButton, cc.xy(1, 1, CellConstraints.LEFT,
				CellConstraints.CENTER));
		// Both buttons use cell (1,1), and only one is visible at a time, so they appear to swap
		// in place.
		this.add(this.removeButton, cc.xy(1, 1, CellConstraints.LEFT,
				CellConstraints.CENTER));

		this.removeButton.setVisible(false);

		this.setToolTipText(tooltipText);

		this.datasetGuiName = datasetGuiName;
		
		// The view's map must hold a list under this name. The same list is read again on each
		// click.
		List<JRadioButton> datasetRadioButtonList = view.getDatasetTitleRadioButtonsMap().get(this.datasetGuiName);
		
		for (JRadioButton datasetRadioButton : datasetRadioButtonList){
			datasetRadioButton.addItemListener(this);
			this.numButtonsListened++;
		}

	}

	public void mouseClicked(MouseEvent event) {
		
		List<JRadioButton> datasetRadioButtonList = 
			this.view.getDatasetTitleRadioButtonsMap().get(this.datasetGuiName);
		
		if (toAddActive) {
			
			for (JRadioButton datasetRadioButton : datasetRadioButtonList){
				if (CfaUtils.getLogger().isDebugEnabled()){
					CfaUtils.getLogger().debug("[ClickableIcon] CHECK BOX SELECTED, datasetRadioButton name: " + 
							datasetRadioButton.getName());
				}
				datasetRadioButton.setSelected(true);
			}
			
			
			
		} else {
			
			for (JRadioButton datasetRadioButton : datasetRadioButtonList){

				if (CfaUtils.getLogger().isDebugEnabled()){
					CfaUtils.getLogger().debug("[ClickableIcon] CHECK BOX DE-SELECTED, datasetRadioButton name: " + 
							datasetRadioButton.getName());
				}

				datasetRadioButton.setSelected(false);
			}
			
			
		
		}
		
	}

	public void mouseEntered(MouseEvent event) {

	}

	public void mouseExited(MouseEvent event) {

	}

	public void mousePressed(MouseEvent event) {

	}

	public void mouseReleased(MouseEvent event) {

	}

	public void itemStateChanged(ItemEvent e) {

		if (!(e.getItem() instanceof JRadioButton)){
			if (CfaUtils.getLogger().isDebugEnabled()){
				CfaUtils.getLogger().debug("[ClickableIcon] Item State changed --> It is not a JRadiobutton");
			}
			return;
		}
		
		// Example with three buttons: the third selection raises the count to 3, which equals
		// numButtonsListened, so the icon switches to De-select All.
		if (((JRadioButton)e.getItem()).isSelected()){
			numSelectedButtons++;
			
			if (this.numButtonsListened == this.numSelectedButtons){
				this.toAddActive = false;
				this.addButton.setVisible(false);
				this.removeButton.setVisible(true);
			}
			
		}else{

			// The check runs before the decrement. In the example, the first deselection compares
			// 3 with 3, switches the icon back, and only then drops the count to 2.
			if (this.numButtonsListened == this.numSelectedButtons){
				this.toAddActive = true;
				this.addButton.setVisible(true);
				this.removeButton.setVisible(false);
			}
			numSelectedButtons--;
		}
	
	}
	
	

}
