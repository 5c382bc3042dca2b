package app.cache.disk;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A size-bounded folder of cached files, one per key: get() gives the Entry that writes a key's file
 * (to a temp file, kept on commit, dropped on abort), edit() the Editor that reads a cached one.
 */
public class RewardVideoLoader {
    public final File dir;
    public final long maxSize;

    public RewardVideoLoader(File dir, long maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
    }

    public static RewardVideoLoader open(File dir, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException(dir.getPath());
        }
        return new RewardVideoLoader(dir, maxSize);
    }

    public Entry get(String key) {
        return new Entry(new File(dir, key));
    }

    public Editor edit(String key) {
        File file = new File(dir, key);
        return file.isFile() ? new Editor(file) : null;
    }

    // Drops the least recently used files while the folder is over its size.
    public synchronized void flush() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    public static class Entry {
        public final File file;
        public final File temp;

        public Entry(File file) {
            this.file = file;
            this.temp = new File(file.getPath() + ".tmp");
        }

        public String getString(int index) {
            return temp.getPath();
        }

        public void commit() throws IOException {
            if (!temp.renameTo(file)) {
                throw new IOException(temp.getPath());
            }
        }

        public void abort() {
            temp.delete();
        }
    }

    public static class Editor {
        public final File file;

        public Editor(File file) {
            this.file = file;
        }

        public String getString(int index) {
            return file.getPath();
        }

        public void close() {
            file.setLastModified(System.currentTimeMillis());
        }
    }
}
