// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.drm.d (DRM callback).
package com.google.android.exoplayer.drm;

public interface d {
}
