package app.download.dialog;

import org.json.JSONObject;

// An update the game's server announced (its JSON answer): where to get it and how the dialog offers it.
public class ServerConfig {
    public final String json;
    public final String url;
    public final String updateType; // the dialog's case: 0 none, 1 must update, 2 may update
    public final String description;
    public final int type;           // 0 download in the app, 1 hand to an installed store, 2 open the url
    public boolean forced;
    public final boolean enabled;    // the left button offers the update (else: the download)
    public boolean verbose;          // the package is already downloaded

    public ServerConfig(String json) {
        JSONObject o;
        try {
            o = new JSONObject(json);
        } catch (Exception e) {
            o = new JSONObject();
        }
        this.json = json;
        url = o.optString("url");
        updateType = o.optString("updateType", null);
        description = o.optString("desc");
        type = o.optInt("type");
        forced = o.optBoolean("forced");
        enabled = o.optBoolean("enabled", true);
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateType() {
        return updateType;
    }

    // the update's description text
    public String getPassword() {
        return description;
    }

    public int getType() {
        return type;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }
}
