// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.upstream.e (buffer pool).
package com.google.android.exoplayer.upstream;

public class e {

  public e(int bufferLength) {
  }
}
