/*
 * Builds a query string in the map's own iteration order.
 */
package ralrovex.middle.module.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class RalroVexMap2String {

    /**
     * 拼成 URL 编码的查询串 k=v&k=v，null 值为空串
     */
    public static String mapToString(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                Object value = entry.getValue();
                // Keys and values are URL-encoded as UTF-8, so {name="a b", x=null} gives
                // name=a+b&x=, and an empty map gives an empty string.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
