// Stand-in for the ad SDK's banner: a placeholder block with the word "Ad"; a tap on it closes it.
package cn.alletia.nga.properties;

import android.graphics.Color;
import android.widget.TextView;

public class NGABannerController implements NGAdController {
    private final NGABannerProperties properties;
    private TextView ad;

    public NGABannerController(NGABannerProperties properties) {
        this.properties = properties;
    }

    @Override
    public void showAd() {
        ad = new TextView(properties.activity);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0, 90, 160));
        ad.setOnClickListener(v -> closeAd());
        properties.container.addView(ad);
        properties.listener.onShowAd();
    }

    @Override
    public void closeAd() {
        properties.container.removeView(ad);
        properties.listener.onCloseAd();
    }
}
