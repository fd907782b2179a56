// Stand-in for the async job library (not served by any registry): a job whose doInBackground
// runs on its executor's pool at its priority, while onPreExecute and onPostExecute run on the
// main thread. onProgressUpdate is there to be overridden; this stand-in never calls it.
package lib.async.job;

public abstract class AsyncJob<Params, Progress, Result> {

    final TaskPriority priority;
    final TaskExecutor executor;

    protected AsyncJob(TaskPriority priority, TaskExecutor executor) {
        this.priority = priority;
        this.executor = executor;
    }

    public abstract Result doInBackground(Params... params);

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... progress) {
    }
}
