// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.drm.c (DRM session manager).
package com.google.android.exoplayer.drm;

public interface c {
}
