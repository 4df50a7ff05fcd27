/*
 * Runs one shared 100 ms tick on the main thread and passes it to TickListener objects stored by
 * key. The singleton starts ticking as soon as it is created. Each tick reposts itself and then
 * calls onSecondCall on every registered listener, which counts the ticks and fires onTick every
 * few of them. Registering or unregistering by key resets that listener's count.
 */
package net.selnolin.iyunbeispeed.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class RobotTimer {
    private static final String TAG = RobotTimer.class.getName();
    private static volatile RobotTimer robotTimer;
    private ConcurrentHashMap<String, TickListener> tickListenerMap;

    private Handler handler;

    private Runnable secondRunnable;


    private RobotTimer() {

        // initRunnable must run before checkStart so that start posts a non-null runnable; the
        // runnable reads handler only when it runs, so creating handler afterwards works.
        initRunnable();

        tickListenerMap = new ConcurrentHashMap<>();
        handler = new Handler(Looper.getMainLooper());
        checkStart();
    }

    private void checkStart() {
        start();
    }

    /**
     * Synchronized, so concurrent first calls create only one timer.
     */
    public static synchronized RobotTimer getInstance() {
        if (robotTimer == null) {
            robotTimer = new RobotTimer();
        }
        return robotTimer;
    }

    public void start() {
        // Removing first keeps a repeated start from scheduling two chains of ticks.
        handler.removeCallbacks(secondRunnable);
        handler.postDelayed(secondRunnable, 100);


    }

    /**
     * Package-private; it halts ticks until start is called again, and keeps the registered
     * listeners.
     */
    void stop() {
        handler.removeCallbacks(secondRunnable);
    }


    public void registerTickListener(String key, TickListener tickListener) {
        // Null and empty keys are ignored.
        if (TextUtils.isEmpty(key))
            return;
        if (tickListener != null) {
            // A listener starts counting from zero; a null listener reaches put, where
            // ConcurrentHashMap rejects null values with NullPointerException.
            tickListener.reset();
        }
        if (tickListenerMap.containsKey(key)) {
            // A listener replaced under the same key is removed without a reset.
            tickListenerMap.remove(key);
        }

        tickListenerMap.put(key, tickListener);
    }

    public void unRegisterTickListener(String key) {
        // Null is checked because ConcurrentHashMap.containsKey throws on null; an empty key just
        // finds nothing.
        if (key == null)
            return;
        if (tickListenerMap.containsKey(key)) {
            TickListener tickListener = tickListenerMap.remove(key);
            if (tickListener != null) {
                // The removed listener's count is cleared, so if it is reused it waits a full
                // interval.
                tickListener.reset();
            }
        }
    }

    public boolean containsTickListener(String key) {
        return tickListenerMap.containsKey(key);
    }

    private void initRunnable() {
        secondRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposting before the loop keeps the 100 ms cadence whatever the listeners do,
                // and removing first avoids duplicate chains if start was also called.
                handler.removeCallbacks(secondRunnable);
                handler.postDelayed(secondRunnable, 100);

                // The key set of a ConcurrentHashMap is weakly consistent, so listeners can
                // register or unregister during the loop without ConcurrentModificationException;
                // get can then return null, hence the check.
                for (String key : tickListenerMap.keySet()) {
                    TickListener tickListener = tickListenerMap.get(key);
                    if (tickListener != null) {
                        tickListener.onSecondCall();

                    }
                }
            }
        };
    }
}
