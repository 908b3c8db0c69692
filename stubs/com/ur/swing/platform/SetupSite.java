/* Stand-in for PolyScope's platform: the Settings page, one tab for each panel added to it. */
package com.ur.swing.platform;

import javax.inject.Singleton;
import javax.swing.JTabbedPane;

@Singleton
public class SetupSite extends JTabbedPane {
  public SetupSite() {
    super(JTabbedPane.LEFT);
  }

  public void addActionForPanel(ActionPanelDefinition definition) {
    definition.panel.putClientProperty("menuName", definition.name);
    addTab(definition.title, definition.panel);
  }
}
