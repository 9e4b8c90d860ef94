package cn.waps;

import android.content.Intent;

/** Stand-in for the Waps SDK's page opener: opens the page in ProgressHost. */
class ShowPageTask implements Runnable {
    private final AdContainer container;
    private final WebPage page;

    ShowPageTask(AdContainer container, WebPage page) {
        this.container = container;
        this.page = page;
    }

    @Override
    public void run() {
        Intent intent = new Intent(container.context, ProgressHost.class);
        intent.putExtra("url", page.url);
        container.context.startActivity(intent);
    }
}
