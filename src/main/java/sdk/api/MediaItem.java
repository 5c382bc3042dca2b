/*
 * Holds one media entry's properties twice: as public fields and as entries in a string-keyed map,
 * whose JSON form toString returns. One constructor copies its arguments into the fields and then
 * into the map, while the other reads every field back out of a supplied map. Both finish with
 * buildUrl, which derives url from status, platform and category and writes it into that same map,
 * so the map is what gets serialized.
 */
package sdk.api;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import ads.reward.slot.AdInfo;
import sdk.core.util.text.codec.StringDecoder;
import sdk.core.util.text.codec.StringDecoder2;

public class MediaItem {

    public String name;
    public int index;
    public String title;
    public String subtitle;
    public String type;
    public String category;

    public int status;
    public int level;
    public int platform;
    public String extra;
    public String url;
    /**
     * Here 1 means enabled; the first constructor stores 0 when its isDisabled argument is true.
     */
    public int enabled=1;
    public int eventType;
    public int resultCode;

    /**
     * Keys are produced at run time by the decoder calls, and values are boxed ints or strings.
     */
    public Map<String,Object> values=new HashMap<>();

    public MediaItem(String name, int index, String title, String subtitle, String type, String category, int status, int level, int platform, String extra,boolean isDisabled) {
        this.name = name;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.category= category;
        this.status = status;
        this.level = level;
        this.platform = platform;
        this.extra = extra;
        // Inverts the flag, so isDisabled true gives enabled 0 and false gives 1.
        this.enabled= isDisabled ? 0:1 ;
        values.put(StringDecoder.decode(new byte[]{}, 39),name);
        values.put(StringDecoder.decode(new byte[]{}, 161),index);
        values.put(StringDecoder2.decode(new byte[]{}, 32),title);
        values.put(StringDecoder2.decode(new byte[]{}, 165),subtitle);
        values.put(StringDecoder.decode(new byte[]{}, 80), type);
        values.put(StringDecoder2.decode(new byte[]{}, 57),category);
        values.put(StringDecoder.decode(new byte[]{}, 70),status);
        values.put(StringDecoder2.decode(new byte[]{}, 41),level);
        values.put(StringDecoder2.decode(new byte[]{}, 230),platform);
        values.put(StringDecoder2.decode(new byte[]{}, 105),extra);
        values.put(StringDecoder.decode(new byte[]{}, 33),enabled);
        // Called last so the map already holds every other field when the url entry is added.
        buildUrl();
    }

    public MediaItem (Map<String,Object> val_){
        // The caller's map is kept by reference, so buildUrl writes its url entry into that same
        // map.
        values=val_;
        name=(String)values.get(StringDecoder2.decode(new byte[]{}, 151));
        // The int casts unbox, so a missing key throws NullPointerException and a value of another
        // type throws ClassCastException.
        index=(int)values.get(StringDecoder2.decode(new byte[]{}, 45));
        title=(String)values.get(StringDecoder2.decode(new byte[]{}, 123));
        subtitle=(String)values.get(StringDecoder2.decode(new byte[]{}, 204));
        type=(String)values.get(StringDecoder.decode(new byte[]{}, 130));
        category=(String)values.get(StringDecoder2.decode(new byte[]{}, 123));
        status=(int)values.get(StringDecoder2.decode(new byte[]{}, 92));
        level=(int)values.get(StringDecoder.decode(new byte[]{}, 166));
        platform=(int)values.get(StringDecoder.decode(new byte[]{}, 95));
        extra=(String)values.get(StringDecoder.decode(new byte[]{}, 215));
        enabled=(int)values.get(StringDecoder.decode(new byte[]{}, 134));
        buildUrl();
    }



    public int getEnabled(){ return enabled;}
    public String getTitle(){return title;}
    public String getSubtitle(){return subtitle;}
    public String getName() {return name;}
    public int getLevel() {return level;}
    public String getExtra() {return extra;}
    public int getIndex() {return index;}
    public String getType() {return type;}
    public String getCategory() {return category;}
    /**
     * Status is returned as text, so status 0 gives "0".
     */
    public String getStatus(){return String.valueOf(status);}
    /**
     * eventType and resultCode stay 0 unless assigned directly through the public fields.
     */
    public int getEventType(){return eventType;}
    public int getResultCode(){return resultCode;}
    /**
     * Only changes the field; the map keeps its old url until buildUrl runs again, and buildUrl
     * replaces any set url when status is 0.
     */
    public void setUrl(String url_){url=url_;}

    // Builds the URL from platform and category when status is 0, then stores it in the values map.
    public void buildUrl(){
        // Only status 0 derives a url; for any other status the current url, possibly null, is
        // stored unchanged.
        if(status== 0){
            // Chooses the base value by whether platform equals the default platform constant.
            if(platform==AdInfo.DEFAULT_PLATFORM){
                url=StringDecoder.decode(new byte[]{}, 207);
            }else{
                url=StringDecoder2.decode(new byte[]{}, 148);
            }
            // Eleven category values each wrap the base with their own prefix and suffix, and an
            // unmatched category keeps the bare base; category must be non-null here or equals
            // throws.
            if(category.equals(StringDecoder2.decode(new byte[]{}, 58))){
                url=StringDecoder.decode(new byte[]{}, 170)+url+StringDecoder.decode(new byte[]{}, 156);
            }else if(category.equals(StringDecoder.decode(new byte[]{}, 135))){
                url=StringDecoder2.decode(new byte[]{}, 156)+url+StringDecoder.decode(new byte[]{}, 33);
            }else if(category.equals(StringDecoder.decode(new byte[]{}, 47))){
                url=StringDecoder2.decode(new byte[]{}, 195)+url+StringDecoder2.decode(new byte[]{}, 225);
            }else if(category.equals(StringDecoder.decode(new byte[]{}, 2))){
                url=StringDecoder2.decode(new byte[]{}, 0)+url+StringDecoder.decode(new byte[]{}, 72);
            }else if(category.equals(StringDecoder2.decode(new byte[]{}, 166))){
                url=StringDecoder2.decode(new byte[]{}, 97)+url+StringDecoder.decode(new byte[]{}, 123);
            }else if(category.equals(StringDecoder.decode(new byte[]{}, 79))){
                url=StringDecoder2.decode(new byte[]{}, 89)+url+StringDecoder.decode(new byte[]{}, 88);
            }else if(category.equals(StringDecoder.decode(new byte[]{}, 55))){
                url=StringDecoder2.decode(new byte[]{}, 163)+url+StringDecoder2.decode(new byte[]{}, 232);
            }else if(category.equals(StringDecoder2.decode(new byte[]{}, 30))){
                url=StringDecoder.decode(new byte[]{}, 248)+url+StringDecoder2.decode(new byte[]{}, 192);
            }else if(category.equals(StringDecoder2.decode(new byte[]{}, 52))){
                url=StringDecoder2.decode(new byte[]{}, 179)+url+StringDecoder.decode(new byte[]{}, 154);
            }else if(category.equals(StringDecoder.decode(new byte[]{}, 248))){
                url=StringDecoder.decode(new byte[]{}, 149)+url+StringDecoder.decode(new byte[]{}, 11);
            }else if(category.equals(StringDecoder.decode(new byte[]{}, 159))){
                url=StringDecoder2.decode(new byte[]{}, 201)+url+StringDecoder2.decode(new byte[]{}, 136);
            }
        }
        // Stored for every status, so toString always includes a url entry.
        values.put(StringDecoder.decode(new byte[]{}, 177), url);
    }

    @Override
    public String toString(){
        // Builds a new JSONObject from the map on each call, so changes to the public fields
        // appear only if also put into the map.
        return (new JSONObject(values)).toString();
    }

}
