package com.peldavik.metadata.placement;

import com.peldavik.proto.DIRREGISTRY;

/**
 * Takes the device updates of a placement device stream.
 */
public interface PlacementDeviceListener {

    /**
     * lastResponse true means the stream has ended and no more updates follow.
     */
    void onDevicesUpdate(DIRREGISTRY.StreamDevicesForPlacementResponse response, boolean lastResponse);
}
