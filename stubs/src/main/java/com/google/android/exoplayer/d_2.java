// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.d_2 (load control).
package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.e;

public class d_2 {

  public d_2(e allocator) {
  }
}
