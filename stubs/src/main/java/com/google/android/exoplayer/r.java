// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.r (audio renderer).
package com.google.android.exoplayer;

import android.os.Handler;

public class r extends ao {

  public r(com.google.android.exoplayer.a.c source, com.google.android.exoplayer.drm.c drmSessionManager,
      boolean playClearSamplesWithoutKeys, Handler eventHandler, Object eventListener) {
  }
}
