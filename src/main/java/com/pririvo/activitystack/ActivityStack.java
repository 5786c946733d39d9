/*
 * Keeps one process-wide map from an activity class to the instance most recently registered for
 * it, so other code can fetch that instance and check whether it is still usable. Entries stay
 * until remove is called, because nothing else clears the static map.
 */
package com.pririvo.activitystack;

import android.app.Activity;
import android.os.Build;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ActivityStack {
    /**
     * Putting a class again replaces its instance but keeps the class's original insertion
     * position.
     */
    public static HashMap<Class<?>, Activity> activities = new LinkedHashMap();

    public static void put(Activity activity, Class<?> cls) {
        activities.put(cls, activity);
    }

    public static <T extends Activity> T get(Class<T> cls) {
        // Unchecked cast; returns null for a class that was never put or has been removed.
        return (T) activities.get(cls);
    }

    public static <T extends Activity> boolean isAlive(Class<T> cls) {
        Activity activity = get(cls);
        boolean alive = false;
        if (activity != null) {
            // isDestroyed is consulted only when SDK_INT is 17 or higher; below that, destroyed
            // stays false and isFinishing alone decides.
            boolean destroyed = Build.VERSION.SDK_INT >= 17 ? activity.isDestroyed() : false;
            if (!(activity.isFinishing() || destroyed)) {
                alive = true;
            }
        }
        return alive;
    }

    public static void remove(Activity activity) {
        if (activities.containsValue(activity)) {
            // Removal matches the stored instance, whatever class key it was put under.
            activities.values().removeAll(Collections.singleton(activity));
        }
    }
}
