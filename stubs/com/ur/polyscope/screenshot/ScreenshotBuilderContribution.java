/* Stand-in for PolyScope's screenshot builder: a plug-in's part of the screenshots PolyScope takes. */
package com.ur.polyscope.screenshot;

public interface ScreenshotBuilderContribution {
  void initEnvironment();

  void makeScreenshots();
}
