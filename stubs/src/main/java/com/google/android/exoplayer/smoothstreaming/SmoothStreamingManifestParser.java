// Plain stand-in for the ExoPlayer library class SmoothStreamingManifestParser; it parses nothing.
package com.google.android.exoplayer.smoothstreaming;

public class SmoothStreamingManifestParser {
}
