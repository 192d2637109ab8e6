// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.a.r (adaptive format evaluator).
package com.google.android.exoplayer.a;

import com.google.android.exoplayer.upstream.k;

public class r {

  public r(k bandwidthMeter) {
  }
}
