/*
 * Accepts every folder, and accepts a file only when the text after its last dot equals one of the
 * added extensions.
 */
package com.ralvolin.utli;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that accepts folders and the files whose extension was added.
 */
public class ZYFileFilter extends FileFilter {
  private ArrayList<String> extensions = new ArrayList<String>();
  private String description = "";

  public ZYFileFilter() {}

  public void addExtension(String extension) {
    extensions.add(extension);
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getDescription() {
    return description;
  }

  public boolean accept(File f) {
    if (f.isDirectory()) {
      return true;
    }
    String name = f.getName();
    int i = name.lastIndexOf('.');
    // Requiring i > 0 rejects names with no dot and names like ".ucsf". The comparison is exact
    // and case-sensitive and takes no dot, so "a.UCSF" passes only if "UCSF" was added. With no
    // extensions added, only folders pass.
    return i > 0 && extensions.contains(name.substring(i + 1));
  }
}
