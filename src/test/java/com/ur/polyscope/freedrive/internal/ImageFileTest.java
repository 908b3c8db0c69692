package com.ur.polyscope.freedrive.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The panel of a generation whose icons are not bundle resources: read as files, or left blank. The generation is
 * read once for each test JVM. */
public class ImageFileTest {

    @Test
    public void panelOpensWithIconsReadAsFilesOrBlank() throws Exception {
        // The generation is read once for each JVM, so it must be set before the first Pendant of
        // this fork starts.
        System.setProperty("polyscope.generation", "g3");
        Path free = Paths.get("<g3ImagesDir>free.png");
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", free.toFile());
        try {
            Pendant pendant = Pendant.ready();
            pendant.openPanel();

            assertTrue(pendant.panelShowing());
            // 7 is the width of the image written above. Plane has no file, so it gets a blank
            // icon 1 pixel wide.
            assertEquals(7, ImageResource.free().getIconWidth());
            assertEquals(1, ImageResource.plane().getIconWidth());
        } finally {
            Files.delete(free);
        }
    }
}
