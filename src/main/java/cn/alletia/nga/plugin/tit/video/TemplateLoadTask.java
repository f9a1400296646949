/*
 * Runs in the UI task mode and asks the activity to load the template page with the ad content,
 * skipping the call when the template URL is null or empty.
 */
package cn.alletia.nga.plugin.tit.video;

import android.text.TextUtils;

import cn.ninegame.library.task.Task;
import cn.ninegame.library.task.mode.TaskMode;

final class TemplateLoadTask extends Task {
    private final VideoAdActivity activity;
    private final String content;
    private final String templateUrl;

    TemplateLoadTask(VideoAdActivity activity, String content, String templateUrl) {
        super(TaskMode.UI);
        this.activity = activity;
        this.content = content;
        this.templateUrl = templateUrl;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(templateUrl)) {
            activity.loadTemplate(content, templateUrl);
        }
    }
}
