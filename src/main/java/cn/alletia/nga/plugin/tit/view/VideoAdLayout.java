/*
 * Builds the video ad screen in code: a full-size container for the video, a title at top centre
 * and a loading spinner in the middle. Getters expose them for the caller to fill and toggle.
 */
package cn.alletia.nga.plugin.tit.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VideoAdLayout extends FrameLayout {
    private final FrameLayout videoContainer;
    private final TextView titleView;
    private final ProgressBar loadingView;

    public VideoAdLayout(Context context) {
        super(context);
        videoContainer = new FrameLayout(context);
        // FrameLayout draws children in the order they are added, so the video sits at the bottom
        // and the title and spinner lie over it.
        addView(videoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public FrameLayout getVideoContainer() {
        return videoContainer;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ProgressBar getLoadingView() {
        return loadingView;
    }
}
