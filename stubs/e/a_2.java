package e;

public class a_2 {
    public static String a(byte[] data) {
        return new String(data); // TODO
    }

    public static String a(String text) {
        return text; // TODO
    }
}
