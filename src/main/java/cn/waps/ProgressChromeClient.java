/*
 * Forwards WebView load progress to the host's progressBar and keeps the default WebChromeClient
 * handling.
 */
package cn.waps;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient
{
  final ProgressHost host;
  
  ProgressChromeClient(ProgressHost host) {
    this.host = host;
  }
  
  @Override
public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
    host.progressBar.setProgress(newProgress);
  }
}
