/*
 * Maps each key to a value that lasts until the main looper handles a removal message posted when
 * the value was stored. putEntry stores the value and queues that message. The main-looper handler
 * then calls removeEntry, and callers can also call removeEntry directly to drop an entry sooner.
 */
package arch.talent.permissions.request;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps newly added holder fragments per key until the main looper has handled the pending removal.
 */
public class KeyedHolderMap<K, V> {

    private final Map<K, V> entries = new HashMap<>();

    private final Handler removalHandler = new Handler(Looper.getMainLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    K key = (K) message.obj;
                    removeEntry(key);
                    break;
            }
        }
    };

    public void removeEntry(K key) {
        entries.remove(key);
    }

    final void putEntry(K key, V value) {
        entries.put(key, value);
        // The removal is posted after the put, so getEntry calls made before the main looper
        // reaches this message still see the value. Putting the same key twice queues two
        // removals, and whichever runs first clears the entry.
        removalHandler.obtainMessage(1, key).sendToTarget();
    }

    final V getEntry(K key) {
        return entries.get(key);
    }

}
