/*
 * Shared static holder for the path of the photo being processed.
 */
package app.photo.similar;

public class CurrentFileHolder {
    public static String currentPath = "";
}
