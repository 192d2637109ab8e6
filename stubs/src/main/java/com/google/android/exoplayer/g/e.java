// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.g.e (manifest fetcher); it fetches nothing.
package com.google.android.exoplayer.g;

import android.os.Looper;

import com.google.android.exoplayer.upstream.n;

public class e<T> {

  public e(String manifestUrl, n dataSource, Object parser) {
  }

  /** Would load the manifest once and report to the callback; does nothing here. */
  public void a(Looper callbackLooper, j<T> callback) {
  }
}
