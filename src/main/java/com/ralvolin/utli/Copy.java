package com.ralvolin.utli;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a file into a folder.
 */
public class Copy {
  /**
   * Copies sourceFile into targetDir, under the same name, replacing a file there, and returns the
   * path of the copy.
   */
  public static String copy(String sourceFile, String targetDir) throws IOException {
    File source = new File(sourceFile);
    File target = new File(targetDir, source.getName());
    Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    return target.getPath();
  }
}
