/*
 * Builds an insertion-ordered map from alternating key and value strings. A repeated key
 * overwrites the earlier value but keeps its first position.
 */
package com.melvenex.canteen.http.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class ArraysUtil {

    /**
     * @param keyValues key, value, key, value ... (an even count)
     */
    public static Map<String, String> toMap(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // A null array gives an empty map, not an exception.
        if (keyValues == null) {
            return map;
        }
        // An odd count, such as three, throws before anything is put into the map.
        if (keyValues.length % 2 != 0) {
            throw new IllegalArgumentException("参数必须成对出现：" + keyValues.length);
        }
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
