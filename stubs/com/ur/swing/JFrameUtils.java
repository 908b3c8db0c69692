/* Stand-in for PolyScope's Swing library: finds PolyScope's main window. */
package com.ur.swing;

import java.awt.Frame;
import java.util.Arrays;
import java.util.Optional;

import javax.swing.JFrame;

public final class JFrameUtils {
  private JFrameUtils() {
  }

  public static Optional<Frame> getApplicationMainFrame() {
    return Arrays.stream(Frame.getFrames()).filter(frame -> frame instanceof JFrame && frame.isVisible()).findFirst();
  }
}
