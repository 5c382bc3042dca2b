package app.config;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.protect.text.codec.decoder.AltStringDecoder;
import app.protect.text.codec.decoder.StringDecoder;

public class ConfigReader {
    public String sourceText;
    public HashMap<String, String> values;
    public final ArrayList<String> strings;
    public final ArrayList<String> extraValues;

    public ConfigReader() {
        strings = new ArrayList<>();
        extraValues = new ArrayList<>();
    }

    public void parse(String xmlText) {
        ArrayList<ConfigItem> item;
        ConfigItem cfgItem;
        boolean inVal;

        if (sourceText != null && sourceText.equals(xmlText)) return;

        values = null;

        XmlPullParser parser = Xml.newPullParser();
        ByteArrayInputStream ins = new ByteArrayInputStream(xmlText.getBytes());
        String tag = "";
        int eventType;

        item = null;
        inVal = false;
        cfgItem = null;

        try {
            parser.setInput(ins, StringDecoder.decode(new byte[]{}, 185));

            eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    tag = parser.getName();

                    if (StringDecoder.decode(new byte[]{}, 187).equals(tag))
                        item = new ArrayList<>();
                    else if (AltStringDecoder.decode(new byte[]{}, 73).equals(tag))
                        item = new ArrayList<>();
                    else if (AltStringDecoder.decode(new byte[]{}, 1).equals(tag))
                        item = new ArrayList<>();
                    else if (StringDecoder.decode(new byte[]{}, 217).equals(tag))
                        item = new ArrayList<>();
                    else if (StringDecoder.decode(new byte[]{}, 64).equals(tag))
                        item = new ArrayList<>();
                    else if (AltStringDecoder.decode(new byte[]{}, 33).equals(tag)) {
                        HashMap<String, String> attrs = new HashMap<>();
                        int count = parser.getAttributeCount();

                        for (int i = 0; i < count; i++)
                            attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));

                        cfgItem = new ConfigItem(attrs);
                    } else if (StringDecoder.decode(new byte[]{}, 178).equals(tag)) {
                        values = new HashMap<>();
                        inVal = true;
                    } else if (inVal) {
                        String vv = parser.nextText();

                        values.put(tag, vv);
                    } else if (StringDecoder.decode(new byte[]{}, 96).equals(tag)) {
                        String cls = parser.nextText();

                        if (cls.length() > 0) {
                            String[] ss = cls.split(AltStringDecoder.decode(new byte[]{}, 113));
                            if (ss.length > 0)
                                Collections.addAll(strings, ss);
                        }

                    } else if (AltStringDecoder.decode(new byte[]{}, 226).equals(tag)) {
                        String attr = parser
                                .getAttributeValue(null, AltStringDecoder.decode(new byte[]{}, 69));

                        if (attr != null)
                            extraValues.add(attr);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    tag = parser.getName();

                    if (AltStringDecoder.decode(new byte[]{}, 111).equals(tag)) {
                        if (item != null)
                            item.add(cfgItem);
                    } else if (AltStringDecoder.decode(new byte[]{}, 136).equals(tag))
                        inVal = false;
                }

                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        sourceText = xmlText;
    }
}
