/* Stand-in for PolyScope's module settings: a properties file in the folder named by polyscope.home. */
package com.ur.lang.persist;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

public class WriteableModuleSettings {
  private final File file;
  private final ModuleProperties properties = new ModuleProperties();

  public WriteableModuleSettings(String fileName) {
    file = new File(System.getProperty("polyscope.home", System.getProperty("user.home") + "/.polyscope"), fileName);
    if (file.isFile()) {
      try (Reader reader = new FileReader(file)) {
        properties.load(reader);
      } catch (IOException e) {
        throw new IllegalStateException("Cannot read " + file, e);
      }
    }
  }

  public ModuleProperties properties() {
    return properties;
  }

  public void write() throws IOException {
    file.getParentFile().mkdirs();
    try (Writer writer = new FileWriter(file)) {
      properties.store(writer, null);
    }
  }

  public static class ModuleProperties extends Properties {
    public boolean getBoolean(String key, boolean defaultValue) {
      String value = getProperty(key);
      return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public double getDouble(String key, double defaultValue) {
      String value = getProperty(key);
      return value == null ? defaultValue : Double.parseDouble(value);
    }
  }
}
