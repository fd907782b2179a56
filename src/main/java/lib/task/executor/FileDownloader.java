package lib.task.executor;

import m.b.a.a;
import m.b.a.c_2;

/**
 * Runs a download or background task off the main thread through the async-task launcher.
 */
public final class FileDownloader {

    private FileDownloader() {
    }

    @SuppressWarnings("unchecked")
    public static void execute(a task, String[] params) {
        c_2.b(task, params);
    }

    public static void run(a task, String[] params) {
        execute(task, params);
    }
}
