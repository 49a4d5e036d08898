/*
 * Holds an image path and whether it is selected, which starts as false.
 */
package com.example.multiple.ImagePicker;

public class CustomGallery {
  public String sdcardPath;

  public boolean isSeleted = false;
}
