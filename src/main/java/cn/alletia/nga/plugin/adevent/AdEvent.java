/*
 * Holds one ad event: a fixed type, an optional error code and message, and a mutable string map
 * of extra params that producers fill after construction. ProgressReportTask, for example, adds
 * playback info and an offset.
 */
package cn.alletia.nga.plugin.adevent;

import java.util.HashMap;
import java.util.Map;

public class AdEvent {
    private final AdEventType type;
    private final int errorCode;
    private final String errorMessage;
    private final Map<String, String> params = new HashMap<>();

    public AdEvent(AdEventType type) {
        // Code 0 with a null message marks an event without an error.
        this(type, 0, null);
    }

    public AdEvent(AdEventType type, int errorCode, String errorMessage) {
        this.type = type;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public AdEventType getType() {
        return type;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * putAll gives an existing key the later value, and a null map throws NullPointerException.
     */
    public void addParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    public boolean hasParam(String name) {
        return params.containsKey(name);
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show in the event.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
