// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.text.b.b (TTML parser).
package com.google.android.exoplayer.text.b;

public class b {
}
