/*
 * Finds near-duplicate camera photos in the background and reports each group as it is found.
 * groupPhotos takes photos sorted by time and cuts them into bursts wherever consecutive taken
 * times are more than the threshold apart, dropping bursts of one. computeFingerprints gives each
 * photo a 64-bit average hash from an 8x8 thumbnail. markSimilar then chains photos whose hashes
 * differ in at most 9 bits, marks the largest best and publishes the group to the ProgressCallback
 * through AsyncTask's UI-thread callbacks.
 */
package app.photo.similar;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.cache.clean.CacheCleaner;
import app.cache.clean.ProgressCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SimilarPhotoTask extends AsyncTask<Void, SimilarGroup, Boolean> {
    /**
     * When true, errors produce neither stack traces nor onError calls.
     */
    public boolean quiet;
    /**
     * Largest gap between consecutive taken times that still keeps photos in one burst; with
     * DATE_TAKEN in milliseconds this is 500 seconds.
     */
    private static int threshold = 500000;
    private ProgressCallback listener;

    public SimilarPhotoTask(ProgressCallback listener) {
        this.listener = listener;
    }

    /**
     * Hamming distance between two fingerprints.
     */
    private static int hammingDistance(long sFinger, long dFinger) {
        // Counts the zero bits of the XOR and subtracts that from 64, leaving the number of
        // differing bits: 1010 against 0110 XOR to 1100, giving 2.
        long xor = sFinger ^ dFinger;
        int count = 0;
        for (int i = 0; i < 64; i++) {
            if ((xor & (1L << i)) == 0) {
                count++;
            }
        }
        return 64 - count;
    }

    private Boolean groupPhotos() {
        long speTime = SimilarPhotoTask.threshold;
        List<PhotoGroup> photosList = null;
        List<PhotoItem> imageList = PhotoMediaQuery.queryPhotos();
        try {
            photosList = new ArrayList<>();
            // lastTime starts at 0, so the first photo opens a group once its time exceeds the
            // threshold. A photo before that, with a time at or below the threshold, is dropped
            // because i is still -1. A null taken time counts as 0.
            long lastTime = 0;
            PhotoGroup prePhotos = null;
            PhotoItem photoInfo = null;
            long taketime = 0;
            int i = -1;
            int j;

            for (j = 0; j < imageList.size(); j++) {
                photoInfo = imageList.get(j);
                taketime = photoInfo.getTakenTime() == null ? 0L : Long.valueOf(photoInfo.getTakenTime());
                // With threshold 500000, times 1000000, 1200000 and 2000000 give groups [1000000,
                // 1200000] and [2000000], since the gaps are 200000 and 800000.
                if (taketime - lastTime > speTime) {
                    List<PhotoItem> photos = new ArrayList<>();
                    photos.add(photoInfo);
                    prePhotos = new PhotoGroup(photoInfo.getTakenTime(), photos);
                    i++;
                    photosList.add(prePhotos);
                } else {
                    if (i >= 0) {
                        photosList.get(i).getPhotos().add(photoInfo);
                    }
                }
                lastTime = taketime;
            }
            // Walks backwards so removals do not shift the indices still to be visited; a group of
            // one has nothing to be compared with and is removed.
            for (j = photosList.size() - 1; j >= 0; j--) {
                if (photosList.get(j).getPhotos().size() == 1) {
                    photosList.remove(j);
                }
            }
        } catch (Exception e) {
            // A failed grouping leaves photosList null, so fingerprinting and matching are
            // skipped, yet the method still returns true.
            photosList = null;
            if (!quiet) {
                e.printStackTrace();
                listener.onError(6001);
            }
        }
        if (photosList != null) {
            this.computeFingerprints(photosList);
            this.markSimilar(photosList);
        }
        return true;
    }

    private static void computeHash(Bitmap photoBitmap, PhotoItem photoinfo) {
        // Average hash: each of the 8x8 pixels becomes a gray level of 0.3 red + 0.59 green + 0.11
        // blue. The bit at index width*8+height is set when that gray is at least the integer
        // mean.
        int[] grays = new int[64];
        int blue = 0;
        int green = 0;
        int red = 0;
        int grayTotal = 0;
        int gray = 0;
        for (int width = 0; width < 8; width++) {
            for (int height = 0; height < 8; height++) {
                int val = photoBitmap.getPixel(width, height);
                red = (val >> 16) & 0xff;
                green = (val >> 8) & 0xff;
                blue = val & 0xff;

                gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                grays[width * 8 + height] = gray;
                grayTotal += gray;
            }
        }
        // Integer division truncates the mean; if all 64 grays are equal, every pixel meets it,
        // all bits are set and the fingerprint is -1.
        grayTotal = grayTotal / 64;
        long fingerprint = 0;
        long highBits = 0;
        for (int loop = 0; loop < 8; loop++) {
            for (int k = 0; k < 8; k++) {
                int index = loop * 8 + k;
                if (grays[index] >= grayTotal) {
                    // Bits 0 to 31 are built directly; bits 32 to 63 are built in highBits from
                    // position 0 and shifted up by 32 at the end.
                    if (loop * 8 + k < 32) {
                        long pos = 1L << index;
                        fingerprint += pos;
                    } else {
                        highBits += 1L << (index - 32);
                    }
                } else {
                    if (loop * 8 + k < 32) {
                        long pos = 0 << index;
                        fingerprint += pos;
                    } else {
                        highBits += 0 << (index - 31);
                    }
                }
            }
        }
        fingerprint = fingerprint + (highBits << 32);
        photoinfo.setFingerprint(fingerprint);
        photoinfo.setFingerprinted(true);
    }

    /**
     * Groups photos with similar fingerprints and publishes each group.
     */
    private void markSimilar(List<PhotoGroup> list) {
        int i, j;
        for (i = 0; i < list.size(); i++) {
            // Copies the group's list so that taking photos out of the working pool leaves the
            // PhotoGroup unchanged.
            List<PhotoItem> images = new ArrayList<>(list.get(i).getPhotos());
            long sFp = 0, dFp = 0;
            if (images.size() != 1) {
                while (images.size() > 0) {
                    // The last photo in the pool becomes the seed and is removed; a seed without a
                    // fingerprint forms no group.
                    PhotoItem selfInfo = images.get(images.size() - 1);
                    CurrentFileHolder.currentPath = selfInfo.getPath();
                    sFp = selfInfo.getFingerprint();
                    images.remove(images.size() - 1);
                    if (!selfInfo.isFingerprinted()) {
                        continue;
                    }
                    // preFp follows the most recent match, so each candidate is compared with the
                    // previous match rather than the seed. A chain can therefore drift more than 9
                    // bits away from its seed.
                    long preFp = sFp;
                    List<PhotoItem> similarList = new ArrayList<>();
                    // Scanning from the end lets matches be removed at j without skipping an
                    // unvisited index; a matched photo leaves the pool and cannot join another
                    // group.
                    for (j = images.size() - 1; j >= 0; j--) {
                        dFp = images.get(j).getFingerprint();
                        int diff = hammingDistance(preFp, dFp);
                        if (diff <= 9 && images.get(j).isFingerprinted()) {
                            similarList.add(images.get(j));
                            images.remove(j);
                            preFp = dFp;
                        }
                    }
                    if (similarList.size() > 0) {
                        similarList.add(selfInfo);
                        SimilarGroup similarInfo = new SimilarGroup(selfInfo.getTakenTime(), similarList);
                        similarInfo.setBaseFingerprint(preFp);
                        final List<PhotoItem> lick = similarInfo.getPhotos();
                        // Sorts the group's own list in place, largest size first; equal sizes
                        // keep their order because Collections.sort is stable.
                        Collections.sort(lick, new Comparator() {

                            @Override
                            public int compare(Object o1, Object o2) {
                                PhotoItem son1 = (PhotoItem) o1;
                                PhotoItem son2 = (PhotoItem) o2;
                                if (son1.getSize() > son2.getSize()) {
                                    return -1;
                                } else if (son1.getSize() == son2.getSize()) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });
                        // The largest photo is marked best and the rest duplicate; a group here
                        // always has at least two photos, so selected ends up true.
                        for (j = 0; j < lick.size(); j++) {
                            if (j == 0) {
                                lick.get(j).setDuplicate(false);
                                lick.get(j).setBest(true);
                            } else {
                                similarInfo.setSelected(true);
                                lick.get(j).setDuplicate(true);
                                lick.get(j).setBest(false);
                            }
                        }
                        // Goes to onProgressUpdate, which hands the group to the listener on the
                        // UI thread.
                        publishProgress(similarInfo);
                    }
                }
            }
        }
    }

    /**
     * Computes fingerprints for photos that don't have one yet.
     */
    private void computeFingerprints(List<PhotoGroup> list) {
        ContentResolver cr;
        Bitmap bmThumbnail;
        if (CacheCleaner.getAppContext() != null) {
            cr = CacheCleaner.getAppContext().getContentResolver();
            int i, j;
            for (i = 0; i < list.size(); i++) {
                for (j = 0; j < list.get(i).getPhotos().size(); j++) {
                    if (!list.get(i).getPhotos().get(j).isFingerprinted()) {
                        try {
                            // Records the path being worked on, then fetches the MINI_KIND
                            // thumbnail by id; a null thumbnail leaves the photo without a
                            // fingerprint.
                            CurrentFileHolder.currentPath = list.get(i).getPhotos().get(j).getPath();
                            bmThumbnail = MediaStore.Images.Thumbnails.getThumbnail(cr, list.get(i).getPhotos().get(j).getId(), MediaStore.Images.Thumbnails.MINI_KIND, null);
                            if (bmThumbnail != null) {
                                // Scale factors that shrink the thumbnail to about 8x8, the area
                                // computeHash samples.
                                float scaleW = 8.0f / bmThumbnail.getWidth();
                                float sclaeH = 8.0f / bmThumbnail.getHeight();
                                Matrix matrix = new Matrix();
                                matrix.postScale(scaleW, sclaeH);
                                Bitmap bitmap = Bitmap.createBitmap(bmThumbnail, 0, 0, bmThumbnail.getWidth(), bmThumbnail.getHeight(), matrix, false);

                                computeHash(bitmap, list.get(i).getPhotos().get(j));
                            }
                        } catch (Exception e) {
                            // A failure on one photo is reported as 6001 unless quiet, and the
                            // loop continues with the next photo.
                            if (!quiet) {
                                listener.onError(6001);
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        return this.groupPhotos();
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        this.listener.onComplete();
    }

    @Override
    protected final void onProgressUpdate(SimilarGroup... values) {
        super.onProgressUpdate(values);
        // Only the first group of each publish call is forwarded, matching markSimilar's one group
        // per call.
        this.listener.onGroupFound(values[0]);
    }
}
