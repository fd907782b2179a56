// Stand-in for the async job library (not served by any registry): the thread pool a job runs on.
package lib.async.job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum TaskExecutor {
    HIGH(Executors.newCachedThreadPool());

    final ExecutorService executor;

    TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }
}
