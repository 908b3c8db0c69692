/* Stand-in for PolyScope's Swing library: what a view is drawn with. */
package com.ur.swing;

public class ViewContext {
  private final FontFactory fontFactory = new FontFactory();

  public FontFactory getFontFactory() {
    return fontFactory;
  }
}
