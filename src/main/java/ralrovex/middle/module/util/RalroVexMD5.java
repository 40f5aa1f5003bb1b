/*
 * Hashes text to a 32-character lowercase hex MD5 and uses it to build request signatures from
 * parameter maps.
 */
package ralrovex.middle.module.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class RalroVexMD5 {

    /**
     * 请求签名：按键名排序后拼成 k=v&k=v（跳过 null 值），末尾接 appKey，取 MD5 小写十六进制
     */
    public static String md5(Map<String, Object> map, String appKey) {
        StringBuilder sb = new StringBuilder();
        // Sorting through a TreeMap makes the signature independent of the map's order: {b=2, a=1,
        // c=null} with appKey K hashes "a=1&b=2K", and an empty map hashes just the appKey.
        for (Map.Entry<String, Object> entry : new TreeMap<>(map).entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        sb.append(appKey);
        return md5(sb.toString());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints a negative byte as its unsigned value, so
                // every byte gives exactly two characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
