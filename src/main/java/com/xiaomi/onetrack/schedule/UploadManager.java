/*
 * Uploads stored analytics events to a server from a single background thread, one batch at a
 * time, as compressed and encrypted HTTP POSTs. A lazily created singleton starts a HandlerThread
 * and a RetryHandler that receives schedule requests. uploadBatch loops: load a batch, serialize
 * it to JSON, gzip it, encrypt it, post it, and read the reply. It deletes the sent rows only
 * after a successful reply. A reply code of 0 also passes the reply to CloudConfig for background
 * parsing, and -3 asks ConfigManager to fetch config again.
 */
package com.xiaomi.onetrack.schedule;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.xiaomi.onetrack.config.CloudConfig;
import com.xiaomi.onetrack.crypto.CipherUtils;
import com.xiaomi.onetrack.crypto.Base64Util;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.net.HttpUtils;
import com.xiaomi.onetrack.util.ConfigHolder;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import protect.text.runtime.decoding.core.ByteStringDecoder;
import protect.text.runtime.decoding.core.StringDecoder2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadManager {
    public static final String keyC = null;
    public static final String keyB = null;
    public static final String keyA = null;
    private static final String keyD = null;
    private static final String keyE = null;
    private static final String keyF = null;

    private RetryHandler handler;

    /**
     * The JVM initializes Holder on the first call, so the instance and its worker thread are
     * built once, only when first requested, without explicit locking.
     */
    public static UploadManager getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        private static final UploadManager INSTANCE = new UploadManager();

        private Holder() {}

        public static UploadManager getInstance() {
            return INSTANCE;
        }
    }

    private void startWorker() {
        HandlerThread workerThread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 210));
        workerThread.start();
        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // handler is bound to a live loop.
        handler = new RetryHandler(workerThread.getLooper());
    }

    private UploadManager() {
        startWorker();
    }

    /**
     * Synchronized so that concurrent callers pass their requests to the handler one at a time. If
     * there is no handler, the request is logged and dropped.
     */
    public synchronized void schedule(int eventNumber , boolean force ) {
        if (handler != null) {
            handler.schedule(eventNumber , force);
        } else {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 20), ByteStringDecoder.decode(new byte[]{}, 149));
        }
    }


    /**
     * Returns true only when the reply's code field is 0. optInt yields 0 when that field is
     * absent, so such a reply also counts as success. Unparsable text throws, is caught, and gives
     * false.
     */
    private boolean handleResponse(String responseStr) {
        boolean result = false;
        try {
            JSONObject json = new JSONObject(responseStr);
            int code = json.optInt(ByteStringDecoder.decode(new byte[]{}, 25));
            if (code == 0) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 16), ByteStringDecoder.decode(new byte[]{}, 1));
                CloudConfig.parseInBackground(json);
                result = true;
            } else if (code == -3) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 62), ByteStringDecoder.decode(new byte[]{}, 47));
                ConfigManager.getInstance().fetchConfig();
            } else {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 26), StringDecoder2.decode(new byte[]{}, 165) + code);
            }
        } catch (Exception e) {
            Logger2.error(ByteStringDecoder.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 144), e);
        }
        return result;
    }

    // Uploads stored batches one after another until the last batch has been sent.
    public boolean uploadBatch(int uploaderId) {
        Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 186), StringDecoder2.decode(new byte[]{}, 43));
        while (true) {
            EventBatch batch = EventDatabase.getInstance().loadBatch(uploaderId);
            // A null batch means nothing is pending, which counts as success.
            if (batch == null) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 215), ByteStringDecoder.decode(new byte[]{}, 18) + uploaderId);
                return true;
            }
            // The ids are taken from the same batch whose events are sent, so the delete removes
            // exactly the rows that were uploaded.
            ArrayList<Long> successIds = batch.ids;
            boolean uploaded = uploadEvents(batch.events);
            Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 137), ByteStringDecoder.decode(new byte[]{}, 103) + uploaded);
            // On failure the rows remain in the database, and a later call resends them.
            if (!uploaded) {
                return false;
            }
            // If no row is deleted, the next loadBatch would return the same batch again, so the
            // loop stops here instead of resending it.
            if (EventDatabase.getInstance().delete(successIds) == 0) {
                Logger2.error(StringDecoder2.decode(new byte[]{}, 69), StringDecoder2.decode(new byte[]{}, 168), new Throwable());
                return true;
            }
            if (batch.isLast) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 65), ByteStringDecoder.decode(new byte[]{}, 185) + uploaderId);
                return true;
            }
        }
    }

    private boolean uploadEvents(JSONArray events) {
        boolean uploaded = false;
        try {
            String region = ConfigHolder.getInstance().getRegion();
            String json = events.toString();
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 41), StringDecoder2.decode(new byte[]{}, 209) + json);
            // Compression runs before encryption. If gzip fails it returns null, encrypt returns
            // null, and the later data.length throws; the catch below turns that into false.
            byte[] data = encrypt(gzip(json));
            Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 133), ByteStringDecoder.decode(new byte[]{}, 234) + json.length() + StringDecoder2.decode(new byte[]{}, 145) + data.length);
            String response = HttpUtils.postBytes(region, data);
            Logger2.debug(ByteStringDecoder.decode(new byte[]{}, 186), ByteStringDecoder.decode(new byte[]{}, 77) + response);
            // A null or empty reply leaves uploaded false.
            if (!TextUtils.isEmpty(response)) {
                uploaded = handleResponse(response);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 65), StringDecoder2.decode(new byte[]{}, 208), e);
        }
        return uploaded;
    }

    private static byte[] gzip(String str) {
        ByteArrayOutputStream baos = null;
        GZIPOutputStream compressionStrema = null;
        try {
            // The length is only the initial buffer capacity; compressed output is usually
            // smaller.
            baos = new ByteArrayOutputStream(str.getBytes(ByteStringDecoder.decode(new byte[]{}, 2)).length);
            compressionStrema = new GZIPOutputStream(baos);
            compressionStrema.write(str.getBytes(ByteStringDecoder.decode(new byte[]{}, 185)));
            // finish writes the gzip trailer. Without it, toByteArray would return an incomplete
            // stream.
            compressionStrema.finish();
            return baos.toByteArray();
        } catch (Exception e) {
            Logger2.error(ByteStringDecoder.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 65) + e.toString());
            return null;
        } finally {
            IoUtils.closeQuietly(baos);
            IoUtils.closeQuietly(compressionStrema);
        }
    }

    /**
     * The key is the Base64-decoded first entry of ConfigManager's hosts array. A null input is
     * logged and returned as null.
     */
    private byte[] encrypt(byte[] data) {
        if (data == null) {
            Logger2.error(ByteStringDecoder.decode(new byte[]{}, 218), ByteStringDecoder.decode(new byte[]{}, 136));
            return null;
        }
        return CipherUtils.encrypt(data, Base64Util.decode(ConfigManager.getInstance().getHosts()[0]));
    }
}
