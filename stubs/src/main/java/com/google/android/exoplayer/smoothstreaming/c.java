// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.smoothstreaming.c (manifest).
package com.google.android.exoplayer.smoothstreaming;

public class c {

  /** The protection element, or null. */
  public d e;
  /** The stream elements. */
  public e[] f;
}
