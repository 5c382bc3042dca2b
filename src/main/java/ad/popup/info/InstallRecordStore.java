/*
 * Persists popup ad records as one JSON list in a preference store and keeps their count under a
 * separate key, plus a download start time. All state is static and goes through the store that
 * getStorage creates on first use. saveRecords merges new records into the stored list and keeps
 * it sorted by load time. removeRecord takes one matching record out, and both methods rewrite the
 * JSON and the count together. Readers parse the JSON each time and get null when it is missing or
 * unreadable.
 */
package ad.popup.info;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import ad.support.PreferenceStore;
import ad.support.Logger2;
import lib.text.codec.strings.decoder.StringDecoder;
import lib.text.codec.strings.decoder.StringDecoder2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InstallRecordStore {
    /**
     * The context is ignored, because every record operation is static.
     */
    public InstallRecordStore(Context context) {
    }

    // The app store's checked launch (by validation info) is not available here: the caller opens the deeplink itself.
    public boolean handle(String validationInfo, String packageName, String deeplink) {
        return false;
    }

    /**
     * Created on first getStorage call and shared by all static methods; if assigned beforehand,
     * that store is used instead.
     */
    public static PreferenceStore storage;

    public static void saveStartTime(long downloadStartTime) {
        getStorage().putLong(StringDecoder2.decode(new byte[]{}, 92), downloadStartTime);
    }

    /**
     * Returns 0 when no start time has been saved or after clearStorage.
     */
    public static long readStartTime() {
        return getStorage().getLong(StringDecoder2.decode(new byte[]{}, 92), 0L);
    }

    /**
     * Because saveRecords sorts ascending by load time, this is the earliest-loaded non-null
     * record; null when nothing is stored, the JSON cannot be parsed, or every entry is null.
     */
    public static PopupAdInfo firstRecord() {
        List<PopupAdInfo> records = loadRecords();
        if (records == null || records.isEmpty()) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < records.size(); i++) {
            PopupAdInfo pkg = records.get(i);
            if (pkg != null) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return null;
        }
        return records.get(index);
    }

    /**
     * This count changes only in saveRecords and removeRecord, so it can disagree with the JSON
     * list, for example when the JSON fails to parse.
     */
    public static int getRecordCount() {
        return getStorage().getInt(StringDecoder.decode(new byte[]{}, 104), 0);
    }

    /**
     * Matches on ad id with ==, skips null entries and returns the first match or -1; remove must
     * not be null, since its getAdId is called on each non-null entry.
     */
    public static int indexOfRecord(List<PopupAdInfo> records, PopupAdInfo remove) {
        int index = -1;
        for (int i = 0; i < records.size(); i++) {
            PopupAdInfo record = records.get(i);
            if (record != null && record.getAdId() == remove.getAdId()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static void removeRecord(PopupAdInfo remove) {
        // Checking the stored count first avoids parsing the JSON when it reports no records.
        if (hasNoRecords()) {
            return;
        }
        List<PopupAdInfo> records = loadRecords();
        if (records == null || records.isEmpty()) {
            // The count claimed records but the list is missing or unparsable, so the count is
            // reset to 0 and hasNoRecords stays consistent.
            getStorage().putInt(StringDecoder.decode(new byte[]{}, 104), 0);
            return;
        }
        int index = indexOfRecord(records, remove);
        if (index == -1) {
            return;
        }
        // Only the first record with that ad id is removed.
        records.remove(index);
        getStorage().putString(StringDecoder.decode(new byte[]{}, 222), GsonHolder.b().toJson(records));
        getStorage().putInt(StringDecoder.decode(new byte[]{}, 104), records.size());
    }

    public static boolean hasNoRecords() {
        return getRecordCount() == 0;
    }

    public static List<PopupAdInfo> loadRecords() {
        // Stays null if parsing throws, so callers cannot tell corrupt data from no data.
        List records = null;
        String recordStr = getStorage().getString(StringDecoder.decode(new byte[]{}, 222), null);
        if (TextUtils.isEmpty(recordStr)) {
            return null;
        }
        try {
            records = (List) GsonHolder.b().fromJson(recordStr, new TypeToken<List<PopupAdInfo>>() {
            }.getType());
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 248), e.getMessage());
        }
        return records;
    }

    public static PreferenceStore getStorage() {
        if (storage == null) {
            storage = new PreferenceStore(StringDecoder.decode(new byte[]{}, 52));
        }
        return storage;
    }

    /**
     * With no stored list, the caller's list is sorted in place and saved. Example: stored [A id 1
     * at time 5], new [B id 1 at time 3]. With overwrite the result is [B]; without it, both are
     * kept as [B, A].
     */
    public static void saveRecords(List<PopupAdInfo> adInfos, boolean overwrite) {
        if (adInfos == null || adInfos.isEmpty()) {
            return;
        }
        List<PopupAdInfo> result = loadRecords();
        if (result != null) {
            if (overwrite) {
                // Drop stored records that share an ad id with the new ones
                List<PopupAdInfo> deletes = new ArrayList<>();
                for (PopupAdInfo adInfo : adInfos) {
                    int index = indexOfRecord(result, adInfo);
                    if (index != -1) {
                        deletes.add(result.get(index));
                    }
                }
                result.removeAll(deletes);
            }
            result.addAll(adInfos);
            adInfos = result;
        }
        Collections.sort(adInfos, new Comparator<PopupAdInfo>() {
            @Override
            public int compare(PopupAdInfo lhs, PopupAdInfo rhs) {
                // Explicit comparison rather than subtraction avoids long overflow; equal times
                // keep their order because Collections.sort is stable.
                return lhs.getLoadTime() == rhs.getLoadTime() ? 0 : lhs.getLoadTime() < rhs.getLoadTime() ? -1 : 1;
            }
        });
        getStorage().putString(StringDecoder.decode(new byte[]{}, 222), GsonHolder.b().toJson(adInfos));
        getStorage().putInt(StringDecoder.decode(new byte[]{}, 104), adInfos.size());
    }

    /**
     * Wipes the whole store, including the start time and the count.
     */
    public static void clearStorage() {
        getStorage().clearAll();
    }
}
