// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.a.c (chunk sample source).
package com.google.android.exoplayer.a;

import android.os.Handler;

import com.google.android.exoplayer.d_2;

public class c {

  public c(m chunkSource, d_2 loadControl, int bufferSizeContribution, boolean frameAccurate,
      Handler eventHandler, Object eventListener, int eventSourceId) {
  }
}
