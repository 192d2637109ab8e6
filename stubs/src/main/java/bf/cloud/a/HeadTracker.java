// Plain stand-in for the obfuscated outside head tracker the VR renderer reads: it tracks nothing.
package bf.cloud.a;

public class HeadTracker {

    /** Starts tracking. */
    public void a() {
    }

    /** Stops tracking. */
    public void b() {
    }
}
