package app.launch;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.protect.text.codec.decoder.AltStringDecoder;
import app.protect.text.codec.decoder.StringDecoder;

//
// 类 名 称：LaunchInfo
// 作    用：存储Activity/Intent的相关参数
//

public class LaunchInfo implements Parcelable {
    public int type;
    public int count;
    public int level;
    public int priority;
    public int order;
    public String title;
    public String description;
    public String subtitle;
    public String target;
    public String extra;
    public String key;
    public String group;
    public Bitmap icon;
    public int visible;

    public LaunchInfo() {
        this.key = AltStringDecoder.decode(new byte[]{-83}, 157);
        this.type = 0;

        this.count = 1;
        this.level = 0;
        this.order = 1;

        this.priority = 1;

        this.title = StringDecoder.decode(new byte[]{}, 54);
        this.subtitle = "";
        this.description = "";

        this.target = null;

        this.icon = null;
        this.group = null;

        this.visible = 1;
    }

    public LaunchInfo(Parcel p) {
        this.key = p.readString();

        this.title = p.readString();

        this.type = p.readInt();

        this.count = p.readInt();
        this.level = p.readInt();

        this.priority = p.readInt();
        this.order = p.readInt();

        this.subtitle = p.readString();
        this.description = p.readString();
        this.target = p.readString();
        this.extra = p.readString();

        this.group = p.readString();

        this.icon = p.readParcelable(Bitmap.class.getClassLoader());

        this.visible = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.title);

        dest.writeInt(this.type);

        dest.writeInt(this.count);
        dest.writeInt(this.level);

        dest.writeInt(this.priority);
        dest.writeInt(this.order);

        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.target);
        dest.writeString(this.extra);
        dest.writeString(this.group);

        dest.writeParcelable(this.icon, 0);

        dest.writeInt(this.visible);
    }

    public static final Creator<LaunchInfo> CREATOR = new Creator<LaunchInfo>() {
        @Override
        public LaunchInfo createFromParcel(Parcel source) {
            return new LaunchInfo(source);
        }

        @Override
        public LaunchInfo[] newArray(int size) {
            return new LaunchInfo[size];
        }
    };
}
