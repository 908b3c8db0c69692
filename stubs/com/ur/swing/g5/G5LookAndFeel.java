/* Stand-in for PolyScope's look and feel: the colours the plug-in uses. */
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {
  public static final Color INFO_FILL_COLOR = new Color(204, 228, 247);
  public static final Color INFO_BORDER_COLOR = new Color(0, 112, 192);
  public static final Color BETWEEN_CARD_COLOR = new Color(217, 217, 217);
  public static final Color PRESSED_CONTROL = new Color(242, 242, 242);

  private G5LookAndFeel() {
  }
}
