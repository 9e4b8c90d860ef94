package cn.waps;

class ShowPageTask implements Runnable {
    ShowPageTask(AdContainer container, WebPage page) {
        // TODO
    }

    @Override
    public void run() {
        // TODO
    }
}
