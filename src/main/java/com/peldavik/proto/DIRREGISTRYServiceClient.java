package com.peldavik.proto;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.foundation.pbrpc.client.RpcControl;
import com.peldavik.registry.database.store.DeviceStore;

/**
 * Client of the registry service of this process, which answers from its device table.
 */
public class DIRREGISTRYServiceClient {

    private final DeviceStore deviceStore;

    public DIRREGISTRYServiceClient(DeviceStore deviceStore) {
        this.deviceStore = deviceStore;
    }

    /**
     * Answers with one response holding the devices with content of the requested type, which
     * ends the stream; a registry that is not primary ends it without one.
     */
    public void streamDevicesForPlacement(DIRREGISTRY.StreamDevicesForPlacementRequest request, RpcControl control) {
        // The request's type is mapped by constant name. A name with no matching constant makes
        // valueOf throw IllegalArgumentException before anything is sent.
        DIRDATAMODEL.DeviceContent.ContentType type = DIRDATAMODEL.DeviceContent.ContentType.valueOf(
                request.getOnlyType().name());
        try {
            // The true flag marks this response as the last one of the stream.
            control.onResponse(DIRREGISTRY.StreamDevicesForPlacementResponse.newBuilder()
                    .addAllDevice(deviceStore.getDevices(device -> device.getContentList().stream()
                            .anyMatch(content -> content.getContentType() == type))).build(), true);
        } catch (ErrorResponseException e) {
            // The failure is only logged, at level 7, and the caller gets no response from here.
            Logging.logMessage(7, this, "Stream %s not answered: %s", request.getStreamId(), e.getMessage());
        }
    }

    @Override
    public String toString() {
        return "registry of this process";
    }
}
