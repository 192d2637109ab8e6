package bf.cloud.android.modules.stat;

/**
 * Plain stand-in: the playing statistics, of which only the two report URLs are asked for.
 */
public class StatInfo {

    public String makeLiveExpUrl() {
        return null;
    }

    public String makeLiveProUrl() {
        return null;
    }
}
