// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.a.m (chunk source).
package com.google.android.exoplayer.a;

public interface m {
}
