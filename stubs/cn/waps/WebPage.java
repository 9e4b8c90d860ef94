package cn.waps;

class WebPage {
    void setUrl(String url) {
        // TODO
    }

    void setType(String type) {
        // TODO
    }

    void setDownload(String download) {
        // TODO
    }
}
