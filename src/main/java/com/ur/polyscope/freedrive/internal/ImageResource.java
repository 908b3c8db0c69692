/*
 * Supplies the module's icons by file name. The folder prefix depends on the polyscope.generation
 * system property, which defaults to g5. Icons are loaded once through the nested ImageLoader and
 * cached by file name. A load first tries the class-path resource, then a file at the same path,
 * and falls back to a blank image rather than failing. The @Key accessors and asResource all build
 * on that cache. On G5, every icon is loaded eagerly when the class initialises.
 */
package com.ur.polyscope.freedrive.internal;

import com.ur.lang.resources.Key;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Exposes the resources used within the module.
 *
 */
public final class ImageResource {

  /**
   * Decided once in the static block; tryGetImage reads it to choose the folder prefix.
   */
  private static boolean isG5 = true;

  static {
    // The comparison ignores case, so "G5" also counts as G5; any other value selects the other
    // folder.
    String generation = System.getProperty("polyscope.generation", "g5");
    isG5 = generation.equalsIgnoreCase("g5");

    // Preloading warms the cache so later accessor calls return stored icons without touching
    // storage.
    if (isG5) {
      tryGetImage("G5_led_red.png");
      tryGetImage("switchOn.png");
      tryGetImage("freedriveIcon.png");
      tryGetImage("rotate.png");
      tryGetImage("translate.png");
      tryGetImage("move-teach.png");
      tryGetImage("locked.png");
      tryGetImage("dummy.png");
      tryGetImage("plane.png");
      tryGetImage("G5_led_yellow.png");
      tryGetImage("switchOff.png");
      tryGetImage("seperator_header.png");
      tryGetImage("G5_led_inactive.png");
      tryGetImage("free.png");
      tryGetImage("G5_led_green.png");
      tryGetImage("freedriveArrow.png");
    }
  }

  private ImageResource () {}

  /**
   * Prepends the generation's folder to the file name, so "rotate.png" on G5 becomes
   * "/images/icons/rotate.png".
   */
  private static Icon tryGetImage(String fileName) {
    if (isG5) {
        return ImageLoader.getIconImage("/images/icons/", fileName);
    }
    else {
        return ImageLoader.getIconImage("<g3ImagesDir>", fileName);
    }
  }

  /**
   * Each accessor from here on passes its own file name to tryGetImage, so repeated calls return
   * the same cached Icon instance.
   */
  @Key("G5_led_red.png")
  public static Icon G5LedRed() {
    return tryGetImage("G5_led_red.png");
  }

  @Key("switchOn.png")
  public static Icon switchOn() {
    return tryGetImage("switchOn.png");
  }

  @Key("freedriveIcon.png")
  public static Icon freedriveIcon() {
    return tryGetImage("freedriveIcon.png");
  }

  @Key("rotate.png")
  public static Icon rotate() {
    return tryGetImage("rotate.png");
  }

  @Key("translate.png")
  public static Icon translate() {
    return tryGetImage("translate.png");
  }

  @Key("move-teach.png")
  public static Icon moveTeach() {
    return tryGetImage("move-teach.png");
  }

  @Key("locked.png")
  public static Icon locked() {
    return tryGetImage("locked.png");
  }

  @Key("dummy.png")
  public static Icon dummy() {
    return tryGetImage("dummy.png");
  }

  @Key("plane.png")
  public static Icon plane() {
    return tryGetImage("plane.png");
  }

  @Key("G5_led_yellow.png")
  public static Icon G5LedYellow() {
    return tryGetImage("G5_led_yellow.png");
  }

  @Key("switchOff.png")
  public static Icon switchOff() {
    return tryGetImage("switchOff.png");
  }

  @Key("seperator_header.png")
  public static Icon seperatorHeader() {
    return tryGetImage("seperator_header.png");
  }

  @Key("G5_led_inactive.png")
  public static Icon G5LedInactive() {
    return tryGetImage("G5_led_inactive.png");
  }

  @Key("free.png")
  public static Icon free() {
    return tryGetImage("free.png");
  }

  @Key("G5_led_green.png")
  public static Icon G5LedGreen() {
    return tryGetImage("G5_led_green.png");
  }

  @Key("freedriveArrow.png")
  public static Icon freedriveArrow() {
    return tryGetImage("freedriveArrow.png");
  }

  /**
   * Expects an icon produced by this class; its description is the full resource path, which is
   * resolved back to a class-path URL.
   */
  public static URL asResource(Icon iconFromImageResource) {
    return ImageResource.class.getResource(((ImageIcon)iconFromImageResource).getDescription());
  }

  /**
   * Static image loader class (caches icon images once loaded).
   */
  private static final class ImageLoader {
    private final static HashMap<String, Icon> cachedIconResources = new HashMap<String, Icon>();

    /**
     * The cache key is the bare file name without the folder, so the first path used for a name is
     * the one kept for it.
     */
    static Icon getIconImage(String path, String resource) {
      if (!cachedIconResources.containsKey(resource)) {
        String resourcePath = path + resource;
        cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
      }

      return cachedIconResources.get(resource);
    }

    /**
     * Tries the bundle class path first and a plain file second; on ImageIO.read(URL), a missing
     * resource shows up as IllegalArgumentException for the null URL.
     */
    private static BufferedImage tryToLoadImage(String resource) {
      try {
        return ImageIO.read(ImageLoader.class.getResource(resource));
      } catch (IOException | IllegalArgumentException e) {
        Log.warning("Failed to load image as bundle resource", e);
      }

      try {
        return ImageIO.read(new File(resource));
      } catch (IOException e) {
        Log.warning("Failed to load image as file '"+resource+"'.", e);
      }

      // A 1x1 transparent image, so callers always receive a usable icon even when both loads
      // fail.
      return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    }
    
    /**
     * Keeps the full path as the description, which asResource depends on, and a short name for
     * toString.
     */
    private static class ImageIconWrapper extends ImageIcon {

      private final String name;
      private final String fullName;
      
      ImageIconWrapper(String fullPathToResource, BufferedImage buffer) {
        super(buffer);
        // For "/images/icons/rotate.png" the last '/' is at index 13, so the name is "rotate.png";
        // with no '/', the index is -1 and the whole string is kept.
        name = fullPathToResource.substring(fullPathToResource.lastIndexOf('/')+1);
        this.fullName = fullPathToResource;
      }
      
      @Override
      public String getDescription() {
        return fullName;
      }
      
      @Override
      public String toString() {
        return "ImageIcon '" + name + "'";
      }
    }
  }
}
