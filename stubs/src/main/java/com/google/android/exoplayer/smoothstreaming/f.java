// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.smoothstreaming.f (track element).
package com.google.android.exoplayer.smoothstreaming;

public class f {

  /** Max width. */
  public int g;
  /** Max height. */
  public int h;
}
