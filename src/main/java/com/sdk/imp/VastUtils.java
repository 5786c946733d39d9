/*
 * Static helpers for video ad playback: Base64 text decoding, reading width, height, duration and
 * a first frame from a local video file, parsing time offsets, storing longs through SdkPrefs,
 * reading screen orientation and music-stream volume, and deserializing an object. Each video
 * method opens the file, gives its descriptor to a new MediaMetadataRetriever and maps any
 * exception to 0 or null. releaseQuietly then runs in finally, so error paths also close the
 * stream and release the retriever. No state is held between calls except values written to
 * SdkPrefs.
 */
package com.sdk.imp;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.sdk.imp.internal.loader.SdkPrefs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.text.NumberFormat;
import java.util.Random;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class VastUtils {

    /**
     * Null or empty input gives "" without decoding; otherwise the decoded bytes become a String
     * in the platform default charset, and malformed Base64 is not caught here, so its exception
     * reaches the caller.
     */
    public static String base64Decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return new String(Base64.decode(text.getBytes(), Base64.DEFAULT));
    }

    public static int getVideoWidth(String filePath) {
        MediaMetadataRetriever metaRetriever = null;
        FileInputStream inputStream = null;
        try {
            metaRetriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(filePath);
            metaRetriever.setDataSource(inputStream.getFD());
            inputStream.close();
            String width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            metaRetriever.release();
            // extractMetadata yields null when the file has no such key, and Integer.valueOf then
            // throws, which the catch turns into 0.
            return Integer.valueOf(width);
        } catch (Exception e) {
            return 0;
        } finally {
            releaseQuietly(metaRetriever, inputStream);
        }
    }

    public static int getVideoHeight(String filePath) {
        MediaMetadataRetriever metaRetriever = null;
        FileInputStream inputStream = null;
        try {
            metaRetriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(filePath);
            metaRetriever.setDataSource(inputStream.getFD());
            inputStream.close();
            String height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            metaRetriever.release();
            return Integer.valueOf(height);
        } catch (Exception e) {
            return 0;
        } finally {
            releaseQuietly(metaRetriever, inputStream);
        }
    }

    public static int getVideoDuration(String filePath) {
        MediaMetadataRetriever metaRetriever = null;
        FileInputStream inputStream = null;
        try {
            metaRetriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(filePath);
            metaRetriever.setDataSource(inputStream.getFD());
            inputStream.close();
            String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            metaRetriever.release();
            // duration in seconds
            return Math.round(Long.valueOf(duration) / 1000f);
        } catch (Exception e) {
            return 0;
        } finally {
            releaseQuietly(metaRetriever, inputStream);
        }
    }

    public static Bitmap extractVideoFrame(String localVideoSrc) {
        MediaMetadataRetriever retriever = null;
        FileInputStream inputStream = null;
        try {
            retriever = new MediaMetadataRetriever();
            inputStream = new FileInputStream(localVideoSrc);
            retriever.setDataSource(inputStream.getFD());
            inputStream.close();
            // A frame at time zero is tried first; if none comes back, the no-argument call lets
            // the retriever choose a frame, and null is returned when that fails too.
            Bitmap bitmap = retriever.getFrameAtTime(0L);

            if (bitmap == null) {
                bitmap = retriever.getFrameAtTime();
            }
            retriever.release();
            return bitmap;
        } catch (Exception ex) {
            return null;
        } finally {
            releaseQuietly(retriever, inputStream);
        }
    }

    /**
     * Each close sits in its own try so a failure on the stream still lets the retriever be
     * released; nulls left by a failed constructor are skipped.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever, FileInputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception ignored) {
        }
        try {
            if (retriever != null) {
                retriever.release();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the text after the last dot, trimmed: "clip.mp4" gives "mp4", text with no dot comes
     * back whole, and "." splits to an empty array, which the length check turns into "".
     */
    public static String getSuffixAfterDot(String src) {
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        String[] parts = src.split("\\.");
        return ((parts.length > 0) ? parts[parts.length - 1] : "").trim();
    }

    /**
     * Thin wrapper so callers store values through SdkPrefs without touching it directly.
     */
    public static void saveLongValue(String key, long value) {
        SdkPrefs.putLong(key, value);
    }

    /**
     * A key never saved reads as 0.
     */
    public static long getStoredLong(String key) {
        return SdkPrefs.getLong(key, 0L);
    }

    public static boolean isVastContent(String suffix) {
        return !TextUtils.isEmpty(suffix) && suffix.contains("VAST")
                && !suffix.startsWith("http");
    }

    /**
     * Returns milliseconds, or -1 for blank, malformed or unparsable offsets; a null offset throws
     * at trim and also ends in -1. Percent example: total 30000 and "25%" give 7500, while "150%"
     * gives 45000 and is capped to 30000. The clock form drops everything after the first dot, so
     * "00:01:05.500" becomes 65 seconds, 65000, computed in int before widening to long.
     */
    public static long parseTimeOffset(long totalDuration, String offset) {
        try {
            if (TextUtils.isEmpty(offset.trim())) {
                return -1;
            }

            if (offset.endsWith("%")) {
                long substring = (long) (totalDuration * (Double.valueOf(offset.substring(0, offset.indexOf("%"))) / 100));
                return substring < totalDuration ? substring : totalDuration;
            } else {
                String time;
                if (offset.contains(".")) {
                    time = offset.substring(0, offset.indexOf("."));
                } else {
                    time = offset;
                }

                String delims = ":";
                String[] split = time.split(delims);
                if (split.length == 3) { // MUST BE in the form of 00:00:00.00
                    int hour = Integer.parseInt(split[0]) * 60 * 60;
                    int min = Integer.parseInt(split[1]) * 60;
                    int sec = Integer.parseInt(split[2]);

                    return (hour + min + sec) * 1000;
                }
                return -1;
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return -1;
    }

    public static String generateRandomId() {
        try {
            Random rand = new Random();
            // nextInt(99999999) yields 0 to 99999998, so the id ranges from 10000000 to 109999998,
            // eight or nine digits.
            int num = rand.nextInt(99999999) + 10000000;
            NumberFormat formatter = NumberFormat.getInstance();
            // With grouping off no separators are inserted; null is returned only if formatting
            // throws.
            formatter.setGroupingUsed(false);
            return formatter.format(num).replace(",", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Reads one object, logs and returns null on any failure, and always closes the caller's
     * stream, so it cannot be reused afterwards.
     */
    public static Object deserialize(InputStream serialized) {
        ObjectInputStream ois = null;

        try {
            ois = new ObjectInputStream(serialized);
            Object obj = ois.readObject();
            return obj;
        } catch (Exception ex) {
            Log.e("stacktrace_tag", "stackerror:", ex);
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (serialized != null) {
                    serialized.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static boolean isLandscape(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Falls back to 0, matching Configuration.ORIENTATION_UNDEFINED, when the context is null or
     * has no resources, so isLandscape then reports false.
     */
    public static int getScreenOrientation(Context context) {
        if (context != null) {
            Resources resources = context.getApplicationContext().getResources();
            if (resources != null) {
                return resources.getConfiguration().orientation;
            }
        }
        return 0;
    }

    /**
     * Context must be non-null; returns the music stream's maximum index as a float, or 0 without
     * an audio service.
     */
    public static float getMaxVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * Uses the same music stream as getMaxVolume, so both values share one scale.
     */
    public static float getCurrentVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }
}
