/* Stand-in for PolyScope's Swing library: an on/off switch followed by a label with its status. */
package com.ur.swing;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class OnOffSwitchWithStatus extends JPanel {
  private final JToggleButton onOffSwitch = new JToggleButton("On / Off");
  private final JLabel status = new JLabel();

  public OnOffSwitchWithStatus(FontFactory fontFactory) {
    super(new FlowLayout(FlowLayout.LEFT));
    status.setFont(fontFactory.getFont(Font.PLAIN, 14));
    status.setOpaque(true);
    onOffSwitch.addItemListener(e -> showStatus());
    add(onOffSwitch);
    add(status);
    showStatus();
  }

  private void showStatus() {
    status.setText(onOffSwitch.isSelected() ? "On" : "Off");
  }

  public void setSwitchName(String name) {
    onOffSwitch.setName(name);
  }

  public void setSelected(boolean selected) {
    onOffSwitch.setSelected(selected);
  }

  public boolean isSelected() {
    return onOffSwitch.isSelected();
  }

  public void addItemListener(ItemListener listener) {
    onOffSwitch.addItemListener(listener);
  }
}
