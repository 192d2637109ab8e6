// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.smoothstreaming.a_2 (chunk source).
package com.google.android.exoplayer.smoothstreaming;

import com.google.android.exoplayer.a.m;
import com.google.android.exoplayer.upstream.x;

public class a_2 implements m {

  public a_2(com.google.android.exoplayer.g.e<c> manifestFetcher, int streamElementIndex,
      int[] trackIndices, x dataSource, Object formatEvaluator, long liveEdgeLatencyMs) {
  }
}
