/*
 * Reads an XML resource and parses it with a pull parser, trying the app's internal-storage file
 * of that name first and then the assets. load keeps the raw text in xmlText. Each plain element's
 * trimmed text goes into values, keyed by tag name. The children of one particular block element
 * become an Item appended to items. load must run before the lookups return data, and repeated
 * loads add to items while overwriting values that share a key.
 */
package app.notice;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import app.util.text.codec.strings.StringDecoder;
import app.util.text.codec.strings.StringDecoder2;

public class ConfigLoader {

  // 配置项目
  public static class Item {
    public int id;
    public int count;
    public String label = "";
    public String tag = "";
    public float ratio = 0;

    public int getId() {
      return id;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setRatio(float ratio) {
      this.ratio = ratio;
    }

    public String getLabel() {
      return label;
    }

    /**
     * Joins decoded literals with the fields in the order id, count, label, tag, ratio.
     */
    public String describe() {
      return StringDecoder2.decode(new byte[]{}, 20) + id +
        StringDecoder2.decode(new byte[]{}, 179) +
        count +
        StringDecoder.decode(new byte[]{}, 245) +
        label +
        StringDecoder.decode(new byte[]{}, 218) +
        tag +
        StringDecoder.decode(new byte[]{}, 202) +
        ratio +
        StringDecoder.decode(new byte[]{}, 199);
    }

    public void setTag(String tag) {
      this.tag = tag;
    }

    public void setCount(int count) {
      this.count = count;
    }

    public int getCount() {
      return count;
    }

    public String getTag() {
      return tag;
    }
  }

  public ConfigLoader(){
    // Collections start empty, so lookups before any load give zero items or null instead of
    // throwing.
    values = new HashMap<>();
    items = new ArrayList<>();
    xmlText = null;
  }

  public int getItemCount() {
    return items.size();
  }

  /**
   * 遍历查找id对应的Item，找不到返回null
   */
  public Item findItemById(int id) {
    for (Item item : items) {
      // Null entries are skipped, and when ids repeat the earliest added item is returned.
      if (item != null && item.getId() == id) {
        return item;
      }
    }
    return null;
  }

  /**
   * 优先读取内部存储文件，失败读取assets
   */
  public final String readResource(Context context, String resId) {
    String ret = null;
    try {
      // Any IOException here, including a missing file, falls through to the assets under the same
      // name.
      FileInputStream fileInputStream = context.openFileInput(resId);
      // The buffer is sized from available() and filled by one read call, and the bytes become
      // text in the platform default charset.
      int len = fileInputStream.available();
      byte[] buffer = new byte[len];
      fileInputStream.read(buffer);
      fileInputStream.close();
      ret = new String(buffer);
    } catch (IOException e) {
      try {
        InputStream inputStream = context.getAssets().open(resId);
        int len = inputStream.available();
        byte[] buffer = new byte[len];
        inputStream.read(buffer);
        inputStream.close();
        ret = new String(buffer);
      } catch (IOException ex) {
        // When both sources fail the trace is printed and the method returns null.
        ex.printStackTrace();
      }
    }

    return ret;
  }


  public void load(Context context, String resId) {
    XmlPullParser parser;
    int type;
    try {
      parser = Xml.newPullParser();
      String inputStr = readResource(context, resId);
      // Neither source was readable, so nothing is parsed and xmlText keeps its previous value.
      if (inputStr == null) {
        return;
      }
      xmlText = inputStr;
      parser.setInput(new StringReader(inputStr));
      type = parser.getEventType();
    } catch (Exception e) {
      String msg = e.toString();
      Log.e(StringDecoder2.decode(new byte[]{}, 102), msg);
      return;
    }
    try {
      while (type != XmlPullParser.END_DOCUMENT) {
        if (type != XmlPullParser.START_TAG) {
          type = parser.next();
          continue;
        }
        // The name is taken before next() advances, because afterwards getName describes the
        // following event.
        String name = parser.getName(); // 这大小写要注意不
        type = parser.next();
        // Only this start tag is consumed, so its children are still handled by the outer loop.
        if (StringDecoder.decode(new byte[]{}, 47).equals(name)) {
          continue;
        }
        if (StringDecoder.decode(new byte[]{}, 195).equals(name)) {
          // 重置一个Item，读取子节点直到对应的结束标签
          Item item_c = null;
          while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
              String itemName = parser.getName();
              // A child counts only if text comes right after its start tag, so an empty child
              // like <x/> yields END_TAG and is ignored.
              if (XmlPullParser.TEXT == parser.next()) {
                String value = parser.getText();
                if (value != null) {
                  value = value.trim();
                  // The Item is created on the first text child, so a block without any adds
                  // nothing.
                  if (item_c == null){
                    item_c = new Item();
                  }
                  if (StringDecoder2.decode(new byte[]{}, 134).equals(itemName)) {
                    // Bad numeric text throws NumberFormatException, which ends the whole parse in
                    // the outer catch; items already added remain.
                    item_c.setId(Integer.parseInt(value));
                  } else if (StringDecoder2.decode(new byte[]{}, 27).equals(itemName)) {
                    item_c.setCount(Integer.parseInt(value));
                  } else if (StringDecoder.decode(new byte[]{}, 120).equals(itemName)) {
                    item_c.setLabel(value);
                  } else if (StringDecoder2.decode(new byte[]{}, 144).equals(itemName)) {
                    item_c.setTag(value);
                  } else if (StringDecoder.decode(new byte[]{}, 229).equals(itemName)) {
                    item_c.setRatio(Float.parseFloat(value));
                  }
                }
              }
            } else if (type == XmlPullParser.END_TAG
                && StringDecoder.decode(new byte[]{}, 239).equals(parser.getName())) {
              // Reaching this end tag commits the Item, and child names that matched no setter
              // simply left their fields at defaults.
              if (item_c != null) {
                items.add(item_c);
              }
              break;
            }
            type = parser.next();
          }
          continue;
        }
        // Text right after a start tag is stored even if it is only whitespace. For example,
        // "<a>\n <b>1</b></a>" stores "" under a and "1" under b. A later element with the same
        // name overwrites the value.
        if (XmlPullParser.TEXT == type) {
          String value = parser.getText();
          if (value != null) {
            value = value.trim();
            values.put(name, value);
          }
        }
      }
    } catch (Exception e) {
      // Parsing stops at the first error, keeping whatever values and items were stored before it.
      String msg = e.toString();
      Log.e(StringDecoder2.decode(new byte[]{}, 102), msg);
    }
  }

  /**
   * Returns the raw text of the last successfully read resource, or null if none has been read.
   */
  public String getXmlText() {
    return xmlText;
  }

  //////////// 成员变量////////////////
  public HashMap<String, String> values;
  public List<Item> items;
  public String xmlText;

}
