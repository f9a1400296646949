// Stand-in for the utility library's executor: UI tasks on the main looper, the others on one HandlerThread.
package cn.ninegame.library.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import cn.ninegame.library.task.mode.TaskMode;

public class TaskExecutor {
    private static Handler background;

    public static synchronized void execute(Task task) {
        if (task.mode == TaskMode.UI) {
            new Handler(Looper.getMainLooper()).post(task);
            return;
        }
        if (background == null) {
            HandlerThread thread = new HandlerThread("TaskExecutor");
            thread.start();
            background = new Handler(thread.getLooper());
        }
        background.post(task);
    }
}
