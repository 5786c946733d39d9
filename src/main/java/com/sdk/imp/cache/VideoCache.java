/*
 * Keeps downloaded video files and serialized objects in a size-bounded disk LRU cache, stored
 * under app-specific external storage when mounted and falling back to internal storage. init must
 * run first: it deletes week-old files in the known cache folders, then opens the cache and stores
 * it in shared static state that every other method checks for null. Reads, writes and removals
 * run on a single background executor and report through callbacks, while contains and
 * getCachePath answer on the calling thread. A temp folder beside the cache directory is created
 * on first request.
 */
package com.sdk.imp.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.sdk.api.AdSdk;
import com.jakewharton.disklrucache.DiskLruCache;
import com.sdk.utils.FileUtils;
import com.sdk.utils.IoUtils;
import com.sdk.utils.KeyHasher;
import com.sdk.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VideoCache {
	private static final String TAG = "a";
	private static DiskLruCache lruCache;
	private static File cacheFile;
	private static File tmpDir;
	/**
	 * No core threads and an unbounded queue, so at most one worker runs tasks in submission
	 * order; a put followed by a get for the same key is handled in that order.
	 */
	private static Executor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
	public static boolean initialized = false;

	private static void initCacheDirs() {
		// Both storage roots are cleaned, not just the one the cache later opens in, so stale
		// folders are removed from each.
		Context context = AdSdk.getContext();
		if (context != null) {
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				File externalDir = context.getExternalFilesDir(null);
				if (externalDir != null) {
					// clearExpired appends folder names directly, so the trailing separator is
					// required.
					clearExpired(externalDir.getAbsolutePath() + File.separator);
				}
			}
			File internalDir = context.getFilesDir();
			if (internalDir != null) {
				clearExpired(internalDir.getAbsolutePath() + File.separator);
			}
		}
	}

	private static String hashKey(String key) {
		return KeyHasher.hash(key);
	}

	/**
	 * The callback runs on the caller's thread when the cache is not open, otherwise on the
	 * executor thread; a null stream means not open, missing or failed.
	 */
	public static void getStreamAsync(@NonNull final String key, @NonNull final StreamCallback callback) {
		if (lruCache == null) {
			callback.onStream(key, null);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				InputStream in = null;
				DiskLruCache.Snapshot snapshot = null;
				try {
					snapshot = lruCache.get(hashKey(key));
					if (snapshot == null) {
						callback.onStream(key, null);
						return;
					}
					in = snapshot.getInputStream(0);
					// The stream is closed in finally right after onStream returns, so the
					// callback must read it fully before returning.
					callback.onStream(key, in);
				} catch (Exception e) {
					Log.e("stacktrace_tag", "stackerror:", e);
					callback.onStream(key, null);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException e) {
							Log.e("stacktrace_tag", "stackerror:", e);
						}
					}

					if (snapshot != null) {
						snapshot.close();
					}
				}

			}
		});
	}

	public static String getCachePath(String key) {
		// Builds the path of value 0 for the hashed key, whether or not the entry exists; callers
		// should check contains first.
		return lruCache == null ? null : lruCache.getDirectory() + File.separator + hashKey(key) + ".0";
	}

	/**
	 * Memoized after the first success; returns null if the cache never opened or the folder
	 * cannot be made.
	 */
	public static File getTmpDir() {
		if (tmpDir != null) {
			return tmpDir;
		} else if (cacheFile == null) {
			return null;
		} else {
			String cachePath = cacheFile.getParentFile().getAbsolutePath() + File.separator + "VIDEO_DOWNLOAD_TMP";
			File tmpDir = new File(cachePath);
			// A plain file with the folder's name is deleted so the directory can be created in
			// its place.
			if (tmpDir.isFile() && !tmpDir.delete()) {
				return null;
			} else if (!tmpDir.exists() && !tmpDir.mkdirs()) {
				return null;
			} else {
				VideoCache.tmpDir = tmpDir;
				return tmpDir;
			}
		}
	}

	/**
	 * initialized becomes true only on a call that finds lruCache already open; the first
	 * successful call returns initLru's result without setting it.
	 */
	public static boolean init(Context context) {
		if (initialized) {
			return true;
		}
		if (context == null) {
			return false;
		}
		try {
			if (lruCache == null) {
				initCacheDirs();
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					// External storage is tried first; the || runs the internal attempt only if
					// the external one fails.
					return initLru(context.getExternalFilesDir(null)) || initLru(context.getFilesDir());
				} else {
					return initLru(context.getFilesDir());
				}
			}
		} catch(Exception e) {
			return false;
		}
		initialized = true;
		return true;
	}

	// Sizes the cache from its current usage plus free space, keeping 100M free; needs at least 65M, caps at 150M.
	private static boolean initLru(File dir) {
		if (dir == null) {
			return false;
		} else {
			DiskLruCache lru = null;
			try {
				File lruDir = new File(dir.getAbsolutePath() + File.separator + "VAST_CACHE");
				if (lruDir.isFile() && !lruDir.delete()) {
					return false;
				} else {
					int minium = 68157440;
					// Opened with app version 1 and one value per entry, and with the minimum size
					// as a temporary limit until the real size is computed below.
					lru = DiskLruCache.open(lruDir, 1, 1, (long)minium);
					long currentUsage = lru.size();
					long available = FileUtils.getAvailableBytes(lruDir);
					LogUtils.logVerboseWithTag(TAG, "Current disk:" + lruDir.getAbsolutePath());
					LogUtils.logVerboseWithTag(TAG, "Already used size = " + currentUsage / 1024L / 1024L + "M");
					LogUtils.logVerboseWithTag(TAG, "Remain free size = " + available / 1024L / 1024L + "M");
					// For example, 20M used and 200M free gives 120M, which is kept; 20M used and
					// 300M free gives 220M, capped to 150M; 10M used and 120M free gives 30M,
					// which is too small and rejected.
					long free = currentUsage + available - 104857600L;
					if (free < (long)minium) {
						closeLruQuietly(lru);
						return false;
					} else {
						long maxSize = Math.min(free, 157286400L);
						LogUtils.logVerboseWithTag(TAG, "Finally determined lruCache size = " + maxSize / 1024L / 1024L + "M");
						lru.setMaxSize(maxSize);
						// cacheFile is set only on success, so getTmpDir builds its folder next to
						// whichever directory was finally chosen.
						cacheFile = lruDir;
						lruCache = lru;
						return true;
					}
				}
			} catch (Exception e) {
				LogUtils.logVerboseWithTag(TAG, "Lru initialize error:" + e.getMessage());
				closeLruQuietly(lru);
				return false;
			}
		}
	}

	private static void closeLruQuietly(DiskLruCache lru) {
		if (lru != null) {
			try {
				lru.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Runs on the calling thread and counts only entries that a snapshot can be read from; any
	 * read error is reported as absent.
	 */
	public static boolean contains(String key) {
		if (lruCache == null) {
			return false;
		} else {
			DiskLruCache.Snapshot snapshot = null;
			try {
				snapshot = lruCache.get(hashKey(key));
				return snapshot != null;
			} catch (Exception e) {
				return false;
			} finally {
				if (snapshot != null) {
					// Closing the snapshot releases its open value streams.
					snapshot.close();
				}

			}
		}
	}

	// Status 1 means the entry was stored, 2 means it failed.
	private static void notifyStatus(VideoCache.StatusCallback callback, String key, int status) {
		if (callback != null) {
			callback.onStatus(key, status);
		}

	}

	/**
	 * Status 2 is reported at once on the caller's thread for a missing cache, empty key or null
	 * file; a missing path or a directory fails later on the executor thread.
	 */
	public static void putFile(final String key, final File file, final VideoCache.StatusCallback callback) {
		if (lruCache != null && !TextUtils.isEmpty(key) && file != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					if (file.exists() && !file.isDirectory()) {
						InputStream in = null;
						DiskLruCache.Editor editor = null;
						OutputStream out = null;
						try {
							// edit returns null while another edit of the same key is still open,
							// which is treated as a failure.
							editor = lruCache.edit(VideoCache.hashKey(key));
							if (editor == null) {
								VideoCache.notifyStatus(callback, key, 2);
								return;
							}
							in = new FileInputStream(file);
							out = editor.newOutputStream(0);
							IoUtils.copy(in, out);
							lruCache.flush();
							editor.commit();
							VideoCache.notifyStatus(callback, key, 1);
						} catch (Exception e) {
							try {
								if (editor != null) {
									// Aborting discards the partial write so a half-copied file
									// never becomes a readable entry.
									editor.abort();
								}
							} catch (IOException ex) {
							}

							VideoCache.notifyStatus(callback, key, 2);
						} finally {
							IoUtils.closeQuietly(in);
							IoUtils.closeQuietly(out);
						}
					} else {
						VideoCache.notifyStatus(callback, key, 2);
					}
				}
			});
		} else {
			notifyStatus(callback, key, 2);
		}
	}

	/**
	 * The object must be serializable as a whole; a failure anywhere during serialization aborts
	 * the edit and reports status 2.
	 */
	public static void putObject(final String key, final Serializable object, final VideoCache.StatusCallback callback) {
		if (lruCache != null && !TextUtils.isEmpty(key) && object != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					DiskLruCache.Editor editor = null;
					OutputStream out = null;
					try {
						editor = lruCache.edit(VideoCache.hashKey(key));
						if (editor == null) {
							VideoCache.notifyStatus(callback, key, 2);
							return;
						}

						out = editor.newOutputStream(0);
						// writeObject closes out itself, so the closeQuietly in finally only
						// covers paths where it was never reached.
						if (!VideoCache.writeObject(object, out)) {
							throw new IOException("writeObject failed");
						}
						lruCache.flush();
						editor.commit();
						VideoCache.notifyStatus(callback, key, 1);
					} catch (Exception e) {
						try {
							if (editor != null) {
								editor.abort();
							}
						} catch (IOException ex) {
						}

						VideoCache.notifyStatus(callback, key, 2);
					} finally {
						IoUtils.closeQuietly(out);
					}

				}
			});
		} else {
			notifyStatus(callback, key, 2);
		}
	}

	/**
	 * Removal is queued behind earlier writes, and errors are only logged; a missing cache makes
	 * it a no-op.
	 */
	public static void remove(final String key) {
		if (lruCache == null) {
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					lruCache.remove(hashKey(key));
				} catch (IOException e) {
					Log.e("stacktrace_tag", "stackerror:", e);
				}
			}
		});
	}

	private static void clearExpired(String dir) {
		File lruDir = new File(dir + "VAST_CACHE");
		// 604800000 ms is seven days; each of the five folders under dir is cleaned with the same
		// age limit.
		FileUtils.cleanOldFiles(lruDir, 604800000L);
		File lruTmp = new File(dir + "VIDEO_DOWNLOAD_TMP");
		FileUtils.cleanOldFiles(lruTmp, 604800000L);
		File oldCache = new File(dir + "VastVideo");
		FileUtils.cleanOldFiles(oldCache, 604800000L);
		File brandCache = new File(dir + "BRAND_SPLASH_CACHE");
		FileUtils.cleanOldFiles(brandCache, 604800000L);
		File brandTmp = new File(dir + "BRAND_SPLASH_CACHE_TMP");
		FileUtils.cleanOldFiles(brandTmp, 604800000L);
	}

	/**
	 * Returns false instead of throwing on any serialization error, and always closes both the
	 * wrapper and the given stream, so callers cannot write to out afterward.
	 */
	public static boolean writeObject(Object obj, OutputStream out) {
		boolean success = false;
		ObjectOutputStream objOut = null;
		try {
			objOut = new ObjectOutputStream(out);
			objOut.writeObject(obj);
			objOut.flush();
			success = true;
		} catch (Exception e) {
			Log.e("stacktrace_tag", "stackerror:", e);
		} finally {
			try {
				if (objOut != null) {
					objOut.close();
				}

				if (out != null) {
					out.close();
				}
			} catch (Exception ex) {
			}
		}
		return success;
	}

	public interface StreamCallback {
		/**
		 * stream is null when nothing could be read and is valid only until this method returns.
		 */
		void onStream(String key, InputStream stream);
	}

	public interface StatusCallback {
		void onStatus(String key, int status);
	}
}
