package o.a.a.c;

public abstract class a_2<T> {
    public void a(long total, long current) {
    }

    public void a(T result) {
    }

    public void a(Throwable error, int code, String msg) {
    }
}
