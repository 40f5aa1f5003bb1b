/*
 * Round-trips a map through LemonHelper.ep and dr, and checks how both treat empty, null and
 * unwrapped input.
 */
package com.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ep wraps the encrypted JSON under "rOSwHu"; dr gives the text back from "RQXGIr"; others pass unchanged. */
@RunWith(RobolectricTestRunner.class)
public class LemonHelperTest {

    @Test
    public void encryptsMapAndDecryptsItBack() throws Exception {
        Map<String, String> origin = new LinkedHashMap<>();
        origin.put("user_id", "10001");
        // A null value is expected to come back as an empty string in the decrypted JSON.
        origin.put("token", null);
        Map<String, String> sealed = LemonHelper.ep(origin);
        assertEquals(1, sealed.size());
        String cipher = sealed.get("rOSwHu");
        // The value must not appear as plain text in the ciphertext.
        assertEquals(-1, cipher.indexOf("10001"));

        String reply = new JSONObject().put("RQXGIr", cipher).toString();
        assertEquals("{\"user_id\":\"10001\",\"token\":\"\"}", LemonHelper.dr(reply));
        // ep also accepts a single string and wraps it the same way, so its wrapped value must
        // equal eps of that same string.
        assertEquals(LemonHelper.eps("/sdcard/a.txt"), LemonHelper.ep("/sdcard/a.txt").get("rOSwHu"));

        Map<String, String> empty = new HashMap<>();
        // An empty map is returned as the same instance rather than encrypted, and null stays
        // null.
        assertSame(empty, LemonHelper.ep(empty));
        assertEquals(null, LemonHelper.ep((Map<String, String>) null));
        assertEquals("{\"code\":0}", LemonHelper.dr("{\"code\":0}"));
        assertEquals("plain text", LemonHelper.dr("plain text"));
    }
}
