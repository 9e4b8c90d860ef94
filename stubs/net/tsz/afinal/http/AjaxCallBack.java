package net.tsz.afinal.http;

/**
 * Stand-in for afinal's AjaxCallBack: onLoading(count, current) while loading, onSuccess(result)
 * when done, onFailure(error, errorNo, strMsg) on failure. FinalHttp calls it on the main thread.
 */
public abstract class AjaxCallBack<T> {
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
