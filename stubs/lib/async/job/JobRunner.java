// Stand-in for the async job library (not served by any registry): starts a job. onPreExecute
// runs first on the calling (main) thread, doInBackground on the job's pool, and its result goes
// to onPostExecute on the main thread.
package lib.async.job;

import android.os.Handler;
import android.os.Looper;

public final class JobRunner {

    private JobRunner() {
    }

    @SafeVarargs
    public static <P, R> void execute(AsyncJob<P, ?, R> job, P... params) {
        final Handler main = new Handler(Looper.getMainLooper());
        job.onPreExecute();
        job.executor.executor.execute(() -> {
            Thread.currentThread().setPriority(job.priority.threadPriority);
            final R result = job.doInBackground(params);
            main.post(() -> job.onPostExecute(result));
        });
    }
}
