package o.a.a;

import java.io.File;

public class f_2 {
    public void a(String url, String targetPath, o.a.a.c.a_2<File> callback) {
        // TODO
    }
}
