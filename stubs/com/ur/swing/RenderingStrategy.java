/* Stand-in for PolyScope's Swing library: how ComboBoxRenderer shows an item. */
package com.ur.swing;

import javax.swing.Icon;

public interface RenderingStrategy {
  String getText(Object o);

  Icon getIcon(Object o);
}
