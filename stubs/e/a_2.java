package e;

import java.nio.charset.Charset;

/**
 * Stand-in for the Bmob SDK's text helper: a response's text, and the text the cache keeps.
 */
public class a_2 {
    public static String a(byte[] data) {
        return new String(data, Charset.forName("UTF-8"));
    }

    public static String a(String text) {
        return text;
    }
}
