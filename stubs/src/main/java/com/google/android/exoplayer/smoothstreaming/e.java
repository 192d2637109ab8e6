// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.smoothstreaming.e (stream element).
package com.google.android.exoplayer.smoothstreaming;

public class e {

  /** 0 audio, 1 video, 2 text. */
  public int a;
  /** The name. */
  public String d;
  /** The language. */
  public String j;
  /** The tracks. */
  public f[] k;
}
