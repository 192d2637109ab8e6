package bf.cloud.android.base;

import java.util.ArrayList;

public class BFYEventBus
{
    /**
     * Volatile makes double-checked locking publish a fully built instance.
     */
    private static volatile BFYEventBus instance = null;
    private ArrayList<OnEventListener> mListeners;
    private BFYEventBus()
    {
        mListeners = new ArrayList<OnEventListener>();
    }
    
    public static BFYEventBus getInstance()
    {
        if (instance == null) {
            synchronized (BFYEventBus.class) {                
                if (instance == null) {
                    instance = new BFYEventBus();
                }
            }
        }
        
        return instance;
    }
    
    /**
     * Listeners run on the posting thread under this lock, over a copy of the list, so a listener
     * may register or unregister inside onEvent; the change counts from the next post.
     */
    public synchronized void post(Object event)
    {
        for (OnEventListener listener : new ArrayList<OnEventListener>(mListeners)) {
            listener.onEvent(event);
        }
    }
    
    public synchronized void registerListener(OnEventListener listener)
    {
        // Null and already registered listeners are ignored, so each listener gets a given post
        // once.
        if ((listener != null) && (! mListeners.contains(listener))) {            
            mListeners.add(listener);
        }
    }
    
    public synchronized void unregisterListener(OnEventListener listener)
    {
        mListeners.remove(listener);
    }
    
    
    public interface OnEventListener {
        public void onEvent(Object event);
    }
}
