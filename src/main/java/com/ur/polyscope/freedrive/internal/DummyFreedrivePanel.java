/*
 * No-op FreedrivePanel: every method, including show and showPinned, has an empty body, so calls
 * on it change no state and display nothing.
 */
package com.ur.polyscope.freedrive.internal;

import com.ur.polyscope.freedrive.FreedrivePanel;

/**
 * Dummy freedrive panel that does nothing.
 * 
 */
public class DummyFreedrivePanel implements FreedrivePanel
{
  public DummyFreedrivePanel()
  {
  }

  public void showPinned()
  {
  }
  
  public void show()
  {
  }

  @Override
  public void hide(boolean force)
  {
  }

  @Override
  public void setIdleOrBackdriveMode()
  {
  }

  @Override
  public void setNotIdleOrBackdriveMode()
  {
  }

  @Override
  public void signalJointLimitProtectiveStop()
  {
  }
}
