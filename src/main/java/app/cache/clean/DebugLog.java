/*
 * Accepts log messages and discards them, since log's body is empty.
 */
package app.cache.clean;

public class DebugLog {

    public static void log( String msg) {
    }

}
