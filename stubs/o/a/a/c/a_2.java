package o.a.a.c;

/**
 * Stand-in for the loading library's callback: a(total, current) while loading, a(result) when
 * done, a(error, code, message) on failure. f_2 calls it on the main thread.
 */
public abstract class a_2<T> {
    public void a(long total, long current) {
    }

    public void a(T result) {
    }

    public void a(Throwable error, int code, String msg) {
    }
}
