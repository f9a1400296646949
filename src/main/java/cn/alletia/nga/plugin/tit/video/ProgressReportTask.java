/*
 * Sends one AdVideoProgress event for each offset playback has reached: first the percent offsets
 * against the played fraction, then the time offsets against seconds played. Reached offsets are
 * removed from the activity's lists, so each one is reported once.
 */
package cn.alletia.nga.plugin.tit.video;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import cn.alletia.nga.plugin.adevent.AdEvent;
import cn.alletia.nga.plugin.adevent.AdEventType;
import cn.ninegame.library.task.Task;
import cn.ninegame.library.task.mode.TaskMode;

final class ProgressReportTask extends Task {
    private final VideoAdActivity activity;
    private final float percent;
    private final Map<String, String> playbackInfo;
    private final float second;

    ProgressReportTask(VideoAdActivity activity, TaskMode mode, float percent, Map<String, String> playbackInfo,
                       float second) {
        super(mode);
        this.activity = activity;
        this.percent = percent;
        this.playbackInfo = playbackInfo;
        this.second = second;
    }

    @Override
    public void run() {
        // With no configured percent offsets the default list is used, and it too loses each
        // reached entry.
        report(activity.percentOffsets.isEmpty() ? activity.defaultPercentOffsets : activity.percentOffsets, percent);
        report(activity.timeOffsets, second);
    }

    private void report(List<Float> offsets, float reached) {
        for (Iterator<Float> it = offsets.iterator(); it.hasNext(); ) {
            Float offset = it.next();
            // For example, percent 0.5 against [0.5, 0.75] reports and removes only 0.5. If
            // several offsets have passed, all of them are reported in list order in one run.
            if (reached >= offset) {
                it.remove();
                AdEvent adEvent = new AdEvent(AdEventType.AdVideoProgress);
                adEvent.addParams(playbackInfo);
                // String.valueOf of a Float keeps the decimal, so a time offset of 5 is sent as
                // "5.0".
                adEvent.addParams(Collections.singletonMap("offset", String.valueOf(offset)));
                activity.onAdEvent(adEvent);
            }
        }
    }
}
