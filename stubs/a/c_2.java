package a;

import java.util.Map;

public class c_2 {
    public String a;
    public int b;
    public Map<String, String> c;
    public String d;
}
