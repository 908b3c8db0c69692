/* Stand-in for PolyScope's Swing library: the fonts PolyScope draws with. */
package com.ur.swing;

import java.awt.Font;

public class FontFactory {
  public Font getFont(int style, int size) {
    return new Font(Font.SANS_SERIF, style, size);
  }
}
