// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.ad (video renderer).
package com.google.android.exoplayer;

import android.os.Handler;

public class ad extends ao {

  public ad(com.google.android.exoplayer.a.c source, com.google.android.exoplayer.drm.c drmSessionManager,
      boolean playClearSamplesWithoutKeys, int videoScalingMode, long allowedJoiningTimeMs,
      Object frameReleaseTimeHelper, Handler eventHandler, Object eventListener,
      int maxDroppedFrameCountToNotify) {
  }
}
