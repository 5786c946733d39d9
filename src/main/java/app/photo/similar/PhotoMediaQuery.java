/*
 * Reads image rows from the external media store through the app context, ordered by date taken
 * ascending. Rows in a DCIM or camera bucket become PhotoItem objects. Each kept row yields path,
 * size, taken time and id; a display name and a readable size string are also worked out per row.
 * The returned list is empty when there is no app context, no cursor or no rows.
 */
package app.photo.similar;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.cache.clean.CacheCleaner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class PhotoMediaQuery {
    /**
     * Up to two decimals, used for MB and GB sizes, e.g. 5.126 becomes 5.13.
     */
    private static DecimalFormat sizeFormat = new DecimalFormat("#.##");

    /**
     * Columns requested from the media store; rows are read by column name, so the order here does
     * not matter.
     */
    private static final String[] projection = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    static List<PhotoItem> queryPhotos() {
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (CacheCleaner.getAppContext() != null) {
            // Sorting by DATE_TAKEN ascending gives the time order that SimilarPhotoTask's gap
            // grouping relies on.
            Cursor cursor = CacheCleaner.getAppContext().getContentResolver().query(uri, PhotoMediaQuery.projection, null,
                    null, MediaStore.Images.ImageColumns.DATE_TAKEN + " asc");
            List<PhotoItem> results = new ArrayList<>();
            PhotoItem imageInfo;
            // The loop runs only when a cursor exists and has a first row; it stops when
            // moveToNext fails.
            if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
                while (true) {
                    String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    // Bucket names are compared without case, so DCIM, dcim and Camera all pass;
                    // rows in other buckets are skipped.
                    if (!TextUtils.isEmpty(bucketName) &&
                            (bucketName.equalsIgnoreCase("DCIM") || bucketName.equalsIgnoreCase("camera"))) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
                        int index;
                        // Strips a trailing slash, any leading folders and the extension:
                        // a/b/IMG_1.jpg gives IMG_1. A name whose only dot is its first character,
                        // like .nomedia, keeps it, because the index must be above 0.
                        if (displayName != null) {
                            if (TextUtils.isEmpty(displayName)) {
                                displayName = "";
                            } else {
                                if (displayName.endsWith("/")) {
                                    index = displayName.lastIndexOf("/");
                                    if (index >= 0 || index < displayName.length()) {
                                        displayName = displayName.substring(0, index);
                                    }
                                }
                                index = displayName.lastIndexOf("/");
                                if (index != -1) {
                                    displayName = displayName.substring(index + "/".length());
                                }
                            }
                            index = displayName.lastIndexOf(".");
                            if (index > 0) {
                                displayName = displayName.substring(0, index);
                            }
                        }
                        Long size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE));
                        // Scales the byte count by 1024 per step: 5242880 gives 5120 KB, then 5
                        // MB, shown as 5MB. 2048 gives 2KB; units below MB are shown as whole
                        // numbers only.
                        if (size > 0) {
                            double sizeValue = size;
                            if (size >= 1024) {
                                String unit;
                                if (sizeValue >= 1024.0) {
                                    sizeValue /= 1024.0;
                                    if (sizeValue >= 1024.0) {
                                        sizeValue /= 1024.0;
                                        unit = "MB";//MegaByte
                                    } else {
                                        unit = "KB";//KiloByte
                                    }
                                    if (sizeValue >= 1024.0) {
                                        sizeValue /= 1024.0;
                                        unit = "GB";//GigaByte
                                    }
                                } else {
                                    unit = "B";
                                }

                                String fileSize;
                                if (!unit.equals("MB") && !unit.equals("GB")) {
                                    fileSize = Integer.toString((int) sizeValue);
                                } else {
                                    fileSize = PhotoMediaQuery.sizeFormat.format(sizeValue);
                                }
                                String readableSize = fileSize + unit;
                            }
                        }
                        String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                        String date_added = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                        String date_modified = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
                        // DATE_TAKEN is read as text and becomes the photo's taken time, which
                        // SimilarPhotoTask later parses as a long.
                        String date_taken = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                        bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                        String bucketId = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                        String imageId = String.valueOf(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                        long photoId = 0;
                        // Only ids shorter than 18 characters are parsed; longer ones leave
                        // photoId at 0. For example, "42" gives 42.
                        if (imageId.length() < 18) {
                            photoId = Long.parseLong(imageId);
                        }
                        // Each kept row adds one item in cursor order, so the list stays sorted by
                        // date taken.
                        imageInfo = new PhotoItem(path, date_added, date_taken, photoId, size);
                        results.add(imageInfo);
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
            // Closes the cursor before returning, so it is released even when no row matched.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            return results;
        }
        // Without an app context no query can be made, so an empty list is returned.
        return new ArrayList<>();
    }
}
