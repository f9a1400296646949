// Stand-in for the utility library's task: a Runnable that carries the mode it runs in.
package cn.ninegame.library.task;

import cn.ninegame.library.task.mode.TaskMode;

public abstract class Task implements Runnable {
    final TaskMode mode;

    protected Task(TaskMode mode) {
        this.mode = mode;
    }
}
