/* Stand-in for PolyScope's extension points: an extension that PolyScope hands one of its components to. */
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface AddToView {
  void addComponent(JComponent jComponent);
}
