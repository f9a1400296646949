// Stand-in for the utility library's task modes.
package cn.ninegame.library.task.mode;

public enum TaskMode {
    UI, BACKGROUND
}
