// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.upstream.n (HTTP data source).
package com.google.android.exoplayer.upstream;

public class n {

  public n(String userAgent, Object contentTypePredicate) {
  }
}
