// Stand-in for the async-task library's launcher (not served by any registry): b runs a task
// with its parameters on a shared thread pool.
package m.b.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c_2 {

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private c_2() {
    }

    @SafeVarargs
    public static <P> void b(a<P, ?, ?> task, P... params) {
        task.start(params);
    }
}
