package com.peldavik.common.stream;

import com.google.protobuf.Message;
import com.peldavik.constants.TimeConstant;
import com.peldavik.foundation.pbrpc.client.RpcControl;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A subscription to a stream of responses from another host. The request is sent on the
 * executor, and sent again each resubscribe interval, so that a stream that ended or failed
 * starts anew.
 */
public abstract class StreamSubscription<Req extends Message, Resp extends Message> {

    /**
     * How long to wait before the stream is requested again.
     */
    public static final TimeConstant RESUBSCRIBE_INTERVAL =
            new TimeConstant("stream.resubscribeInterval", 10, TimeUnit.SECONDS);

    private final String name;
    private final String foreignHostId;
    private final Class<? extends Message> responseType;
    private final ScheduledExecutorService executor;

    protected StreamSubscription(String name, String foreignHostId, Resp defaultInstance,
                                 ScheduledExecutorService executor) {
        this.name = name;
        this.foreignHostId = foreignHostId;
        // The response class is kept so each response is cast and checked at run time.
        this.responseType = defaultInstance.getClass();
        this.executor = executor;
    }

    @SuppressWarnings("unchecked")
    protected void startStream(Req request) {
        // One control serves every resend, so handleResponse gets the responses of all of them.
        RpcControl control = new RpcControl(
                (response, lastResponse) -> handleResponse((Resp) responseType.cast(response), lastResponse));
        // The first send is immediate, and each later send starts the interval after the previous
        // one ends. The interval is read once, here. If sendRequest throws, the executor runs no
        // further sends.
        executor.scheduleWithFixedDelay(() -> sendRequest(request, control), 0, RESUBSCRIBE_INTERVAL.getInMs(),
                TimeUnit.MILLISECONDS);
    }

    protected abstract void sendRequest(Req request, RpcControl control);

    protected abstract void handleResponse(Resp response, boolean lastResponse);

    protected abstract String describeTarget();

    @Override
    public String toString() {
        return name + " stream of " + foreignHostId + " from " + describeTarget();
    }
}
