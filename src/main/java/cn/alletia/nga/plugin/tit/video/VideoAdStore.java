/*
 * A process-wide map from video id to ad JSON, shared across threads. An unknown id gives null,
 * and ConcurrentHashMap rejects a null ad with NullPointerException.
 */
package cn.alletia.nga.plugin.tit.video;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class VideoAdStore {
    private static final Map<Integer, JSONObject> ads = new ConcurrentHashMap<>();

    public static void put(int videoId, JSONObject ad) {
        ads.put(videoId, ad);
    }

    public static JSONObject get(int videoId) {
        return ads.get(videoId);
    }
}
