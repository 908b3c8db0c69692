/* Stand-in for PolyScope's help system: keeps a component's help page id on the component. */
package com.ur.swing.help;

import javax.swing.JComponent;

public class HelpIdAssignerExt {
  private static final String HELP_ID = "helpId";

  public void assignHelpId(JComponent component, String helpId) {
    component.putClientProperty(HELP_ID, helpId);
  }

  public void updateHelpId(JComponent oldComponent, JComponent newComponent, String helpId) {
    oldComponent.putClientProperty(HELP_ID, null);
    assignHelpId(newComponent, helpId);
  }
}
