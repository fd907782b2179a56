// Stand-in for the async job library (not served by any registry): the thread priority a job's
// background work runs at.
package lib.async.job;

public enum TaskPriority {
    HIGH(Thread.MAX_PRIORITY);

    final int threadPriority;

    TaskPriority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
