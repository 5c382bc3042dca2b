/*
 * Works out where the SDK keeps its files on disk and offers small helpers to copy, move, read,
 * write, delete and measure them. Cache folders sit under the external cache directory when one
 * exists, or the internal one otherwise; private and plugin folders come from Context.getDir. Most
 * getters create their folder with mkdirs before returning it, but getSdkCacheDir,
 * getPluginBaseDir and the path builders only build a path. Cached entries are named by
 * HashUtils.hash of a URL, and a hit refreshes the file's last-modified time. Getters without a
 * Context parameter take it from the SdkManager singleton.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import strings.runtime.codec.internal.decoder.StringDecoder;
import strings.runtime.codec.internal.decoder.StringDecoder2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCacheUtils {
	/**
	 * Tag for the LogUtils calls in getCachedFile and getValidCachedFile.
	 */
	public static final String logTag = StringDecoder.decode(new byte[] {}, 10);

	public static File getCacheSubDir() {
		File rootCacheDir = FileCacheUtils.getRootCacheDir();
		File cacheSubDir = null;
		if (rootCacheDir != null) {
			cacheSubDir = new File(rootCacheDir, StringDecoder.decode(new byte[] {}, 27));
			// The result of mkdirs is not checked, so the folder may still be missing;
			// getCachedFile checks exists() again for this reason.
			if (!cacheSubDir.exists()) {
				cacheSubDir.mkdirs();
			}
		}
		return cacheSubDir;
	}

	public static File getContextCacheDir(Context context) {
		File contextCacheDir = new File(context.getApplicationContext().getCacheDir(), StringDecoder2.decode(new byte[] {}, 227));
		if (!contextCacheDir.exists()) {
			contextCacheDir.mkdirs();
		}
		return contextCacheDir;
	}

	/**
	 * Returns src unchanged, null included, unless both src and the config identifier are
	 * non-empty. In that case it appends the hash of the identifier. A fixed separator goes before
	 * the hash unless the identifier ends with a fixed marker: "a" plus an identifier ending in
	 * the marker gives "a" + hash(identifier).
	 */
	public static String appendEncodedSuffix(String src) {
		String key;
		boolean simple;
		if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(key = com.qq.e.comm.plugin.manager.SdkManager.getInstance().getConfig().getIdentifier())) {
			simple = key.endsWith(StringDecoder2.decode(new byte[] {}, 136));
			src += (simple ? "" : StringDecoder.decode(new byte[] {}, 146)) + HashUtils.hash(key);
		}
		return src;
	}

	/**
	 * Children go first because File.delete fails on a non-empty folder. A null argument or a
	 * plain file does nothing, so a single file passed in is not deleted.
	 */
	public static void deleteRecursively(File dir) {
		if (dir != null && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				if (file.isDirectory()) {
					FileCacheUtils.deleteRecursively(file);
				} else {
					file.delete();
				}
			}
			dir.delete();
		}
	}

	/**
	 * Close errors are ignored so that, inside copyStreamToFile's finally block, a failed close
	 * cannot replace the copy result.
	 */
	public static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	public static void closeQuietly(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (Exception e) {
			}
		}
	}

	public static boolean moveFile(File source, File target) {
		if (source != null && target != null && source.exists()) {
			try {
				// Tries renameTo first and falls back to a stream copy when it fails.
				// copyStreamToFile closes the FileInputStream it is given here.
				return !source.renameTo(target) ? FileCacheUtils.copyStreamToFile(new FileInputStream(source), target) : true;
			} catch (FileNotFoundException e) {
				// Reached when the source exists but cannot be opened for reading.
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean writeStringToFile(File file, String content) {
		// Null or empty content returns false without touching the file. Otherwise any existing
		// file is truncated and overwritten.
		if (file != null && !TextUtils.isEmpty(content)) {
			try {
				FileOutputStream out = new FileOutputStream(file);
				out.write(content.getBytes(com.qq.e.comm.plugin.common.Constants.CHARSET));
				out.flush();
				out.close();
				return true;
			} catch (IOException e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Closes both streams in finally on every path, including the caller's input stream, so the
	 * caller must not use it again.
	 */
	public static boolean copyStreamToFile(InputStream in, File target) {
		if (in != null && target != null) {
			FileOutputStream out = null;

			boolean copied;
			try {
				File parentDir = target.getParentFile();
				// The parent folder is created when missing. If mkdirs fails, the copy is skipped
				// and copied stays false.
				if (parentDir == null || parentDir.exists() || parentDir.mkdirs()) {
					out = new FileOutputStream(target);
					byte[] buffer = new byte[16384];

					while (true) {
						int read;
						// A read of 0 or -1 ends the copy with true; the finally block still
						// closes both streams.
						if ((read = in.read(buffer)) <= 0) {
							return true;
						}

						out.write(buffer, 0, read);
					}
				}

				copied = false;
			} catch (Throwable e) {
				GDTLogger.d(String.format(StringDecoder.decode(new byte[] {}, 132), new Object[] { target.getAbsolutePath() }));
				return false;
			} finally {
				FileCacheUtils.closeQuietly(in);
				FileCacheUtils.closeQuietly(out);
			}

			return copied;
		} else {
			return false;
		}
	}

	/**
	 * Adds up file lengths recursively; folders add nothing themselves. Example: a 100-byte file
	 * plus a subfolder holding a 50-byte file gives 150. A null argument or a plain file gives 0.
	 */
	public static long calculateSize(File dir) {
		long size = 0L;
		if (dir != null && dir.isDirectory()) {
			for (File file : dir.listFiles()) {
				if (file.isDirectory()) {
					size += FileCacheUtils.calculateSize(file);
				} else {
					size += file.length();
				}
			}
			return size;
		} else {
			return 0L;
		}
	}

	public static File getSdkCacheDir() {
		// Unlike the sibling getters, this one does not create the folder.
		return new File(com.qq.e.comm.plugin.manager.SdkManager.getInstance().getContext().getCacheDir(), StringDecoder2.decode(new byte[] {}, 104));
	}

	public static File getContextTempDir(Context context) {
		File contextTempDir = new File(context.getApplicationContext().getCacheDir(), StringDecoder2.decode(new byte[] {}, 51));
		if (!contextTempDir.exists()) {
			contextTempDir.mkdirs();
		}
		return contextTempDir;
	}

	/**
	 * Returns the File for src under the cache subfolder even when no such file exists. Only an
	 * existing file has its modification time refreshed. Returns null for an empty src, a missing
	 * folder or any exception.
	 */
	public static File getCachedFile(String src) {
		File cacheFile = null;

		try {
			File cacheSubDir = FileCacheUtils.getCacheSubDir();
			if (!TextUtils.isEmpty(src) && cacheSubDir != null && cacheSubDir.exists()) {
				File candidate = new File(cacheSubDir, src);
				if (candidate.exists()) {
					candidate.setLastModified(System.currentTimeMillis());
				}
				cacheFile = candidate;
			}
		} catch (Exception e) {
			LogUtils.error(logTag, StringDecoder2.decode(new byte[] {}, 175), e);
		}

		return cacheFile;
	}

	public static File getExternalOrInternalCacheDir() {
		// getExternalCacheDir returns null when external storage is unavailable, which triggers
		// the internal fallback.
		File externalCacheDirOrNull = com.qq.e.comm.plugin.manager.SdkManager.getInstance().getContext().getApplicationContext().getExternalCacheDir();
		File internalCacheDir = com.qq.e.comm.plugin.manager.SdkManager.getInstance().getContext().getApplicationContext().getCacheDir();
		return externalCacheDirOrNull != null ? externalCacheDirOrNull : internalCacheDir;
	}

	/**
	 * The data file is named by the URL hash, and its meta file is that name plus a fixed suffix.
	 */
	public static File getValidCachedFile(String url) {
		try {
			File resourceDir = FileCacheUtils.getResourceDir();
			if (resourceDir == null) {
				return null;
			} else {
				String hashedName = FileCacheUtils.toHashedName(url);
				if (TextUtils.isEmpty(hashedName)) {
					return null;
				} else {
					File cachedFile = new File(resourceDir, hashedName);
					File cachedMetaFile = new File(resourceDir, hashedName + StringDecoder.decode(new byte[] {}, 95));
					// a cached file only counts as valid together with its meta file
					if (!cachedMetaFile.exists()) {
						return null;
					} else if (!cachedFile.exists()) {
						// A leftover meta file is removed so that the next lookup skips this entry
						// at once.
						cachedMetaFile.delete();
						return null;
					} else {
						// Both files are touched together so that age-based cleanup treats the
						// pair alike.
						cachedFile.setLastModified(System.currentTimeMillis());
						cachedMetaFile.setLastModified(System.currentTimeMillis());
						LogUtils.debug(logTag, StringDecoder.decode(new byte[] {}, 166), new Object[] { cachedFile.getName() });
						return cachedFile;
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error(logTag, StringDecoder.decode(new byte[] {}, 194), e);
			return null;
		}
	}

	/**
	 * Returns null for a null or missing file, or when an IOException occurs.
	 */
	public static String readFileToString(File file) {
		FileInputStream in = null;
		String result = null;
		if (file != null && file.exists()) {
			try {
				in = new FileInputStream(file);
				byte[] buffer = new byte[in.available()];
				in.read(buffer);
				result = new String(buffer, com.qq.e.comm.plugin.common.Constants.CHARSET);
			} catch (IOException e) {
				if (in != null) {
					try {
						in.close();
					} catch (IOException closeError) {
					}
				}
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException closeError) {
					}
				}

			}
		}

		return result;
	}

	public static File getRootCacheDir() {
		// Always returns a non-null File, so callers' null checks on it never trigger; the folder
		// itself may still be absent.
		File rootCacheDir = new File(FileCacheUtils.getExternalOrInternalCacheDir(), StringDecoder2.decode(new byte[] {}, 45));
		if (!rootCacheDir.exists()) {
			rootCacheDir.mkdirs();
		}
		return rootCacheDir;
	}

	public static String toHashedName(String url) {
		// Used for file names by getValidCachedFile and getHashedCacheFile; toHashedKey gives the
		// same value.
		return HashUtils.hash(url);
	}

	public static File getPluginDir() {
		// Mode 0 is Context.MODE_PRIVATE. mkdirs does nothing when the folder already exists.
		File file = new File(com.qq.e.comm.plugin.manager.SdkManager.getInstance().getContext().getDir(StringDecoder2.decode(new byte[] {}, 4), 0).getAbsolutePath());
		file.mkdirs();
		return file;
	}

	public static File getHashedCacheFile(String url) {
		// Only builds the path, without creating or checking the file. Returns null when the hash
		// is empty.
		File cacheDir = FileCacheUtils.getPrivateCacheDir();
		if (cacheDir != null) {
			String cacheFileName = FileCacheUtils.toHashedName(url);
			if (!TextUtils.isEmpty(cacheFileName)) {
				return new File(cacheDir, cacheFileName);
			}
		}

		return null;
	}

	public static File getPrivateCacheDir() {
		File rootCacheDir = new File(FileCacheUtils.getPrivateDir(), StringDecoder2.decode(new byte[] {}, 161));
		if (!rootCacheDir.exists()) {
			rootCacheDir.mkdirs();
		}
		return rootCacheDir;
	}

	public static String toHashedKey(String url) {
		return HashUtils.hash(url);
	}

	public static File getTempSubDir() {
		File rootCacheDir = FileCacheUtils.getRootCacheDir();
		File tempSubDir = null;
		if (rootCacheDir != null) {
			tempSubDir = new File(rootCacheDir, StringDecoder2.decode(new byte[] {}, 78));
			if (!tempSubDir.exists()) {
				tempSubDir.mkdirs();
			}
		}
		return tempSubDir;
	}

	public static File getNamedSubFile(String fileName) {
		// Treats fileName as a folder inside the private directory and joins a fixed name below
		// it, without creating anything.
		return new File(FileCacheUtils.getFileInPrivateDir(fileName).getAbsolutePath() + File.separator + StringDecoder2.decode(new byte[] {}, 55));
	}

	public static File getCacheRootSubDir() {
		File file = new File(com.qq.e.comm.plugin.manager.SdkManager.getInstance().getContext().getCacheDir(), StringDecoder2.decode(new byte[] {}, 16));
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static File getFileInPluginDir(String fileName) {
		// Joins the plugin base path and fileName as plain strings.
		return new File(FileCacheUtils.getPluginBaseDir() + File.separator + fileName);
	}

	public static File getPluginBaseDir() {
		return new File(FileCacheUtils.getPrivateDir().getAbsolutePath() + File.separator + StringDecoder2.decode(new byte[] {}, 242));
	}

	public static File getFileInPrivateDir(String fileName) {
		return new File(FileCacheUtils.getPrivateDir().getAbsolutePath() + File.separator + fileName);
	}

	public static File getPrivateDir() {
		// Context.getDir creates this private folder if it is missing.
		return com.qq.e.comm.plugin.manager.SdkManager.getInstance().getContext().getDir(StringDecoder2.decode(new byte[] {}, 207), 0);
	}

	public static File getDownloadCacheDir() {
		File file = new File(com.qq.e.comm.plugin.manager.SdkManager.getInstance().getContext().getCacheDir(), StringDecoder2.decode(new byte[] {}, 219));
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static File getApkCacheDir() {
		File file = new File(com.qq.e.comm.plugin.manager.SdkManager.getInstance().getContext().getCacheDir(), StringDecoder.decode(new byte[] {}, 81));
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	public static File getResourceDir() {
		// Holds the data and meta pairs that getValidCachedFile checks.
		File rootCacheDir = FileCacheUtils.getRootCacheDir();
		File resourceDir = null;
		if (rootCacheDir != null) {
			resourceDir = new File(rootCacheDir, StringDecoder2.decode(new byte[] {}, 34));
			if (!resourceDir.exists()) {
				resourceDir.mkdirs();
			}
		}
		return resourceDir;
	}

	public static File getTempResourceDir() {
		// Sibling of getResourceDir under the same root, with a different fixed name.
		File rootCacheDir = FileCacheUtils.getRootCacheDir();
		File resourceDir = null;
		if (rootCacheDir != null) {
			resourceDir = new File(rootCacheDir, StringDecoder2.decode(new byte[] {}, 181));
			if (!resourceDir.exists()) {
				resourceDir.mkdirs();
			}
		}
		return resourceDir;
	}
}
