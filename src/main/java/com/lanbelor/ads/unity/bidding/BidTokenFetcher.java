/*
 * Holds back the Unity bidder token fetch until released. The load method, run by the
 * SingleTaskRunner base, waits on a condition while the ready flag is true. setReady(false) wakes
 * every waiter so that each goes on to call UnityAds.getToken.
 */
package com.lanbelor.ads.unity.bidding;

import androidx.annotation.Nullable;

import com.lanbelor.ads.task.SingleTaskRunner;
import com.unity3d.ads.UnityAds;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Waits until released, then fetches the Unity bidder token.
 */
public class BidTokenFetcher extends SingleTaskRunner<String> {

    private Lock lock = new ReentrantLock();

    private Condition condition = lock.newCondition();

    /**
     * Starts true, so a load begins blocked; once this is set false, later loads skip the wait.
     */
    private volatile
    boolean ready = true;

    public BidTokenFetcher() {
        super("Unity-BidderTokenFetcher");
    }

    @Override
    @Nullable
    protected String load() {
        lock.lock();
        try {
            // Any exception while waiting, including interruption, is ignored, and the token is
            // fetched anyway.
            if (ready) {
                condition.await();
            }
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
        return UnityAds.getToken();
    }

    /**
     * Passing false releases all waiting loads; passing true only makes later loads wait again.
     */
    public void setReady(boolean ready) {
        lock.lock();
        this.ready = ready;
        if (!ready) {
            try {
                condition.signalAll();
            } catch (Throwable e) {
                lock.unlock();
                throw e;
            }
        }
        lock.unlock();
    }
}
