package cn.bmob.server;

import java.io.IOException;

public class BmobServer {

    /**
     * Starts a server on a free port of this machine and points the client at it through the
     * system property bmob.server.
     */
    public static BmobServer start() throws IOException {
        return new BmobServer(); // TODO
    }

    public String getBaseUrl() {
        return ""; // TODO
    }

    public void stop() {
        // TODO
    }

    public static void main(String[] args) throws IOException {
        // TODO
    }
}
