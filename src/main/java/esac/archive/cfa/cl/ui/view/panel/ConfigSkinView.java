/*
 * View for editing the five archive colours: dark, medium, pale and two pyjamas shades. Each
 * colour is a button whose background holds the pending choice, and clicking it opens a colour
 * chooser. Nothing reaches the shared UICfaConfig singleton until Apply. Apply copies the button
 * backgrounds into the colour model, applies them, rebuilds the main view and then asks separately
 * whether to save the config file. Cancel offers to restore the defaults instead, and reset()
 * reloads the button colours from the config, dropping any picks that were not applied.
 */
package esac.archive.cfa.cl.ui.view.panel;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import esac.archive.absi.interfaces.cl.uiskeleton.controller.UIConfig;
import esac.archive.absi.interfaces.cl.uiskeleton.exception.BuildingException;
import esac.archive.absi.interfaces.cl.uiskeleton.view.AbstractView;
import esac.archive.absi.interfaces.cl.uiskeleton.view.helper.ComponentFactory;
import esac.archive.cfa.cl.ui.controller.UICfa;
import esac.archive.cfa.cl.ui.controller.UICfaConfig;
import esac.archive.cfa.cl.ui.helper.CfaUtils;
import esac.archive.cfa.cl.ui.view.CfaViewUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

public class ConfigSkinView extends AbstractView {

    
    private static final long serialVersionUID = 8318999610905215641L;
    private JPanel mainPanel;
    private JLabel labelDark;
    private JButton dark;
    private JLabel labelMedium;
    private JButton medium;
    private JLabel labelPale;
    private JButton pale;
    private JLabel labelPyjamas0;
    private JButton pyjamas0;
    private JLabel labelPyjamas1;
    private JButton pyjamas1;
    private JButton buttonOk;
    private JButton buttonCancel;
    
    /**
     * @param mainObject
     */
    public ConfigSkinView(UICfa mainObject) {
        super(mainObject, "Config UI");
    }

    @Override
    public Component initViewComponent() {
        return this.createMainPanel();
    }

    /**
     * @return the panel
     */
    private Component createMainPanel(){

        // The starting button colours come from the current config, so reopening the view shows
        // the colours last applied.
        UIConfig.ColorsArchiveModel archiveColors = UICfaConfig.INSTANCE.getColorsArchive(); 
        mainPanel = new JPanel();
        
        
        // labels and buttons
        labelDark=
            ComponentFactory.createLabel(
                "Dark"
                    );
        
        // The target object and the method name passed last tie the click to setDarkColor, so that
        // name must match a public method of this class. The same holds for the other colour
        // buttons.
        dark=
            ComponentFactory.createColouredButton(
                "Choose Color", 
                "Choose Color",
                archiveColors.getDark(),
                this,
                "setDarkColor"
                    );
        
        labelMedium=
            ComponentFactory.createLabel(
                "Medium"
                    );
        
        medium=
            ComponentFactory.createColouredButton(
                "Choose Color", 
                "Choose Color",
                archiveColors.getMedium(),
                this,
                "setMediumColor"
                    );

        labelPale=
            ComponentFactory.createLabel(
                "Pale"
                    );

        pale=
            ComponentFactory.createColouredButton(
                "Choose Color", 
                "Choose Color",
                archiveColors.getPale(),
                this,
                "setPaleColor"
                    );
        // The pale button's text is drawn in the dark colour so it stays readable on the pale
        // background.
        pale.setForeground(archiveColors.getDark());
        
        
        labelPyjamas0=
            ComponentFactory.createLabel(
                "Pyjamas 0"
                    );

        pyjamas0=
            ComponentFactory.createColouredButton(
                "Choose Color", 
                    "Choose Color",
                    archiveColors.getPyjamas0(),
                    this,
                    "setPyjamas0Color"
                            );

        labelPyjamas1=
            ComponentFactory.createLabel(
                "Pyjamas 1"
                    );
        
        pyjamas1=
            ComponentFactory.createColouredButton(
                "Choose Color", 
                        "Choose Color",
                        archiveColors.getPyjamas1(),
                        this,
                        "setPyjamas1Color"
                                );
        
        
        // The Cancel and Apply buttons are tied to doCancel and doApplyColors by name, the same
        // way as the colour buttons.
        buttonCancel =
            ComponentFactory.createBorderIconButton(
                CfaUtils.getPathImage("stop.png"),
                "Cancel",
                "Cancel Task",
                this,
                "doCancel");

        
        buttonOk =
            ComponentFactory.createBorderIconButton(
                CfaUtils.getPathImage("accept.png"),
                "Apply",
                "Apply Colours",
                this, "doApplyColors");
        
    
        // Add components
        CellConstraints cc = new CellConstraints();

        mainPanel.setBorder(new TitledBorder(new MatteBorder(3, 1, 1, 1,
            UIManager.getColor("TitledBorder.titleColor")),
            "Choose your favourite colours for CSA"));
        mainPanel.setPreferredSize(new Dimension(300,250));

        // The columns are: labels, a gap, and two button columns separated by a small gap. The
        // rows alternate between gaps and content, so the colour rows are 2, 4, 6, 8 and 10, and
        // the action buttons sit in row 12, which is 25 dlu high.
        mainPanel.setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(45), 0),
                FormFactory.UNRELATED_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(42), 0),
                FormFactory.RELATED_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(42), 0),                
                },
            new RowSpec[] {
                    FormFactory.UNRELATED_GAP_ROWSPEC,                    
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.UNRELATED_GAP_ROWSPEC, 
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.UNRELATED_GAP_ROWSPEC,                     
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.UNRELATED_GAP_ROWSPEC, 
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.UNRELATED_GAP_ROWSPEC,
                    FormFactory.DEFAULT_ROWSPEC,
                    FormFactory.UNRELATED_GAP_ROWSPEC,
                    new RowSpec(RowSpec.CENTER, Sizes.dluX(25), 0),
                }
        ));
    
        mainPanel.add(labelDark, cc.xy(1, 2));
        // Each colour button spans three columns (3 to 5) so it covers both button columns. Cancel
        // and Apply take one column each, at 3 and 5.
        mainPanel.add(dark, cc.xywh(3, 2, 3, 1));
        mainPanel.add(labelMedium, cc.xy(1, 4));
        mainPanel.add(medium, cc.xywh(3, 4, 3, 1));
        mainPanel.add(labelPale, cc.xy(1, 6));
        mainPanel.add(pale, cc.xywh(3, 6, 3, 1));
        mainPanel.add(labelPyjamas0, cc.xy(1, 8));
        mainPanel.add(pyjamas0, cc.xywh(3, 8, 3, 1));
        mainPanel.add(labelPyjamas1, cc.xy(1, 10));
        mainPanel.add(pyjamas1, cc.xywh(3, 10, 3, 1));
        mainPanel.add(buttonCancel, cc.xy(3, 12));
        mainPanel.add(buttonOk, cc.xy(5, 12));

        
        
        
        return mainPanel;
    }
    
    /**
     * This brings the button backgrounds back to the stored config colours and drops unapplied
     * picks, since the backgrounds are where the picks are kept.
     */
    public void reset(){

        UIConfig.ColorsArchiveModel colorsArchive = UICfaConfig.INSTANCE.getColorsArchive();
        
        dark.setBackground(colorsArchive.getDark());
        medium.setBackground(colorsArchive.getMedium());
        pale.setBackground(colorsArchive.getPale());
        pyjamas0.setBackground(colorsArchive.getPyjamas0());
        pyjamas1.setBackground(colorsArchive.getPyjamas1());
        
    }
    
    /**
     * 
     * @param e
     */
    public void setDarkColor(ActionEvent e){
        // The chooser starts from the stored colour, not the button's pending one, so an unapplied
        // pick is not the chooser's starting value.
        this.doSetColor(dark, "darkest", UICfaConfig.INSTANCE.getColorsArchive().getDark());
    }
    
    /**
     * 
     * @param e
     */
    public void setMediumColor(ActionEvent e){
        this.doSetColor(medium, "medium", UICfaConfig.INSTANCE.getColorsArchive().getMedium());
    }
    
    /**
     * 
     * @param e
     */
    public void setPaleColor(ActionEvent e){
        this.doSetColor(pale, "palest", UICfaConfig.INSTANCE.getColorsArchive().getPale());
    }
    
    /**
     * 
     * @param e
     */
    public void setPyjamas0Color(ActionEvent e){
        this.doSetColor(pyjamas0, "pyjamas 0", UICfaConfig.INSTANCE.getColorsArchive().getPyjamas0());
    }
    
    /**
     * 
     * @param e
     */
    public void setPyjamas1Color(ActionEvent e){
        this.doSetColor(pyjamas1, "pyjamas 1", UICfaConfig.INSTANCE.getColorsArchive().getPyjamas1());
    }
    
    /**
     * 
     * @param button
     * @param colorMean
     * @param defaultColor
     */
    private void doSetColor(JButton button, String colorMean, Color defaultColor){
        
        Color newColor = 
            JColorChooser.showDialog(this,
                "Choose the " + colorMean + " CSA colour, please", 
                defaultColor );
        

        // A null result means the chooser was cancelled, and the button keeps its current colour.
        if (newColor != null){
            button.setBackground(newColor);
        }
        
    }
    
    public void doCancel(ActionEvent e) {
        
        int res = 
            JOptionPane.showConfirmDialog(
                this.getMainObject().getAssociatedFrame(),
                "Please, confirm you want to recover the default colours, or just cancel.",
                "Cancel UI Setting Task",
                JOptionPane.OK_CANCEL_OPTION);
        
        // OK restores the default configuration and rebuilds the main view with it. With either
        // answer, the view closes afterwards.
        if (res == JOptionPane.OK_OPTION){
            UICfaConfig.INSTANCE.reset();
            ((UICfa)this.getMainObject()).setDefaultView(Boolean.TRUE);
        }
        

        this.close();
        
    }
    
    public void doApplyColors(ActionEvent e) {
        
        int res = 
            JOptionPane.showConfirmDialog(
                this.getMainObject().getAssociatedFrame(),
                "Please, confirm you want to apply the new colours to the Archive. Views will be reseted!",
                "Setting UI",
                JOptionPane.OK_CANCEL_OPTION);
        
        // Only OK applies the colours. Cancel or closing the dialog aborts.
        if (res != JOptionPane.OK_OPTION){
            this.close();
            return;
        }
        
        // The button backgrounds are the only place the picks are held, so they are copied into
        // the model here, one setter per colour.
        UIConfig.ColorsArchiveModel colorsArchive = UICfaConfig.INSTANCE.getColorsArchive();
        colorsArchive.setDark(dark.getBackground());
        colorsArchive.setMedium(medium.getBackground());
        colorsArchive.setPale(pale.getBackground());
        colorsArchive.setPyjamas0(pyjamas0.getBackground());
        colorsArchive.setPyjamas1(pyjamas1.getBackground());
        
        // The model is set back on the config, then applied, and then the main view is rebuilt
        // with the new colours.
        UICfaConfig.INSTANCE.setColorsArchive(colorsArchive);
        
        UICfaConfig.INSTANCE.applyUIColors();
        ((UICfa)this.getMainObject()).setDefaultView(Boolean.TRUE);
        // The view closes before the save question, so the new colours stay applied whatever the
        // answer to the second dialog.
        this.close();
        
        
        res = 
            JOptionPane.showConfirmDialog(
                this.getMainObject().getAssociatedFrame(),
                "Please, confirm you want to save the new UI Layout.",
                "Setting UI",
                JOptionPane.OK_CANCEL_OPTION);
        
        // Declining leaves the colours applied but does not write the config file.
        if (res != JOptionPane.OK_OPTION){
            this.close();
            return;
        }
        
        try{
            // A failure to save is shown in an error dialog and is not passed on to the caller.
            UICfaConfig.INSTANCE.saveUIConfigFile();
        }catch(BuildingException be){
            CfaViewUtils.showError(be, "Saving UI layout", this);
        }
        
    }
    
}
