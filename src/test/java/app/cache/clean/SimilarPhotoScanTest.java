/*
 * Robolectric test of CacheCleaner's similar-photo scan. It draws five PNGs from 8x8 block
 * patterns and serves them through a content provider registered under the media authority. It
 * then runs startSimilarScan and checks the single group reported. Native graphics mode makes the
 * bitmaps hold real pixels that compress to real PNG files.
 */
package app.cache.clean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import app.photo.similar.PhotoItem;
import app.photo.similar.SimilarGroup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoScanTest {
    /** Rows of the stand-in media store: id, path, size, date taken, bucket. */
    static final List<Object[]> PHOTOS = new ArrayList<>();

    @Test
    public void burstShotsFormOneGroupWithTheLargestKept() throws Exception {
        // 8x8 blocks: pixels 45-60 (x*8+y) white. B also whitens pixel 31, one bit away from A;
        // D is the negative of A.
        int[] white = new int[64];
        // Blocks 45 through 60 are white, 16 of the 64; the negative is white in the other 48, so
        // it differs in every block.
        for (int i = 45; i <= 60; i++) {
            white[i] = 1;
        }
        int[] shotB = white.clone();
        shotB[31] = 1;
        int[] negative = new int[64];
        for (int i = 0; i < 64; i++) {
            negative[i] = 1 - white[i];
        }
        // PHOTOS is static and outlives a test, so it is emptied before the five rows are added.
        PHOTOS.clear();
        // Sizes are 300, 200, 100, 400 and 500 bytes, taken one second apart. Photos 1 to 4 share
        // the Camera bucket; photo 5 has photo 1's pattern but sits in Screenshots.
        photo(1, white, 300, 1_000_000_000L, "Camera");
        photo(2, shotB, 200, 1_000_001_000L, "Camera");
        photo(3, white, 100, 1_000_002_000L, "Camera");
        photo(4, negative, 400, 1_000_003_000L, "Camera");
        photo(5, white, 500, 1_000_004_000L, "Screenshots");
        // "media" is the MediaStore authority, so media queries and file opens made by the scan
        // reach MediaStand.
        Robolectric.buildContentProvider(MediaStand.class).create("media");

        List<SimilarGroup> groups = new ArrayList<>();
        // An array, so that the anonymous callback can set the flag.
        boolean[] complete = new boolean[1];
        CacheCleaner cleaner = new CacheCleaner(RuntimeEnvironment.getApplication());
        cleaner.setProgressCallback(new ProgressCallback() {
            @Override
            public void onError(int code) {
            }

            @Override
            public void onComplete() {
                complete[0] = true;
            }

            @Override
            public void onGroupFound(SimilarGroup group) {
                groups.add(group);
            }
        });
        cleaner.startSimilarScan();
        // Waits up to 500 times 10 ms, idling the main looper on each pass so posted callbacks
        // run.
        for (int i = 0; i < 500 && !complete[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, groups.size());
        List<String> photos = new ArrayList<>();
        for (PhotoItem item : groups.get(0).getPhotos()) {
            photos.add(item.getId() + (item.isBest() ? " best" : "") + (item.isDuplicate() ? " duplicate" : ""));
        }
        // Photos 1 to 3 form the group, and the largest, 300 bytes, is marked best. The negative
        // shot 4 and the Screenshots photo 5 are left out even though both are larger.
        assertEquals(List.of("1 best", "2 duplicate", "3 duplicate"), photos);
    }

    private static void photo(long id, int[] white, long size, long taken, String bucket) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // Each 8x8 block of the 64x64 bitmap takes the pattern value at block index (x /
                // 8) * 8 + y / 8; for example, pixel (30, 60) falls in block 3 * 8 + 7 = 31.
                bitmap.setPixel(x, y, white[(x / 8) * 8 + y / 8] == 1 ? Color.WHITE : Color.BLACK);
            }
        }
        File file = File.createTempFile("photo" + id, ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PHOTOS.add(new Object[]{id, file.getPath(), size, taken, bucket});
    }

    public static class MediaStand extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow whatever projection was asked for, and unknown columns read 0.
            // Selection, arguments and order are ignored, so every query gets all five rows in
            // insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] photo : PHOTOS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns._ID: row[i] = photo[0]; break;
                        case MediaStore.MediaColumns.DATA: row[i] = photo[1]; break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = new File((String) photo[1]).getName(); break;
                        case MediaStore.MediaColumns.SIZE: row[i] = photo[2]; break;
                        case MediaStore.MediaColumns.DATE_TAKEN: row[i] = photo[3]; break;
                        case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[i] = photo[4]; break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[i] = "image/png"; break;
                        default: row[i] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            for (Object[] photo : PHOTOS) {
                // The id is the uri's last segment; both sides are Long, so equals compares
                // values, and an unknown id throws FileNotFoundException.
                if (photo[0].equals(Long.parseLong(uri.getLastPathSegment()))) {
                    return ParcelFileDescriptor.open(new File((String) photo[1]), ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
            throw new FileNotFoundException(uri.toString());
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
