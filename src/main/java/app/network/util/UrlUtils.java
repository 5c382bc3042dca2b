/*
 * Builds and edits URL query text: it encodes name/value pairs into a query string, substitutes
 * values into a URL by pattern replacement, and checks whether a URL carries any of a set of
 * parameters. replacePlaceholders applies replacePlaceholder once per map entry.
 */
package app.network.util;

import android.net.Uri;
import android.text.TextUtils;

import ad.support.Logger2;

import app.net.http.StringPair;

import textcodec.runtime.internal.core.decode.StringDecoder;
import textcodec.runtime.internal.core.decode.StringDecoder2;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlUtils {
   public static String buildQuery(List<StringPair> list) {
      StringBuffer buffer = new StringBuffer();
      if (list != null) {
         Iterator iterator = list.iterator();

         while(true) {
            while(iterator.hasNext()) {
               StringPair pair = (StringPair)iterator.next();

               String text;
               try {
                  // Pairs with a null value are left out entirely, name included.
                  if (pair.getSecond() == null) {
                     continue;
                  }

                  buffer.append(URLEncoder.encode(pair.getFirst(), StringDecoder.decode(new byte[]{}, 1)));
                  buffer.append(StringDecoder.decode(new byte[]{}, 57));
                  buffer.append(URLEncoder.encode(pair.getSecond(), StringDecoder2.decode(new byte[]{}, 205)));
                  buffer.append(StringDecoder.decode(new byte[]{}, 8));
               } catch (Exception e) {
                  text = StringDecoder2.decode(new byte[]{}, 145) + e.toString();
                  Logger2.info(StringDecoder.decode(new byte[]{}, 254), text);
                  text = StringDecoder.decode(new byte[]{}, 80) + pair.toString();
                  Logger2.info(StringDecoder2.decode(new byte[]{}, 22), text);
                  return null;
               }
            }

            // drop the trailing separator
            String query;
            // Each pair ends with a one-character separator, so removing the last character leaves
            // separators only between pairs. When every pair was skipped, the result is empty.
            if (buffer.length() > 0) {
               query = buffer.deleteCharAt(buffer.length() - 1).toString();
            } else {
               query = buffer.toString();
            }

            return query;
         }
      } else {
         return buffer.toString();
      }
   }

   public static String replacePlaceholder(String url, String key, String value) {
      // An empty url or key returns url untouched and untrimmed; otherwise the trimmed url is
      // returned even if nothing matched.
      if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
         String trimmed = url.trim();
         key = key.trim();
         if (!TextUtils.isEmpty(trimmed) && !TextUtils.isEmpty(key)) {
            // The key is spliced into a regular expression and the value into a replacement
            // string, so regex metacharacters in the key and $ or \ in the value are interpreted.
            // Each match becomes the key, a separator and the value.
            url = trimmed.replaceAll(StringDecoder2.decode(new byte[]{}, 18) + key + StringDecoder2.decode(new byte[]{}, 134), key + StringDecoder2.decode(new byte[]{}, 234) + value);
         }
      }

      return url;
   }

   public static boolean hasQueryParam(String url, List<String> names) {
      if (!TextUtils.isEmpty(url) && names != null && !names.isEmpty()) {
         Uri uri = null;

         try {
            uri = Uri.parse(url);
         } catch (Exception e) {
         }

         if (uri == null) {
            return false;
         } else {
            Set<String> queryNames = uri.getQueryParameterNames();
            // Returns true as soon as any requested name appears among the URL's query parameter
            // names; a URL without a query gives false.
            if (queryNames != null && !queryNames.isEmpty()) {
               Iterator<String> iterator = names.iterator();

               boolean found;
               do {
                  if (!iterator.hasNext()) {
                     found = false;
                     return found;
                  }
               } while(!queryNames.contains((String)iterator.next()));

               found = true;
               return found;
            } else {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   public static String replacePlaceholders(String url, Map<String, String> values) {
      if (!TextUtils.isEmpty(url) && values != null && !values.isEmpty()) {
         Iterator iterator = values.entrySet().iterator();

         // Entries are applied in the map's iteration order to the changing url, so a value
         // inserted by one entry can be matched by a later one.
         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (entry != null) {
               url = replacePlaceholder(url, (String)entry.getKey(), (String)entry.getValue());
            }
         }
      }

      return url;
   }
}
