// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.a.t (fixed format evaluator).
package com.google.android.exoplayer.a;

public class t {
}
