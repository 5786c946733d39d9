/*
 * Routes the SDK's log calls through a java.util.logging Logger into Android Logcat. The logger
 * starts at Level.OFF, so every call is dropped until setLevel lowers it; records that pass go to
 * a single AdLogHandler, which maps the logging level to a Logcat priority and prints the message
 * with any stack trace.
 */
package com.lanbelor.ads.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class AdLog {

    private final static Logger logger = Logger.getLogger("com.renrafen.sdk.ad");
    private final static AdLogHandler handler = new AdLogHandler();
    static {
        // Without this, records would also reach the root logger's handlers and could be printed
        // twice.
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.OFF);
        // The handler's own FINE floor means FINER and FINEST records are discarded even after
        // setLevel(Level.ALL).
        handler.setLevel(Level.FINE);
        LogManager.getLogManager().addLogger(logger);
        attachHandler(logger, handler);
    }

    private static void attachHandler(@NonNull Logger logger, @NonNull Handler handler) {
        // Returns early when an equal handler is already attached, so repeated calls never
        // duplicate output.
        Handler[] handlers = logger.getHandlers();
        for (Handler handlerTmp : handlers) {
            if(handlerTmp.equals(handler)) {
                return;
            }
        }
        logger.addHandler(handler);
    }

    public static void logConfig(String message) {
        logConfig(message, null);
    }

    public static void logConfig(String message, Throwable thrown) {
        logger.log(Level.CONFIG, message, thrown);
    }

    public static void logSevere(String message) {
        logSevere(message, null);
    }

    public static void logSevere(String message, Throwable thrown) {
        logger.log(Level.SEVERE, message, thrown);
    }

    public static void logInfo(String message) {
        logInfo(message, null);
    }
    public static void logInfo(String message, Throwable thrown) {
        logger.log(Level.INFO, message, thrown);
    }

    /**
     * 设置日志输出等级
     * @param level LEVEL
     */
    public static void setLevel(final Level level) {
        // Example: setLevel(Level.INFO) lets logInfo, logWarning and logSevere through while
        // logConfig and logFine stay silent.
        logger.setLevel(level);
    }

    public static void logFine(String message) {
        logFine(message, null);
    }
    public static void logFine(String message, Throwable thrown) {
        logger.log(Level.FINE, message, thrown);
    }

    public static void logWarning(String message) {
        logWarning(message, null);
    }
    public static void logWarning(String message, Throwable thrown) {
        logger.log(Level.WARNING, message, thrown);
    }

    private static final class AdLogHandler extends Handler {

        private final static Map<Level, Integer> levelMap = new HashMap<>(7);
        static {
            levelMap.put(Level.FINEST, Log.VERBOSE);
            levelMap.put(Level.FINER, Log.VERBOSE);
            levelMap.put(Level.FINE, Log.VERBOSE);
            levelMap.put(Level.CONFIG, Log.DEBUG);
            levelMap.put(Level.INFO, Log.INFO);
            levelMap.put(Level.WARNING, Log.WARN);
            levelMap.put(Level.SEVERE, Log.ERROR);
        }

        @Override
        public void publish(final LogRecord record) {
            if (isLoggable(record)) {
                // A record whose level has no entry in levelMap is printed at VERBOSE.
                int level = levelMap.containsKey(record.getLevel()) ? levelMap.get(record.getLevel()) : Log.VERBOSE;
                String message = record.getMessage() + "\n";
                final Throwable throwable = record.getThrown();
                if(throwable!=null) {
                    message += Log.getStackTraceString(throwable);
                }
                Log.println(level, "AmberAd", message);
            }
        }

        @Override
        public void flush() {

        }

        @Override
        public void close() {

        }
    }
}
