/*
 * An immutable name and value pair; the value is kept as an Object, so callers decide how to turn
 * it into text.
 */
package ralrovex.middle.module.http;

/**
 * POST 请求的一个键值对
 */
public class RalroVexKVP {

    private final String keyName;
    private final Object keyValue;

    public RalroVexKVP(String keyName, Object keyValue) {
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    public String getKeyName() {
        return keyName;
    }

    public Object getKeyValue() {
        return keyValue;
    }
}
