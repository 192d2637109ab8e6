// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.ao (track renderer).
package com.google.android.exoplayer;

public abstract class ao {
}
