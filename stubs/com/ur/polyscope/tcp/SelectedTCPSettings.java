/* Stand-in for PolyScope's TCP settings: the installation's selected tool center point. */
package com.ur.polyscope.tcp;

public class SelectedTCPSettings {
  private final TCP selectedTCP;

  public SelectedTCPSettings(String displayName) {
    selectedTCP = new TCP(displayName);
  }

  public TCP getSelectedTCP() {
    return selectedTCP;
  }

  public static class TCP {
    private final String displayName;

    TCP(String displayName) {
      this.displayName = displayName;
    }

    public String getDisplayName() {
      return displayName;
    }
  }
}
