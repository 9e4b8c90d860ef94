package cn.waps;

/** Stand-in for the Waps SDK's page description: the page AdContainer hands to ShowPageTask. */
class WebPage {
    String url;
    String type;
    String download;

    void setUrl(String url) {
        this.url = url;
    }

    void setType(String type) {
        this.type = type;
    }

    void setDownload(String download) {
        this.download = download;
    }
}
