/* Stand-in for PolyScope's platform: a panel of the Settings page, with its title and menu name. */
package com.ur.swing.platform;

import javax.swing.JComponent;

public class ActionPanelDefinition {
  public final String title;
  public final String name;
  public final JComponent panel;

  public ActionPanelDefinition(String title, String name, JComponent panel) {
    this.title = title;
    this.name = name;
    this.panel = panel;
  }
}
