// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.a.v (multi-track chunk source).
package com.google.android.exoplayer.a;

public class v implements m {

  public v(m[] chunkSources) {
  }
}
