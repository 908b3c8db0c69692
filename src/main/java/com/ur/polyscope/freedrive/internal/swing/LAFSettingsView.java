/*
 * Builds the Lock Axes Freedrive settings card, a single on/off switch bound to FreedriveSettings'
 * LAF enabled flag, and registers the card as a setup-site action panel. The constructor sets
 * textResource and creates the switch before initComponents, because initComponents reads both. It
 * registers the view only after the card is fully laid out. Each toggle of the switch writes the
 * new value straight into FreedriveSettings.
 */
package com.ur.polyscope.freedrive.internal.swing;

import com.ur.polyscope.freedrive.internal.FreedriveSettings;
import com.ur.polyscope.freedrive.internal.TextResource;
import com.ur.polyscope.freedrive.swing.driver.LAFSettingsDriver;
import com.ur.swing.CardPanel;
import com.ur.swing.OnOffSwitchWithStatus;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

@Singleton
public class LAFSettingsView extends CardPanel {

    private final transient TextResource textResource;
    private final OnOffSwitchWithStatus onOffSwitchWithStatus;

    @Inject
    public LAFSettingsView(SetupSite setupSite, TextResource textResource, ViewContext viewContext) {
        this.textResource = textResource;
        // Tags the card with a client property whose key is the class name and whose value is
        // "LockAxesFreedrive".
        this.putClientProperty("LAFSettingsView", "LockAxesFreedrive");
        this.onOffSwitchWithStatus = new OnOffSwitchWithStatus(viewContext.getFontFactory());
        initComponents();
        registerViewInSetupSite(setupSite);
    }

    private void initComponents() {
        setName(LAFSettingsDriver.PANEL_NAME);
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setAlignmentX(Component.LEFT_ALIGNMENT);
        // The card border title comes from textResource.laf(), which is why textResource must be
        // assigned before initComponents runs.
        setBorder(new CardBorder(textResource.laf()));

        JPanel content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
        content.setAlignmentX(Component.LEFT_ALIGNMENT);
        content.setAlignmentY(Component.TOP_ALIGNMENT);

        JPanel box1 = createBoxLayoutPanel(600, 40, BoxLayout.LINE_AXIS, Component.LEFT_ALIGNMENT);
        JPanel onOffSwitchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

        onOffSwitchWithStatus.setPreferredSize(new Dimension(460, 40));
        onOffSwitchWithStatus.setName(LAFSettingsDriver.ON_OFF_STATUS_SWITCH_NAME);
        onOffSwitchWithStatus.setSwitchName(LAFSettingsDriver.ON_OFF_STATUS_SWITCH_NAME);
        // Relies on the switch having at least two child components; getComponent throws if index
        // 1 does not exist.
        onOffSwitchWithStatus.getComponent(1).setBackground(Color.LIGHT_GRAY);
        onOffSwitchPanel.add(onOffSwitchWithStatus);

        // The stored setting is applied before the listener is attached, so this initial
        // setSelected does not trigger a write back into FreedriveSettings.
        onOffSwitchWithStatus.setSelected(FreedriveSettings.isLAFEnabled());
        // Passes the switch's current selected state, not the event, so the value written always
        // matches what the switch shows.
        onOffSwitchWithStatus.addItemListener(e -> setFeatureEnabled(onOffSwitchWithStatus.isSelected()));

        box1.add(onOffSwitchPanel);
        content.add(box1);
        // In the page-axis layout this rigid area leaves a 30-pixel gap above the content panel.
        add(Box.createRigidArea(new Dimension(30, 30)));
        add(content);
    }

    private void setFeatureEnabled(boolean value) {
        FreedriveSettings.setLAFEnabled(value);
    }

    private void registerViewInSetupSite(SetupSite setupSite) {
        // The same laf() text labels both the card border and the setup-site action, and this view
        // is passed as the panel to show.
        setupSite.addActionForPanel(new ActionPanelDefinition(textResource.laf(), LAFSettingsDriver.MENU_NAME, this));
    }


    /**
     * Making minimum, maximum and preferred sizes equal stops BoxLayout from stretching or
     * shrinking the component.
     */
    private static void setDimension(JComponent component, Dimension dimension) {
        component.setMaximumSize(dimension);
        component.setMinimumSize(dimension);
        component.setPreferredSize(dimension);
    }

    private static void setDimension(JComponent component, int width, int height) {
        Dimension dimension = new Dimension(width, height);
        setDimension(component, dimension);
    }


    /**
     * Returns a BoxLayout panel fixed at the given size; for example box1 stays exactly 600 by 40
     * and holds the 460-wide switch panel.
     */
    private static JPanel createBoxLayoutPanel(int width, int height, int axis, float horizontalAlignment) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, axis));
        panel.setAlignmentX(horizontalAlignment);
        panel.setAlignmentY(Component.TOP_ALIGNMENT);
        setDimension(panel, width, height);
        return panel;
    }


}
