/*
 * Plays a local video file onto a Surface through an Android MediaPlayer, moving it step by step
 * toward a requested target state. Callers set a target, a surface and a file path. StateMachine
 * stores the target and asks the PlayerState object for the current state to request the next
 * state. That state's canEnter makes the MediaPlayer call and records itself as current, then its
 * moveToTarget requests the following step, until the target is reached or a step fails. All of
 * this runs on one HandlerThread where nested posts run inline, and state changes and progress
 * reach listeners on the main thread.
 */
package com.sdk.imp.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;

import com.sdk.utils.FileUtils;
import com.sdk.utils.ThreadUtils;

import java.io.FileInputStream;
import java.util.HashMap;

public class Mp4Player {
    /**
     * Caches one PlayerState object per state code; getState fills it lazily, and it is created in
     * the StateMachine constructor rather than here.
     */
    private HashMap<Integer, PlayerState> stateMap;
    private StateMachine stateMachine;
    private String dataSource;
    private boolean autoPlay;
    private boolean looping;
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Video length in milliseconds. If it is still zero or negative when the player is prepared,
     * it is read from the MediaPlayer; a value given through setDuration is kept instead.
     */
    private int duration;
    /**
     * Channel volumes are kept in the range 0 to 1 by setVolume and default to 0.5. They are
     * applied when the file is loaded and on each setVolume call.
     */
    private float leftVolume;
    private float rightVolume;
    private StateListener stateListener;
    private MediaPlayer.OnErrorListener errorListener;
    private ProgressListener progressListener;
    /**
     * When false the player is muted whatever the stored volumes are.
     */
    private boolean supportAudio = true;

    public Mp4Player(Context context) {
        this.context = context;
        // The MediaPlayer is created before the state machine, so IdleState.canEnter finds it
        // ready on the first run.
        this.mediaPlayer = new MediaPlayer();
        this.stateMachine = new StateMachine();
        this.autoPlay = true;
        this.looping = false;
        this.leftVolume = 0.5f;
        this.rightVolume = 0.5f;
    }

    /**
     * A single background thread owns every state change; its Handler queues tasks in order, so
     * two transitions never run at the same time.
     */
    private class WorkerThread {
        private HandlerThread thread;
        private Handler handler;

        private WorkerThread() {
            // The timestamp only makes the threads of separate players distinguishable. The thread
            // is started before its Looper is requested, as HandlerThread requires.
            thread = new HandlerThread("Mp4Thread_" + System.currentTimeMillis());
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        private boolean isOnWorkerThread() {
            return thread.getId() == Thread.currentThread().getId();
        }

        private void postDelayedTask(Runnable runnable, int delay) {
            handler.postDelayed(runnable, delay);
        }

        /**
         * Runs the task at once when already on the worker thread, otherwise queues it. State code
         * itself runs on this thread, so the calls it makes to setCurrentState, enterState and
         * setProgressTicking run inline. That means currentState is already updated when the next
         * step reads it.
         */
        private void postTask(Runnable runnable) {
            if (isOnWorkerThread()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        }

        /**
         * Removes only queued copies of this runnable; a copy that is already running finishes.
         */
        private void cancelTask(Runnable runnable) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Holds the current and target states, the rendering surface and the worker thread; all writes
     * to the two state fields happen on the worker thread.
     */
    private class StateMachine {
        private int currentState;
        private int targetState;
        private Surface surface;
        private WorkerThread worker;
        /**
         * Reports duration and position every 200 ms while the current state is STARTED, and stops
         * rescheduling itself as soon as it is not. applyState starts and cancels it.
         */
        private Runnable progressTicker = new Runnable() {

            @Override
            public void run() {
                int duration = Mp4Player.this.duration;
                int progress = getCurrentPosition();
                notifyProgress(duration, progress);
                if (currentState == PlayerState.STATE_STARTED) {
                    worker.postDelayedTask(this, 200);
                } else {
                    worker.cancelTask(this);
                }
            }
        };


        public StateMachine() {
            stateMap = new HashMap<>();
            worker = new WorkerThread();
            currentState = PlayerState.STATE_IDLE;
            targetState = PlayerState.STATE_IDLE;
        }


        private int getCurrentState() {
            return currentState;
        }


        /**
         * Returns the cached state object for the code, or creates and caches one. An unknown code
         * yields null, is not cached, and the callers then do nothing.
         */
        private PlayerState getState(final int state) {
            PlayerState playerState = null;
            if (stateMap.containsKey(state)) {
                playerState = stateMap.get(state);
            } else {
                switch (state) {
                    case PlayerState.STATE_IDLE:
                        playerState = new IdleState();
                        break;
                    case PlayerState.STATE_INITIALIZED:
                        playerState = new InitializedState();
                        break;
                    case PlayerState.STATE_PREPARED:
                        playerState = new PreparedState();
                        break;
                    case PlayerState.STATE_STARTED:
                        playerState = new StartedState();
                        break;
                    case PlayerState.STATE_PAUSED:
                        playerState = new PausedState();
                        break;
                    case PlayerState.STATE_COMPLETED:
                        playerState = new CompletedState();
                        break;
                    case PlayerState.STATE_STOPPED:
                        playerState = new StoppedState();
                        break;
                    case PlayerState.STATE_RELEASED:
                        playerState = new ReleasedState();
                        break;
                    case PlayerState.STATE_ERROR:
                        playerState = new ErrorState();
                        break;
                }
                if (playerState != null) {
                    stateMap.put(state, playerState);
                }
            }
            return playerState;
        }


        private int getTargetState() {
            return targetState;
        }


        /**
         * Tries to move into the given state on the worker thread. The new state goes on toward
         * the target only when canEnter returns true, so a failed step ends the chain where it
         * stands.
         */
        private void enterState(final int state) {
            worker.postTask(new Runnable() {

                @Override
                public void run() {
                    PlayerState playerState = getState(state);
                    if (playerState != null && playerState.canEnter()) {
                        playerState.moveToTarget();
                    }
                }
            });
        }


        private void setCurrentState(final int state) {
            worker.postTask(new Runnable() {

                @Override
                public void run() {
                    currentState = state;
                }
            });
        }

        /**
         * Restarts the walk toward the target from the current state; it is used after the target,
         * the surface or the data source changes.
         */
        public void runCurrentState() {
            worker.postTask(new Runnable() {

                @Override
                public void run() {
                    PlayerState playerState = getState(currentState);
                    if (playerState != null) {
                        playerState.moveToTarget();
                    }
                }
            });
        }

        public Surface getSurface() {
            return surface;
        }

        /**
         * When called on the worker thread, starting runs the ticker once right away, and it then
         * reschedules itself; stopping drops the pending tick.
         */
        void setProgressTicking(boolean ticking) {
            if (ticking) {
                worker.postTask(progressTicker);
            } else {
                worker.cancelTask(progressTicker);
            }
        }

        /**
         * Called from releasePlayer, so after an error or release the surface is null.
         * InitializedState then refuses to load until setSurface provides a new surface.
         */
        public void releaseSurface() {
            if (this.surface != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    this.surface.release();
                }
                this.surface = null;
            }
        }

        /**
         * A null surface puts the player into ERROR, which releases the MediaPlayer. A non-null
         * surface lets the current state continue toward the target, for example from IDLE into
         * INITIALIZED once a file is set.
         */
        public void setSurface(final Surface surface) {
            worker.postTask(new Runnable() {

                @Override
                public void run() {
                    StateMachine.this.surface = surface;
                    if (StateMachine.this.surface == null) {
                        enterState(PlayerState.STATE_ERROR);
                    } else {
                        runCurrentState();
                    }
                }
            });
        }


        /**
         * The target is stored on the worker thread before the step runs, so the step sees the new
         * value.
         */
        public void setTargetState(final int state) {
            worker.postTask(new Runnable() {

                @Override
                public void run() {
                    targetState = state;
                    runCurrentState();
                }
            });
        }
    }

    /**
     * Base for the nine states; these integer codes are the values passed to setTargetState and
     * reported to the state listener.
     */
    private abstract class PlayerState {
        static final int STATE_IDLE = 0;
        static final int STATE_INITIALIZED = 1;
        static final int STATE_PREPARED = 2;
        static final int STATE_STARTED = 3;
        static final int STATE_PAUSED = 4;
        static final int STATE_COMPLETED = 5;
        static final int STATE_STOPPED = 6;
        static final int STATE_RELEASED = 7;
        static final int STATE_ERROR = 8;

        // requests the next state on the way to the target state
        public abstract boolean moveToTarget();

        // tries to enter this state, returns whether it succeeded
        public abstract boolean canEnter();

        /**
         * Synchronized and guarded by the null check, so each MediaPlayer is reset and released at
         * most once, followed by the surface. IdleState.canEnter creates a new MediaPlayer later.
         */
        public synchronized void releasePlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                stateMachine.releaseSurface();
            }
        }

        public void requestState(int state) {
            if (stateMachine != null) {
                stateMachine.enterState(state);
            }
        }

        /**
         * The order matters. currentState is set first (inline on the worker), then listeners are
         * told on the main thread, then the progress ticker is switched on only for STARTED. ERROR
         * releases the player last.
         */
        public void applyState(int state) {
            stateMachine.setCurrentState(state);
            notifyState(state);
            if (state == PlayerState.STATE_STARTED) {
                stateMachine.setProgressTicking(true);
            } else {
                stateMachine.setProgressTicking(false);
            }
            switch (state) {
                case PlayerState.STATE_ERROR:
                    releasePlayer();
                    break;
            }
        }
    }

    private class ErrorState extends PlayerState {

        /**
         * For any target other than ERROR it starts over from IDLE, which creates a fresh
         * MediaPlayer. Because the surface was released, the chain then waits in IDLE until a new
         * surface arrives.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                case PlayerState.STATE_INITIALIZED:
                case PlayerState.STATE_PREPARED:
                case PlayerState.STATE_STARTED:
                case PlayerState.STATE_PAUSED:
                case PlayerState.STATE_STOPPED:
                case PlayerState.STATE_COMPLETED:
                case PlayerState.STATE_RELEASED:
                    requestState(PlayerState.STATE_IDLE);
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }


        /**
         * Returns true even when already in ERROR, so moveToTarget still runs and recovery is
         * attempted. applyState runs only on the first entry.
         */
        @Override
        public boolean canEnter() {
            if (stateMachine.getCurrentState() != PlayerState.STATE_ERROR) {
                applyState(PlayerState.STATE_ERROR);
            }
            return true;
        }

    }


    private class IdleState extends PlayerState {

        /**
         * Every playable target passes through INITIALIZED first; RELEASED is reached directly.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                    break;
                case PlayerState.STATE_INITIALIZED:
                case PlayerState.STATE_PREPARED:
                case PlayerState.STATE_STARTED:
                case PlayerState.STATE_PAUSED:
                case PlayerState.STATE_COMPLETED:
                case PlayerState.STATE_STOPPED:
                    requestState(PlayerState.STATE_INITIALIZED);
                    break;
                case PlayerState.STATE_RELEASED:
                    requestState(PlayerState.STATE_RELEASED);
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }


        /**
         * Creates a MediaPlayer if a release dropped it. The reset and the state change happen
         * only when coming from another state, so entering IDLE while already IDLE, as on the
         * first setDataSource, leaves the player untouched. Returning true lets the chain
         * continue.
         */
        @Override
        public boolean canEnter() {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (stateMachine.getCurrentState() != PlayerState.STATE_IDLE) {
                mediaPlayer.reset();
                applyState(PlayerState.STATE_IDLE);
            }
            return true;
        }
    }

    private class InitializedState extends PlayerState {

        /**
         * IDLE is the only earlier state it steps back to; every later target first needs
         * PREPARED.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                    requestState(PlayerState.STATE_IDLE);
                    break;
                case PlayerState.STATE_INITIALIZED:
                    break;
                case PlayerState.STATE_PREPARED:
                case PlayerState.STATE_STARTED:
                case PlayerState.STATE_PAUSED:
                case PlayerState.STATE_COMPLETED:
                case PlayerState.STATE_STOPPED:
                    requestState(PlayerState.STATE_PREPARED);
                    break;
                case PlayerState.STATE_RELEASED:
                    requestState(PlayerState.STATE_RELEASED);
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }


        /**
         * Loads the file only when the player exists, the current state is IDLE, a surface is set
         * and the path names an existing file. If any check fails it returns false without
         * changing state, so the chain stops until runCurrentState tries again.
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @Override
        public boolean canEnter() {
            Surface surface = stateMachine.getSurface();

            if (mediaPlayer == null) {
                return false;
            }

            if (stateMachine.getCurrentState() != PlayerState.STATE_IDLE) {
                return false;
            }

            if (surface == null) {
                return false;
            }

            if (FileUtils.isExistingFile(dataSource)) {
                try {
                    // Audio is enabled only when allowed and when at least one channel is above
                    // zero. For example, volumes 0 and 0.3 use the music stream at those levels,
                    // while 0 and 0 mute the player.
                    if (supportAudio && (leftVolume > 0 || rightVolume > 0)) {
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setVolume(leftVolume, rightVolume);
                    } else {
                        mediaPlayer.setVolume(0, 0);
                    }
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(final MediaPlayer player, final int arg1, final int arg2) {
                            // This callback arrives off the worker thread, so the ERROR change is
                            // queued onto it. Exceptions thrown by the caller's listener are
                            // swallowed so they do not escape the MediaPlayer callback.
                            stateMachine.worker.postTask(new Runnable() {
                                @Override
                                public void run() {
                                    applyState(PlayerState.STATE_ERROR);
                                }
                            });
                            try {
                                if (errorListener != null) {
                                    errorListener.onError(player, arg1, arg2);
                                }
                            } catch (Throwable e) {
                                String msg = "media player onError: " + e.getMessage();
                            }
                            return false;
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            // Records COMPLETED through applyState directly, without
                            // CompletedState.canEnter or moveToTarget, so the player stays
                            // completed until the target or the surface changes. Progress is
                            // reported as duration out of duration.
                            stateMachine.worker.postTask(new Runnable() {
                                @Override
                                public void run() {
                                    applyState(PlayerState.STATE_COMPLETED);
                                }
                            });
                            notifyProgress(duration, duration);
                        }
                    });
                    mediaPlayer.setSurface(surface);
                    // The stream's descriptor is handed to the player, and the stream is closed in
                    // the finally block whether or not setDataSource throws.
                    FileInputStream inputStream = new FileInputStream(dataSource);
                    try {
                        mediaPlayer.setDataSource(inputStream.getFD());
                    } finally {
                        inputStream.close();
                    }
                    applyState(PlayerState.STATE_INITIALIZED);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    applyState(PlayerState.STATE_ERROR);
                }
            }
            return false;
        }
    }

    private class PreparedState extends PlayerState {


        /**
         * A target of IDLE or INITIALIZED starts over from IDLE. Targets PAUSED and COMPLETED
         * first pass through STARTED.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                case PlayerState.STATE_INITIALIZED:
                    requestState(PlayerState.STATE_IDLE);
                    break;
                case PlayerState.STATE_PREPARED:
                    break;
                case PlayerState.STATE_STARTED:
                case PlayerState.STATE_PAUSED:
                case PlayerState.STATE_COMPLETED:
                    requestState(PlayerState.STATE_STARTED);
                    break;
                case PlayerState.STATE_STOPPED:
                    requestState(PlayerState.STATE_STOPPED);
                    break;
                case PlayerState.STATE_RELEASED:
                    requestState(PlayerState.STATE_RELEASED);
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }


        /**
         * Entered from INITIALIZED, or from STOPPED to play again. prepare is synchronous and
         * blocks the worker thread until the file is ready.
         */
        @Override
        public boolean canEnter() {
            if (mediaPlayer == null) {
                return false;
            }
            if (!(stateMachine.getCurrentState() == PlayerState.STATE_INITIALIZED ||
                    stateMachine.getCurrentState() == PlayerState.STATE_STOPPED)) {
                return false;
            }

            try {
                mediaPlayer.prepare();
                // The duration is read only once. A result of 24 hours (86,400,000 ms) or more is
                // stored as 0, and a zero or negative result is read again on the next prepare.
                if (duration <= 0) {
                    duration = mediaPlayer.getDuration();
                    if (duration >= 24 * 60 * 60 * 1000) {
                        duration = 0;
                    }
                    String msg = "media player getDuration " + duration;
                }
                applyState(PlayerState.STATE_PREPARED);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                applyState(PlayerState.STATE_ERROR);
            }
            return false;
        }
    }

    private class CompletedState extends PlayerState {

        /**
         * Reaching PREPARED from here goes through STOPPED, whose moveToTarget then requests
         * PREPARED. STARTED and PAUSED targets restart playback first, and PAUSED is then reached
         * from STARTED.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                case PlayerState.STATE_INITIALIZED:
                    requestState(PlayerState.STATE_IDLE);
                    break;
                case PlayerState.STATE_PREPARED:
                    requestState(PlayerState.STATE_STOPPED);
                    break;
                case PlayerState.STATE_STARTED:
                case PlayerState.STATE_PAUSED:
                    requestState(PlayerState.STATE_STARTED);
                    break;
                case PlayerState.STATE_STOPPED:
                    requestState(PlayerState.STATE_STOPPED);
                    break;
                case PlayerState.STATE_RELEASED:
                    requestState(PlayerState.STATE_RELEASED);
                    break;
                case PlayerState.STATE_COMPLETED:
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }


        /**
         * Valid only from STARTED with a live player; any other case moves to ERROR instead.
         */
        @Override
        public boolean canEnter() {
            if (mediaPlayer != null && stateMachine.getCurrentState() == PlayerState.STATE_STARTED) {
                applyState(PlayerState.STATE_COMPLETED);
                return true;
            }
            applyState(PlayerState.STATE_ERROR);
            return false;
        }
    }

    private class StartedState extends PlayerState {

        /**
         * Example: a target of PREPARED stops the player first, then StoppedState requests
         * PREPARED, which prepares the file again.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                case PlayerState.STATE_INITIALIZED:
                    requestState(PlayerState.STATE_IDLE);
                    break;
                case PlayerState.STATE_PREPARED:
                    requestState(PlayerState.STATE_STOPPED);
                    break;
                case PlayerState.STATE_STARTED:
                    break;
                case PlayerState.STATE_PAUSED:
                    requestState(PlayerState.STATE_PAUSED);
                    break;
                case PlayerState.STATE_STOPPED:
                    requestState(PlayerState.STATE_STOPPED);
                    break;
                case PlayerState.STATE_RELEASED:
                    requestState(PlayerState.STATE_RELEASED);
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }


        /**
         * Starting is allowed from PREPARED, PAUSED or COMPLETED. If already STARTED it succeeds
         * without touching the player; in any other case the player goes to ERROR.
         */
        @Override
        public boolean canEnter() {
            if (mediaPlayer != null &&
                    (stateMachine.getCurrentState() == PlayerState.STATE_PREPARED ||
                    stateMachine.getCurrentState() == PlayerState.STATE_PAUSED ||
                    stateMachine.getCurrentState() == PlayerState.STATE_COMPLETED)) {
                mediaPlayer.start();
                applyState(PlayerState.STATE_STARTED);
                return true;
            }

            if (stateMachine.getCurrentState() == PlayerState.STATE_STARTED) {
                return true;
            }

            applyState(PlayerState.STATE_ERROR);
            return false;
        }
    }

    private class PausedState extends PlayerState {

        /**
         * Targets PREPARED and STOPPED both go through STOPPED, and COMPLETED goes through
         * STARTED.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                case PlayerState.STATE_INITIALIZED:
                    requestState(PlayerState.STATE_IDLE);
                    break;
                case PlayerState.STATE_PREPARED:
                case PlayerState.STATE_STOPPED:
                    requestState(PlayerState.STATE_STOPPED);
                    break;
                case PlayerState.STATE_STARTED:
                case PlayerState.STATE_COMPLETED:
                    requestState(PlayerState.STATE_STARTED);
                    break;
                case PlayerState.STATE_PAUSED:
                    break;
                case PlayerState.STATE_RELEASED:
                    requestState(PlayerState.STATE_RELEASED);
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }


        /**
         * Pausing is valid only while STARTED with a live player; otherwise the player moves to
         * ERROR.
         */
        @Override
        public boolean canEnter() {
            if (mediaPlayer != null && stateMachine.getCurrentState() == PlayerState.STATE_STARTED) {
                mediaPlayer.pause();
                applyState(PlayerState.STATE_PAUSED);
                return true;
            }

            applyState(PlayerState.STATE_ERROR);
            return false;
        }

    }

    private class StoppedState extends PlayerState {

        /**
         * A stopped player must be prepared again before playing, so every playable target goes to
         * PREPARED next.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                case PlayerState.STATE_INITIALIZED:
                    requestState(PlayerState.STATE_IDLE);
                    break;
                case PlayerState.STATE_PREPARED:
                case PlayerState.STATE_STARTED:
                case PlayerState.STATE_PAUSED:
                case PlayerState.STATE_COMPLETED:
                    requestState(PlayerState.STATE_PREPARED);
                    break;
                case PlayerState.STATE_STOPPED:
                    break;
                case PlayerState.STATE_RELEASED:
                    requestState(PlayerState.STATE_RELEASED);
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }


        /**
         * Stopping is accepted from PREPARED, STARTED, PAUSED or COMPLETED. Other states,
         * including STOPPED itself, move to ERROR.
         */
        @Override
        public boolean canEnter() {
            if (mediaPlayer != null &&
                    (stateMachine.getCurrentState() == PlayerState.STATE_PREPARED ||
                    stateMachine.getCurrentState() == PlayerState.STATE_STARTED ||
                    stateMachine.getCurrentState() == PlayerState.STATE_PAUSED ||
                    stateMachine.getCurrentState() == PlayerState.STATE_COMPLETED)) {
                mediaPlayer.stop();
                applyState(PlayerState.STATE_STOPPED);
                return true;
            }

            applyState(PlayerState.STATE_ERROR);
            return false;
        }
    }

    private class ReleasedState extends PlayerState {

        /**
         * Any target except RELEASED and ERROR rebuilds from IDLE, which creates a new
         * MediaPlayer.
         */
        @Override
        public boolean moveToTarget() {
            switch (stateMachine.getTargetState()) {
                case PlayerState.STATE_IDLE:
                case PlayerState.STATE_INITIALIZED:
                case PlayerState.STATE_PREPARED:
                case PlayerState.STATE_STARTED:
                case PlayerState.STATE_PAUSED:
                case PlayerState.STATE_COMPLETED:
                case PlayerState.STATE_STOPPED:
                    requestState(PlayerState.STATE_IDLE);
                    break;
                case PlayerState.STATE_RELEASED:
                    break;
                case PlayerState.STATE_ERROR:
                    break;
            }
            return true;
        }

        /**
         * Releases the player and its surface on the first entry only. Later entries just return
         * true, so the chain can continue.
         */
        @Override
        public boolean canEnter() {
            if (stateMachine.getCurrentState() != PlayerState.STATE_RELEASED) {
                releasePlayer();
                applyState(PlayerState.STATE_RELEASED);
            }
            return true;
        }
    }

    public void setSurface(Surface surface) {
        stateMachine.setSurface(surface);
    }

    /**
     * Takes one of the PlayerState codes and returns at once; the transition runs on the worker
     * thread.
     */
    public void setTargetState(int state) {
        stateMachine.setTargetState(state);
    }

    /**
     * Both notifiers capture the values and deliver them on the main thread. They read the
     * listener field only there, so a listener set in the meantime receives the queued call.
     */
    private void notifyProgress(final int duration, final int progress) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (progressListener != null) {
                    progressListener.onProgress(duration, progress);
                }
            }
        });
    }

    private void notifyState(final int state) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChanged(state);
                }
            }
        });
    }

    /**
     * An empty path is ignored. With autoPlay on and no target yet (IDLE), the target becomes
     * STARTED and IDLE is entered so the chain can run. Otherwise the current state just resumes
     * toward the target, and the new path is loaded only when the chain next passes through
     * INITIALIZED.
     */
    public void setDataSource(String dataSource) {
        if (TextUtils.isEmpty(dataSource)) {
            return;
        }
        this.dataSource = dataSource;
        if (autoPlay && stateMachine.getTargetState() == PlayerState.STATE_IDLE) {
            setTargetState(PlayerState.STATE_STARTED);
            stateMachine.enterState(PlayerState.STATE_IDLE);
        } else {
            stateMachine.runCurrentState();
        }
    }

    /**
     * Clamps each channel to 0..1; for example, 1.5 becomes 1 and -0.2 becomes 0. The values are
     * applied at once if a MediaPlayer exists, muted when audio is not supported, and any
     * exception is ignored.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (leftVolume < 0) {
            this.leftVolume = 0f;
        } else if (leftVolume > 1) {
            this.leftVolume = 1f;
        } else {
            this.leftVolume = leftVolume;
        }
        if (rightVolume < 0) {
            this.rightVolume = 0f;
        } else if (rightVolume > 1) {
            this.rightVolume = 1f;
        } else {
            this.rightVolume = rightVolume;
        }
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setVolume(supportAudio ? this.leftVolume : 0f, supportAudio ? this.rightVolume : 0f);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns 0 once the player has been released.
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Reports the requested state, not the current one.
     */
    public int getTargetState() {
        return stateMachine.getTargetState();
    }

    /**
     * Does nothing after a release, and exceptions from the MediaPlayer are ignored.
     */
    public void seekTo(int position) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
            }
        } catch (Exception e) {

        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * A positive value set here stops PreparedState from reading the duration from the file.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setErrorListener(MediaPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * The flag is read when the file is loaded and on each setVolume call.
     */
    public void setSupportAudio(boolean supportAudio) {
        this.supportAudio = supportAudio;
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

    public interface ProgressListener {
        void onProgress(int duration, int progress);
    }
}
