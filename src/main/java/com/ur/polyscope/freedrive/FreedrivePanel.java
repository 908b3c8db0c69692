package com.ur.polyscope.freedrive;

/**
 * The freedrive panel that PolyScope shows while the arm is hand-guided.
 *
 */
public interface FreedrivePanel
{
  void showPinned();

  void hide(boolean force);

  void setIdleOrBackdriveMode();

  void setNotIdleOrBackdriveMode();

  void signalJointLimitProtectiveStop();
}
