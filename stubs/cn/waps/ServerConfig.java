package cn.waps;

class ServerConfig {
    static String getBaseUrl() {
        return ""; // TODO
    }

    static String getAdPath() {
        return ""; // TODO
    }
}
