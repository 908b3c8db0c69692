/* Stand-in for PolyScope's screenshot builder: saves the showing windows as one PNG in screenshots/ of polyscope.home. */
package com.ur.polyscope.screenshot;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class ScreenshotPersistence {
  public void save(String name) {
    Rectangle area = new Rectangle();
    for (Window window : Window.getWindows()) {
      if (window.isShowing()) {
        area = area.isEmpty() ? window.getBounds() : area.union(window.getBounds());
      }
    }
    BufferedImage image = new BufferedImage(area.width, area.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics = image.createGraphics();
    for (Window window : Window.getWindows()) {
      if (window.isShowing()) {
        Graphics windowGraphics = graphics.create(window.getX() - area.x, window.getY() - area.y, window.getWidth(), window.getHeight());
        window.paintAll(windowGraphics);
        windowGraphics.dispose();
      }
    }
    graphics.dispose();
    File file = new File(System.getProperty("polyscope.home", System.getProperty("user.home") + "/.polyscope"), "screenshots/" + name + ".png");
    file.getParentFile().mkdirs();
    try {
      ImageIO.write(image, "png", file);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    System.out.println("screenshot: " + file.getAbsolutePath());
  }
}
