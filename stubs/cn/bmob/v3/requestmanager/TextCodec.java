package cn.bmob.v3.requestmanager;

import java.nio.charset.Charset;

/**
 * Stand-in for the Bmob SDK's text helper: a response's text, and the text the cache keeps.
 */
public class TextCodec {
    public static String fromBytes(byte[] data) {
        return new String(data, Charset.forName("UTF-8"));
    }

    public static String forCache(String text) {
        return text;
    }
}
