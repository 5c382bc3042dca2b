/*
 * Classifies ad size, layout, ratio and spacing names and turns each into a number: a pixel size,
 * a screen dimension, a dp-based padding or margin, or an id returned by
 * ResourceIds.getResourceIdKindF. Each method works in two steps. A switch on the input's hashCode
 * picks a candidate, and an equals check against a name from StringDecoder or StringDecoder2
 * confirms it; this sets a local index that stays -1 when nothing matches. The index is then
 * mapped, often in pairs, to the result, with a fallback for unmatched input. All methods are
 * static and keep no state, so they can be called in any order.
 */
package ad.support;

import android.content.Context;
import android.text.TextUtils;

import ads.reflect.ThreadState;
import app.network.util.ImageOptionsUtils;
import protect.runtime.core.text.codec.StringDecoder;
import protect.runtime.core.text.codec.StringDecoder2;

/**
 * 各方法先按尺寸名的 hashCode 分支，再与解码出的尺寸名比较
 */
public class SizeResolver {

    /**
     * 判断 adSize 是否为不支持具体尺寸的类型
     */
    public static boolean isUnsupportedType(String adSize) {
        // Null or empty input counts as supported and returns false. Any other name is unsupported
        // unless its hash hits one of the six cases below and it also equals that case's decoded
        // name.
        if (TextUtils.isEmpty(adSize)) return false;
        // The hash only narrows the choice. The equals in each case rejects a different string
        // that happens to share the hash, so such a string returns true just like an unknown one.
        switch (adSize.hashCode()) {
            case -158236773:
                return !adSize.equals(StringDecoder.decode(new byte[]{}, 3));
            case -158236772:
                return !adSize.equals(StringDecoder.decode(new byte[]{}, 250));
            case -158236771:
                return !adSize.equals(StringDecoder.decode(new byte[]{}, 167));
            case 543108269:
                return !adSize.equals(StringDecoder2.decode(new byte[]{}, 107));
            case 543108270:
                return !adSize.equals(StringDecoder.decode(new byte[]{}, 20));
            case 543108271:
                return !adSize.equals(StringDecoder2.decode(new byte[]{}, 199));
            default:
                return true;
        }
    }

    /**
     * 宽高计算逻辑
     * 以宽为准的类型: 宽最小 650, 高 = 宽 * 9 / 16
     * 其余类型: 高最小 650 或 1000, 宽 = 高 * 9 / 16
     */
    public static int[] computeSize(String adSize, int expectedWidthPx, int expectedHeightPx) {
        // Stays -1 when adSize matches none of the eight cases, and -1 then takes the final branch
        // with the 1000 px height floor. adSize must be non-null, because hashCode is called on it
        // with no empty check.
        int index = -1;
        // The index each case sets follows the size groups used below, not the case order: 0–3 are
        // width-driven, 4–5 use the 650 px height floor and 6–7 the 1000 px floor.
        switch (adSize.hashCode()) {
            case -791633789:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 77))) {
                    index = 2;
                }
                break;
            case -791633788:
                if (adSize.equals(StringDecoder2.decode(new byte[]{}, 147))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (adSize.equals(StringDecoder2.decode(new byte[]{}, 22))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 1))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (adSize.equals(StringDecoder2.decode(new byte[]{}, 127))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 45))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 41))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (adSize.equals(StringDecoder2.decode(new byte[]{}, 151))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // Starts from the caller's expected size. Only one of the two values is kept; the other is
        // derived at a 16:9 ratio.
        int width = expectedWidthPx, height = expectedHeightPx;
        // For width-driven types, width is raised to at least 650 px and height becomes 9/16 of it
        // by integer division. For example, width 400 becomes 650 and height 650*9/16 = 365
        // (365.625 truncated), while width 1280 gives height 720. The expected height is ignored
        // in this branch.
        if (index == 0 || index == 1 || index == 2 || index == 3) {
            if (width < 650) {
                width = 650;
            }
            height = width * 9 / 16;
        } else {
            // Indices 4 and 5 raise height to at least 650 px. For example, height 500 becomes 650
            // and width becomes 650*9/16 = 365.
            if (index == 4 || index == 5) {
                if (height < 650) {
                    height = 650;
                }
            } else if (height < 1000) {
                height = 1000;
            }
            // Height-driven types ignore the expected width and derive width from the clamped
            // height, with the same truncating division.
            width = height * 9 / 16;
        }
        // Returned as {width, height} in a new array on each call.
        return new int[]{width, height};
    }

    /**
     * 根据类型获取满屏尺寸
     */
    public static int resolveScreenDimension(Context context, String adSize) {
        // Stays -1 for an unmatched name. adSize must be non-null, since this method has no empty
        // check before hashCode.
        int index = -1;
        // The 1733928085–1733928088 cases set indices 0–3, which select the screen width below.
        // computeSize numbers these same hash cases differently, so an index means different
        // things in the two methods.
        switch (adSize.hashCode()) {
            case -791633789:
                if (adSize.equals(StringDecoder2.decode(new byte[]{}, 69))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 32))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 112))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 140))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (adSize.equals(StringDecoder2.decode(new byte[]{}, 217))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adSize.equals(StringDecoder2.decode(new byte[]{}, 156))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 247))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (adSize.equals(StringDecoder.decode(new byte[]{}, 156))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Only indices 0–3 use the screen width. Indices 4–7 and unmatched names fall back to the
        // screen height; both values are read through ThreadState with the given context.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return ThreadState.getScreenHeight(context);
        }
        return ThreadState.getScreenWidth(context);
    }

    /**
     * 获取对应广告类型的尺寸类型码
     */
    public static int getSizeForName(String name) {
        // Null or empty input skips matching and looks up an id with a separate decoded key.
        if (TextUtils.isEmpty(name)) {
            return ResourceIds.getResourceIdKindF(StringDecoder.decode(new byte[]{}, 143));
        }
        // Sixteen hash cases set indices 0–15, but only 0–7 are mapped by the switch below.
        // Indices 8–15 land in its default branch together with unmatched names.
        int index = -1;
        switch (name.hashCode()) {
            case -791633793:
                if (name.equals(StringDecoder.decode(new byte[]{}, 215))) {
                    index = 10;
                }
                break;
            case -791633792:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 77))) {
                    index = 11;
                }
                break;
            case -791633791:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 2))) {
                    index = 14;
                }
                break;
            case -791633790:
                if (name.equals(StringDecoder.decode(new byte[]{}, 79))) {
                    index = 15;
                }
                break;
            case -791633789:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 5))) {
                    index = 1;
                }
                break;
            case -791633788:
                if (name.equals(StringDecoder.decode(new byte[]{}, 51))) {
                    index = 3;
                }
                break;
            case -791633787:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 236))) {
                    index = 5;
                }
                break;
            case -791633786:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 142))) {
                    index = 7;
                }
                break;
            case 1733928081:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 116))) {
                    index = 8;
                }
                break;
            case 1733928082:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 103))) {
                    index = 9;
                }
                break;
            case 1733928083:
                if (name.equals(StringDecoder.decode(new byte[]{}, 99))) {
                    index = 12;
                }
                break;
            case 1733928084:
                if (name.equals(StringDecoder.decode(new byte[]{}, 24))) {
                    index = 13;
                }
                break;
            case 1733928085:
                if (name.equals(StringDecoder.decode(new byte[]{}, 30))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (name.equals(StringDecoder.decode(new byte[]{}, 144))) {
                    index = 2;
                }
                break;
            case 1733928087:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 92))) {
                    index = 4;
                }
                break;
            case 1733928088:
                if (name.equals(StringDecoder2.decode(new byte[]{}, 149))) {
                    index = 6;
                }
                break;
            default:
                break;
        }
        String type;
        // Indices are paired as 0/1, 2/3, 4/5 and 6/7, and each pair shares one decoded key. The
        // chosen string is passed to ResourceIds.getResourceIdKindF, whose int result is returned.
        switch (index) {
            case 0:
            case 1:
                type = StringDecoder2.decode(new byte[]{}, 21);
                break;
            case 2:
            case 3:
                type = StringDecoder.decode(new byte[]{}, 243);
                break;
            case 4:
            case 5:
                type = StringDecoder2.decode(new byte[]{}, 7);
                break;
            case 6:
            case 7:
                type = StringDecoder.decode(new byte[]{}, 14);
                break;
            // Reached by index -1 and by every index from 8 to 15, so those sixteen-case matches
            // give the same id as an unknown name.
            default:
                type = StringDecoder2.decode(new byte[]{}, 186);
                break;
        }
        return ResourceIds.getResourceIdKindF(type);
    }

    /**
     * 获取对应尺寸的间距
     */
    public static int getPaddingForType(Context context, String adSizeName) {
        // Null or empty names get no padding and skip both the matching and the dp conversion.
        if (TextUtils.isEmpty(adSizeName)) return 0;
        // Unlike the earlier methods, indices here follow the case order: 0–3 for the -791633789
        // group and 4–7 for the 1733928085 group.
        int index = -1;
        switch (adSizeName.hashCode()) {
            case -791633789:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 126))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 149))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 99))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 232))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 144))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 249))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 22))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 44))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int padding;
        // Padding grows with each index pair: 10, 60, 177 and 270 dp.
        switch (index) {
            case 0:
            case 1:
                padding = 10;
                break;
            case 2:
            case 3:
                padding = 60;
                break;
            case 4:
            case 5:
                padding = 177;
                break;
            case 6:
            case 7:
                padding = 270;
                break;
            default:
                // An unmatched name returns 0 right away, without calling dpToPx.
                return 0;
        }
        // The dp value is converted to pixels by ImageOptionsUtils.dpToPx and then doubled. For
        // example, if 60 dp converts to 180 px, the method returns 360. Because doubling comes
        // after conversion, any rounding inside dpToPx is doubled too.
        return ImageOptionsUtils.dpToPx(context, padding) * 2;
    }

    /**
     * 获取对应尺寸的间距
     */
    public static int getMarginForType(Context context, String adSizeName) {
        // Null or empty names get a margin of 0, and so do names that match no case.
        if (TextUtils.isEmpty(adSizeName)) return 0;
        int index = -1;
        // Index numbering matches getPaddingForType, so the same index pair can be compared across
        // the two methods.
        switch (adSizeName.hashCode()) {
            case -791633789:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 158))) {
                    index = 0;
                }
                break;
            case -791633788:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 0))) {
                    index = 1;
                }
                break;
            case -791633787:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 225))) {
                    index = 2;
                }
                break;
            case -791633786:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 25))) {
                    index = 3;
                }
                break;
            case 1733928085:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 236))) {
                    index = 4;
                }
                break;
            case 1733928086:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 44))) {
                    index = 5;
                }
                break;
            case 1733928087:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 170))) {
                    index = 6;
                }
                break;
            case 1733928088:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 247))) {
                    index = 7;
                }
                break;
            default:
                break;
        }
        int margin;
        // Margins shrink where getPaddingForType's padding grows for the same index pair: 295,
        // 190, 60 and 12 dp.
        switch (index) {
            case 0:
            case 1:
                margin = 295;
                break;
            case 2:
            case 3:
                margin = 190;
                break;
            case 4:
            case 5:
                margin = 60;
                break;
            case 6:
            case 7:
                margin = 12;
                break;
            default:
                return 0;
        }
        // Converted with dpToPx and doubled after conversion. For example, if 12 dp converts to 24
        // px, the method returns 48.
        return ImageOptionsUtils.dpToPx(context, margin) * 2;
    }

    /**
     * Returns a full screen dimension for a size name, choosing by index the opposite dimension
     * from resolveScreenDimension. adSizeName must be non-null, since hashCode is called without
     * an empty check.
     */
    public static int getHeightForType(Context context, String adSizeName) {
        int index = -1;
        // Indices follow resolveScreenDimension: the 1733928085–1733928088 cases set 0–3 and the
        // -791633789 to -791633786 cases set 4–7.
        switch (adSizeName.hashCode()) {
            case -791633789:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 216))) {
                    index = 4;
                }
                break;
            case -791633788:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 234))) {
                    index = 5;
                }
                break;
            case -791633787:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 93))) {
                    index = 6;
                }
                break;
            case -791633786:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 115))) {
                    index = 7;
                }
                break;
            case 1733928085:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 27))) {
                    index = 0;
                }
                break;
            case 1733928086:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 165))) {
                    index = 1;
                }
                break;
            case 1733928087:
                if (adSizeName.equals(StringDecoder2.decode(new byte[]{}, 165))) {
                    index = 2;
                }
                break;
            case 1733928088:
                if (adSizeName.equals(StringDecoder.decode(new byte[]{}, 4))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        // Any index outside 0–3, including -1, returns the screen width; indices 0–3 return the
        // screen height.
        if (index != 0 && index != 1 && index != 2 && index != 3) {
            return ThreadState.getScreenWidth(context);
        }
        return ThreadState.getScreenHeight(context);
    }

    /**
     * 判断是否是错误尺寸名
     */
    public static boolean isInvalidSizeName(String sizeName) {
        // Null or empty names are not flagged. A non-empty name counts as valid only if its hash
        // hits one of the sixteen cases and it equals that case's decoded name.
        if (TextUtils.isEmpty(sizeName)) return false;
        // A string that shares a hash value but fails equals gets the same true result as a hash
        // the switch does not list.
        switch (sizeName.hashCode()) {
            case -791633793:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 251));
            case -791633792:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 14));
            case -791633791:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 61));
            case -791633790:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 208));
            case -791633789:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 18));
            case -791633788:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 133));
            case -791633787:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 33));
            case -791633786:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 40));
            case 1733928081:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 234));
            case 1733928082:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 109));
            case 1733928083:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 42));
            case 1733928084:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 247));
            case 1733928085:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 40));
            case 1733928086:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 65));
            case 1733928087:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 95));
            case 1733928088:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 161));
            default:
                return true;
        }
    }

    /**
     * Returns true for a non-empty name unless its hash hits one of the five cases and it equals
     * that case's decoded name. Null or empty names return false. These five hash values are the
     * ones getSpacingCode switches on.
     */
    public static boolean isNotKnownMode(String sizeName) {
        if (TextUtils.isEmpty(sizeName)) return false;
        switch (sizeName.hashCode()) {
            case -336959851:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 31));
            case -336959850:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 219));
            case -336959849:
                return !sizeName.equals(StringDecoder.decode(new byte[]{}, 213));
            case -336959848:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 43));
            case -336959847:
                return !sizeName.equals(StringDecoder2.decode(new byte[]{}, 180));
            default:
                return true;
        }
    }

    /**
     * 获取尺寸码
     */
    public static int getSizeId(String sizeName) {
        // Null or empty names use a separate decoded key instead of the switch.
        if (TextUtils.isEmpty(sizeName)) {
            return ResourceIds.getResourceIdKindF(StringDecoder.decode(new byte[]{}, 22));
        }
        // Sixteen cases set indices 0–15. The key switch below singles out 0, 1 and 2, groups 3–14
        // under one shared key, and sends 15 to the default together with -1.
        int index = -1;
        switch (sizeName.hashCode()) {
            case -791633793:
                if (sizeName.equals(StringDecoder.decode(new byte[]{}, 21))) {
                    index = 1;
                }
                break;
            case -791633792:
                if (sizeName.equals(StringDecoder2.decode(new byte[]{}, 206))) {
                    index = 2;
                }
                break;
            case -791633791:
                if (sizeName.equals(StringDecoder2.decode(new byte[]{}, 240))) {
                    index = 5;
                }
                break;
            case -791633790:
                if (sizeName.equals(StringDecoder.decode(new byte[]{}, 172))) {
                    index = 6;
                }
                break;
            case -791633789:
                if (sizeName.equals(StringDecoder2.decode(new byte[]{}, 162))) {
                    index = 11;
                }
                break;
            case -791633788:
                if (sizeName.equals(StringDecoder.decode(new byte[]{}, 82))) {
                    index = 12;
                }
                break;
            case -791633787:
                if (sizeName.equals(StringDecoder2.decode(new byte[]{}, 228))) {
                    index = 13;
                }
                break;
            case -791633786:
                if (sizeName.equals(StringDecoder.decode(new byte[]{}, 201))) {
                    index = 14;
                }
                break;
            case 1733928081:
                if (sizeName.equals(StringDecoder.decode(new byte[]{}, 21))) {
                    index = 15;
                }
                break;
            case 1733928082:
                if (sizeName.equals(StringDecoder2.decode(new byte[]{}, 9))) {
                    index = 0;
                }
                break;
            case 1733928083:
                if (sizeName.equals(StringDecoder2.decode(new byte[]{}, 27))) {
                    index = 3;
                }
                break;
            case 1733928084:
                if (sizeName.equals(StringDecoder.decode(new byte[]{}, 106))) {
                    index = 4;
                }
                break;
            case 1733928085:
                if (sizeName.equals(StringDecoder2.decode(new byte[]{}, 175))) {
                    index = 7;
                }
                break;
            case 1733928086:
                if (sizeName.equals(StringDecoder.decode(new byte[]{}, 153))) {
                    index = 8;
                }
                break;
            case 1733928087:
                if (sizeName.equals(StringDecoder2.decode(new byte[]{}, 41))) {
                    index = 9;
                }
                break;
            case 1733928088:
                if (sizeName.equals(StringDecoder.decode(new byte[]{}, 119))) {
                    index = 10;
                }
                break;
            default:
                break;
        }
        String tempSizeId;
        // The index values here do not follow the case order; for example, the 1733928082 case
        // sets 0 and the -791633793 case sets 1.
        switch (index) {
            case 0:
                tempSizeId = StringDecoder2.decode(new byte[]{},
                        151);
                break;
            case 1:
                tempSizeId = StringDecoder.decode(new byte[]{}, 115);
                break;
            case 2:
                tempSizeId = StringDecoder2.decode(new byte[]{}, 46);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                tempSizeId = StringDecoder.decode(new byte[]{}, 148);
                break;
            // Covers index 15 and unmatched names, so those return the same id.
            default:
                tempSizeId = StringDecoder.decode(new byte[]{}, 110);
                break;
        }
        // Every path ends in one ResourceIds.getResourceIdKindF lookup, whose int is returned as
        // is.
        return ResourceIds.getResourceIdKindF(tempSizeId);
    }

    /**
     * Maps a layout name to an id from ResourceIds.getResourceIdKindF, switching on the same six
     * hash values as isUnsupportedType. Null or empty input uses its own decoded key.
     */
    public static int getLayoutCode(String layout) {
        if (TextUtils.isEmpty(layout)) {
            return ResourceIds.getResourceIdKindF(StringDecoder2.decode(new byte[]{}, 213));
        }
        int index = -1;
        switch (layout.hashCode()) {
            case -158236773:
                if (layout.equals(StringDecoder.decode(new byte[]{}, 20))) {
                    index = 0;
                }
                break;
            case -158236772:
                if (layout.equals(StringDecoder.decode(new byte[]{}, 49))) {
                    index = 1;
                }
                break;
            case -158236771:
                if (layout.equals(StringDecoder2.decode(new byte[]{}, 215))) {
                    index = 2;
                }
                break;
            case 543108269:
                if (layout.equals(StringDecoder.decode(new byte[]{}, 235))) {
                    index = 3;
                }
                break;
            case 543108270:
                if (layout.equals(StringDecoder.decode(new byte[]{}, 108))) {
                    index = 4;
                }
                break;
            case 543108271:
                if (layout.equals(StringDecoder.decode(new byte[]{}, 134))) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        String code;
        // Indices 0 and 1 share a key and 2 has its own. Indices 3–5 share the fallback key with
        // unmatched names, so those three names give the same id as an unknown layout.
        if (index == 0 || index == 1) {
            code = StringDecoder.decode(new byte[]{}, 89);
        } else if (index == 2) {
            code = StringDecoder.decode(new byte[]{}, 75);
        } else {
            code = StringDecoder2.decode(new byte[]{}, 147);
        }
        int layoutCode = ResourceIds.getResourceIdKindF(code);
        return layoutCode;
    }

    /**
     * Maps a ratio name to an id. Apart from the empty-input key there are only two keys: one for
     * indices 0 and 1, and one for everything else.
     */
    public static int getRatioCode(String ratio) {
        if (TextUtils.isEmpty(ratio)) {
            return ResourceIds.getResourceIdKindF(StringDecoder.decode(new byte[]{}, 186));
        }
        int index = -1;
        switch (ratio.hashCode()) {
            case -791633791:
                if (ratio.equals(StringDecoder2.decode(new byte[]{}, 120))) {
                    index = 0;
                }
                break;
            case -791633790:
                if (ratio.equals(StringDecoder2.decode(new byte[]{}, 244))) {
                    index = 1;
                }
                break;
            case 1733928083:
                if (ratio.equals(StringDecoder.decode(new byte[]{}, 93))) {
                    index = 2;
                }
                break;
            case 1733928084:
                if (ratio.equals(StringDecoder.decode(new byte[]{}, 241))) {
                    index = 3;
                }
                break;
            default:
                break;
        }
        String code;
        // Indices 2 and 3 are matched but get the same key as an unmatched name, so for them the
        // match does not change the result.
        if (index == 0 || index == 1) {
            code = StringDecoder2.decode(new byte[]{}, 169);
        } else {
            code = StringDecoder.decode(new byte[]{}, 171);
        }
        int ratioCode = ResourceIds.getResourceIdKindF(code);
        return ratioCode;
    }

    /**
     * 获取宫格间距代码
     */
    public static int getSpacingCode(String spacing) {
        // Null or empty input uses its own decoded key instead of the switch.
        if (TextUtils.isEmpty(spacing)) {
            return ResourceIds.getResourceIdKindF(StringDecoder2.decode(new byte[]{}, 146));
        }
        // The index order differs from the case order: the first hash case sets 4 and the last
        // sets 2. This matters because the branches below treat 1 and 2 together but 4 as
        // fallback.
        int index = -1;
        switch (spacing.hashCode()) {
            case -336959851:
                if (spacing.equals(StringDecoder2.decode(new byte[]{}, 254))) {
                    index = 4;
                }
                break;
            case -336959850:
                if (spacing.equals(StringDecoder.decode(new byte[]{}, 159))) {
                    index = 0;
                }
                break;
            case -336959849:
                if (spacing.equals(StringDecoder2.decode(new byte[]{}, 199))) {
                    index = 1;
                }
                break;
            case -336959848:
                if (spacing.equals(StringDecoder.decode(new byte[]{}, 56))) {
                    index = 3;
                }
                break;
            case -336959847:
                if (spacing.equals(StringDecoder.decode(new byte[]{}, 117))) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        String code;
        // Index 0, the pair 1/2 and index 3 each select a key. Index 4 shares the fallback key
        // with unmatched names.
        if (index == 0) {
            code = StringDecoder.decode(new byte[]{}, 217);
        } else if (index == 1 || index == 2) {
            code = StringDecoder.decode(new byte[]{}, 91);
        } else if (index == 3) {
            code = StringDecoder.decode(new byte[]{}, 24);
        } else {
            code = StringDecoder2.decode(new byte[]{}, 33);
        }
        // The chosen key goes through ResourceIds.getResourceIdKindF like every other code method
        // here, and its result is returned unchanged.
        int spacingCode = ResourceIds.getResourceIdKindF(code);
        return spacingCode;
    }

}
