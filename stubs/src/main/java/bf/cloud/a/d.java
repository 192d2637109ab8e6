// Plain stand-in for the obfuscated outside VR renderer (bf.cloud.a.d): it draws nothing.
package bf.cloud.a;

import android.content.Context;
import android.graphics.SurfaceTexture;

import bf.cloud.android.base.BFVRConst.ControlMode;
import bf.cloud.android.base.BFVRConst.RenderMode;

public class d {

    public d(Context context, SurfaceTexture output, int width, int height, String name, String path) {
    }

    /** The texture the player decodes into; none here. */
    public SurfaceTexture e() {
        return null;
    }

    public void a(HeadTracker headTracker) {
    }

    public void a(int width, int height) {
    }

    public float f() {
        return 0F;
    }

    public float g() {
        return 0F;
    }

    public void a(float angle) {
    }

    public void b(float angle) {
    }

    public void a(float x, float y, float z) {
    }

    public void c(float step) {
    }

    public void d(float scale) {
    }

    public float h() {
        return 1F;
    }

    public void a(ControlMode mode) {
    }

    public void a(RenderMode mode) {
    }
}
