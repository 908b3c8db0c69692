/* Stand-in for PolyScope's Swing library: shows a combo box's items through a RenderingStrategy. */
package com.ur.swing;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

public final class ComboBoxRenderer {
  private ComboBoxRenderer() {
  }

  public static void bindRenderer(JComboBox<?> comboBox, RenderingStrategy strategy) {
    comboBox.setRenderer(new DefaultListCellRenderer() {
      @Override
      public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focused) {
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value == null ? "" : strategy.getText(value), index, selected, focused);
        label.setIcon(value == null ? null : strategy.getIcon(value));
        return label;
      }
    });
  }
}
