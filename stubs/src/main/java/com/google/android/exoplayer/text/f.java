// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.text.f (text renderer).
package com.google.android.exoplayer.text;

import android.os.Looper;

import com.google.android.exoplayer.ao;

public class f extends ao {

  public f(com.google.android.exoplayer.a.c source, Object textRenderer, Looper textRendererLooper,
      com.google.android.exoplayer.text.b.b subtitleParser) {
  }
}
