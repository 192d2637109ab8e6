// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.upstream.k (bandwidth meter).
package com.google.android.exoplayer.upstream;

import android.os.Handler;

public class k {

  public k(Handler eventHandler, Object eventListener) {
  }
}
