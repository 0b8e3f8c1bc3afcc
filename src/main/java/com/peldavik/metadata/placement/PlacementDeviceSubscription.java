/*
 * Keeps a placement stream open to a directory registry client and passes each device update to a
 * PlacementDeviceListener. subscribe builds the one request and hands it to startStream; the
 * request carries a stream id derived from the foreign host id and is limited to data devices.
 * sendRequest and handleResponse are the StreamSubscription overrides that issue the RPC and
 * forward each response.
 */
package com.peldavik.metadata.placement;

import com.peldavik.common.stream.StreamSubscription;
import com.peldavik.foundation.logging.Logging;
import com.peldavik.foundation.pbrpc.client.RpcControl;
import com.peldavik.proto.DIRREGISTRY;
import com.peldavik.proto.DIRREGISTRYServiceClient;
import com.peldavik.proto.DIRTYPES;

import java.util.concurrent.ScheduledExecutorService;

public class PlacementDeviceSubscription extends StreamSubscription<DIRREGISTRY.StreamDevicesForPlacementRequest,
        DIRREGISTRY.StreamDevicesForPlacementResponse> {

    private final String streamId;
    private final DIRREGISTRYServiceClient client;
    private final PlacementDeviceListener listener;

    public PlacementDeviceSubscription(
            String foreignHostId, DIRREGISTRYServiceClient client, PlacementDeviceListener listener,
            ScheduledExecutorService executor) {
        super("placement", foreignHostId,
                DIRREGISTRY.StreamDevicesForPlacementResponse.getDefaultInstance(), executor);
        // For host id h the stream id is "placement#h", so each foreign host gets its own stream
        // id.
        this.streamId = "placement#" + foreignHostId;
        this.client = client;
        this.listener = listener;
    }

    public void subscribe() {
        startStream(DIRREGISTRY.StreamDevicesForPlacementRequest.newBuilder()
                .setStreamId(streamId).setOnlyType(
                        DIRTYPES.ServiceOrDeviceType.DATA_DEVICE).build());
    }

    @Override
    protected void sendRequest(
            DIRREGISTRY.StreamDevicesForPlacementRequest rq, RpcControl control) {
        client.streamDevicesForPlacement(rq, control);
        Logging.logMessage(7, this,
                           "Subscribed for updates on devices %s.", rq.getOnlyType());    }

    @Override
    protected void handleResponse(
            DIRREGISTRY.StreamDevicesForPlacementResponse rp, boolean lastResponse) {
        // The lastResponse flag is forwarded unchanged; the listener decides what a final response
        // means.
        listener.onDevicesUpdate(rp, lastResponse);
    }

    @Override
    protected String describeTarget() {
        return client.toString();
    }
}
