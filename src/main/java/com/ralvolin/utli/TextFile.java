package com.ralvolin.utli;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * The text lines of a file.
 */
public class TextFile {
  private ArrayList<String> lines = new ArrayList<String>();

  public TextFile() {}

  /**
   * Reads the lines of the file; a missing file throws an IOException.
   */
  public TextFile(String filename) throws IOException {
    BufferedReader in = new BufferedReader(new FileReader(filename));
    try {
      String line;
      while ( (line = in.readLine()) != null) {
        lines.add(line);
      }
    }
    finally {
      in.close();
    }
  }

  public void add(String line) {
    lines.add(line);
  }

  public Object get(int i) {
    return lines.get(i);
  }

  public void set(int i, String line) {
    lines.set(i, line);
  }

  public int size() {
    return lines.size();
  }

  /**
   * Writes all lines to the file, replacing it.
   */
  public void write(String filename) throws IOException {
    save(filename, false);
  }

  /**
   * Appends all lines to the end of the file.
   */
  public void append(String filename) throws IOException {
    save(filename, true);
  }

  private void save(String filename, boolean append) throws IOException {
    PrintWriter out = new PrintWriter(new FileWriter(filename, append));
    for (int i = 0; i < lines.size(); i++) {
      out.println(lines.get(i));
    }
    out.close();
    if (out.checkError()) {
      throw new IOException("Cannot write " + filename);
    }
  }
}
