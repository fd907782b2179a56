// Stand-in for the async-task library the download tasks extend (not served by any registry):
// g runs off the main thread and v gets its result on the main thread; f(true) cancels, and
// then w runs on the main thread instead of v. x (progress) is never called by this stand-in.
package m.b.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;

public abstract class a<Params, Progress, Result> {

    private volatile boolean cancelled;
    private Future<?> future;

    protected a(k_2 queuePriority, m_2 threadPriority) {
    }

    protected abstract Result g(Params... params);

    protected void v(Result result) {
    }

    protected void w() {
    }

    protected void x(Progress... values) {
    }

    public final boolean f(boolean mayInterruptIfRunning) {
        cancelled = true;
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
        }
        return true;
    }

    final void start(final Params[] params) {
        final Handler main = new Handler(Looper.getMainLooper());
        future = c_2.EXECUTOR.submit(() -> {
            final Result result = cancelled ? null : g(params);
            main.post(() -> {
                if (cancelled) {
                    w();
                } else {
                    v(result);
                }
            });
        });
    }
}
