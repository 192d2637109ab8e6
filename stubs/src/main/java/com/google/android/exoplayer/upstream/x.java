// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.upstream.x (URI data source).
package com.google.android.exoplayer.upstream;

public class x {

  public x(String userAgent, k transferListener) {
  }
}
