package cn.waps;

/**
 * Stand-in for the Waps SDK's server settings: the ad server's address is the System property
 * waps.server, by default this machine.
 */
class ServerConfig {
    static String getBaseUrl() {
        return System.getProperty("waps.server", "http://localhost:8080/");
    }

    static String getAdPath() {
        return "banner?channel=";
    }
}
