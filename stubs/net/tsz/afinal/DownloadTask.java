package net.tsz.afinal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs one download of FinalHttp: creates the target's missing folders, writes the body and sends
 * progress, then the file or the failure, to the handler. A failed download leaves no file.
 */
class DownloadTask implements Runnable {
    private final String url;
    private final File target;
    private final DownloadHandler handler;

    DownloadTask(String url, String targetPath, DownloadHandler handler) {
        this.url = url;
        this.target = new File(targetPath);
        this.handler = handler;
    }

    @Override
    public void run() {
        int code = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLength();
            target.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    current += count;
                    handler.obtainMessage(DownloadHandler.LOADING, new long[] {total, current}).sendToTarget();
                }
            } finally {
                out.close();
                in.close();
            }
            handler.obtainMessage(DownloadHandler.DONE, target).sendToTarget();
        } catch (IOException e) {
            target.delete();
            handler.obtainMessage(DownloadHandler.FAILED, code, 0, e).sendToTarget();
        }
    }
}
