/*
 * Classifies an ad's interstitial template in two ways. The first maps the ad to a template type
 * enum and accepts only the four CD variants. The second compares the ad's raw template-type
 * string against a fixed set of accepted values. Both return false for a null ad or a missing
 * type.
 */
package ad.support;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import codec.strings.StringDecoder;
import codec.strings.StringDecoder2;

public class InterstitialTemplateChecker {

    /**
     * 是否 CD 模板广告
     */
    public static boolean isCdType(BaseAdInfo adInfo) {
        InterstitialTemplateType templateType;
        // Assigning inside the condition lets one test reject both a null ad and an ad whose type
        // resolves to null, before the switch would use it.
        if (adInfo == null || (templateType = InterstitialTemplateType.typeOf(adInfo)) == null) {
            return false;
        }
        switch (templateType) {
            case TEMPLATE_CD:
            case TEMPLATE_CD_HORIZONTAL:
            case TEMPLATE_DEFAULT_CD:
            case TEMPLATE_DEFAULT_CD_HORIZONTAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * 是否SDK支持的模板广告
     */
    public static boolean isSupportedTemplate(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        String templateType = adInfo.getTemplateType();
        // A null or empty string is rejected here, so the equals chain below always runs on a real
        // value.
        if (TextUtils.isEmpty(templateType)) {
            return false;
        }
        return templateType.equals(StringDecoder.decode(new byte[]{}, 177))
                || templateType.equals(StringDecoder2.decode(new byte[]{}, 116))
                || templateType.equals(StringDecoder.decode(new byte[]{}, 225))
                || templateType.equals(StringDecoder2.decode(new byte[]{}, 211))
                || templateType.equals(StringDecoder.decode(new byte[]{}, 143))
                || templateType.equals(StringDecoder.decode(new byte[]{}, 29))
                || templateType.equals(StringDecoder2.decode(new byte[]{}, 133))
                || templateType.equals(StringDecoder.decode(new byte[]{}, 255));
    }
}
