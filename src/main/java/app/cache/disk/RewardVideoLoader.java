package app.cache.disk;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded disk cache of files: get(key) hands out temp paths to write (commit makes them
 * the cached files), edit(key) hands out the cached paths of a key that was committed.
 */
public class RewardVideoLoader {
    private final File dir;
    private final int valueCount;
    private final long maxSize;

    private RewardVideoLoader(File dir, int valueCount, long maxSize) {
        this.dir = dir;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static RewardVideoLoader open(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new RewardVideoLoader(dir, valueCount, maxSize);
    }

    private File clean(String key, int index) {
        return new File(dir, key + "." + index);
    }

    private File dirty(String key, int index) {
        return new File(dir, key + "." + index + ".tmp");
    }

    public Entry get(String key) {
        return new Entry(key);
    }

    public Editor edit(String key) {
        for (int i = 0; i < valueCount; i++) {
            if (!clean(key, i).exists()) return null;
        }
        return new Editor(key);
    }

    // Drops the least recently written files until the cache fits its size.
    public synchronized void flush() {
        File[] files = dir.listFiles();
        if (files == null) return;
        long size = 0;
        for (File f : files) size += f.length();
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && size > maxSize; i++) {
            if (files[i].getName().endsWith(".tmp")) continue;
            size -= files[i].length();
            files[i].delete();
        }
    }

    public class Entry {
        private final String key;

        Entry(String key) {
            this.key = key;
        }

        public String getString(int index) {
            return dirty(key, index).getAbsolutePath();
        }

        public void commit() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                File from = dirty(key, i);
                if (from.exists() && !from.renameTo(clean(key, i))) {
                    throw new IOException("cannot commit " + from);
                }
            }
        }

        public void abort() {
            for (int i = 0; i < valueCount; i++) dirty(key, i).delete();
        }
    }

    public class Editor {
        private final String key;

        Editor(String key) {
            this.key = key;
        }

        public String getString(int index) {
            return clean(key, index).getAbsolutePath();
        }

        public void close() {
            for (int i = 0; i < valueCount; i++) clean(key, i).setLastModified(System.currentTimeMillis());
        }
    }
}
