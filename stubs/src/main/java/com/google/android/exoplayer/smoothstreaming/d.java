// Plain stand-in for the ExoPlayer library class com.google.android.exoplayer.smoothstreaming.d (protection element).
package com.google.android.exoplayer.smoothstreaming;

import java.util.UUID;

public class d {

  public UUID a;
}
