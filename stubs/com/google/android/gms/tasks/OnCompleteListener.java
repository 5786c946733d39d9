// Stand-in for Google Play services Tasks: completion callback of a Task.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
