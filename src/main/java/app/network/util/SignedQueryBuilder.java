/*
 * Builds a signature by hashing one string made of fixed parts, the host, the path, a sorted
 * URL-encoded query from the pairs, and a trailing secret. Pairs are deduplicated by name, then
 * sorted, then encoded, so the hash does not depend on input order.
 */
package app.network.util;

import android.text.TextUtils;

import ad.support.HashUtils;

import app.net.http.StringPair;

import textcodec.runtime.internal.core.decode.StringDecoder;
import textcodec.runtime.internal.core.decode.StringDecoder2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class SignedQueryBuilder {
   public static String buildSignedBody(String host, String path, List<StringPair> pairs, String secret) {
      StringBuilder prefix = new StringBuilder();
      StringBuilder query = new StringBuilder();
      // With null pairs the prefix and query stay empty, so only the trailing separator and the
      // secret are hashed.
      if (pairs != null) {
         prefix.append(StringDecoder2.decode(new byte[]{}, 246));
         prefix.append(StringDecoder2.decode(new byte[]{}, 81));
         prefix.append(host);
         prefix.append(StringDecoder2.decode(new byte[]{}, 119));
         prefix.append(path);
         prefix.append(StringDecoder.decode(new byte[]{}, 160));
         HashMap pairsByName = new HashMap();
         ArrayList names = new ArrayList();
         Iterator pairIterator = pairs.iterator();

         // the last pair wins for a repeated name
         while(pairIterator.hasNext()) {
            StringPair pair = (StringPair)pairIterator.next();
            // Null pairs and pairs without a name are skipped. A repeated name keeps its first
            // slot in names but its latest pair in the map.
            if (pair != null && !TextUtils.isEmpty(pair.getFirst())) {
               String name = pair.getFirst();
               if (!pairsByName.containsKey(name)) {
                  names.add(name);
               }

               pairsByName.put(name, pair);
            }
         }

         // Sorts in natural String order, which is case-sensitive: pairs b=2, a=1, b=3 come out as
         // a=1 then b=3.
         Collections.sort(names);
         Iterator nameIterator = names.iterator();

         while(nameIterator.hasNext()) {
            String name = (String)nameIterator.next();
            if (query.length() > 0) {
               query.append(StringDecoder.decode(new byte[]{}, 196));
            }

            query.append(URLEncoder.encode(name));
            query.append(StringDecoder2.decode(new byte[]{}, 179));
            query.append(URLEncoder.encode(((StringPair)pairsByName.get(name)).getSecond()));
         }
      }

      query.append(StringDecoder2.decode(new byte[]{}, 58));
      query.append(secret);
      prefix.append(query.toString());
      return HashUtils.hashString(prefix.toString());
   }
}
