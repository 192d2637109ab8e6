package bf.cloud.android.modules.player.exoplayer;

import android.widget.TextView;

import com.google.android.exoplayer.a.c;
import com.google.android.exoplayer.ad;
import com.google.android.exoplayer.ao;

/**
 * Plain stand-in: a renderer slot that would show debug text about the video renderer.
 */
public class DebugTrackRenderer extends ao {

  public DebugTrackRenderer(TextView textView, ad renderer, c source) {
  }
}
