package com.peldavik.server.model;

import com.peldavik.proto.DIRDATAMODEL;

/**
 * The availability and catch-up state of one content of a device.
 */
public class DeviceContentInfo {

    /**
     * A builder taken from the device's builder, so changes made here land in that device.
     */
    private final DIRDATAMODEL.DeviceContent.Builder content;

    DeviceContentInfo(DIRDATAMODEL.DeviceContent.Builder content) {
        this.content = content;
    }

    /**
     * @return whether the time advanced; a time not after the last catch-up changes nothing.
     */
    public boolean updateLastCatchUpTime(long timeMs) {
        // Keeps the catch-up time from going back. With a last catch-up at 1000, a time of 900
        // returns false and a time of 1500 returns true.
        if (timeMs <= content.getLastCatchUpMs()) {
            return false;
        }
        content.setLastCatchUpMs(timeMs);
        return true;
    }

    public boolean wasUnavailable() {
        // A time of 0 means the content has never been unavailable.
        return content.getLastUnavailableMs() > 0;
    }

    public long getLastContentUnavailableMs() {
        return content.getLastUnavailableMs();
    }

    long getUnavailableSinceMs() {
        return content.getUnavailableSinceMs();
    }

    /**
     * @return whether the content missed changes during an unavailability after its last catch-up.
     */
    boolean needsCatchUp() {
        // For example, with an unavailability at 5000, a catch-up at 4000 still needs another
        // catch-up; one at 6000 does not.
        return content.getCatchUpRequired() && content.getLastUnavailableMs() > content.getLastCatchUpMs();
    }
}
