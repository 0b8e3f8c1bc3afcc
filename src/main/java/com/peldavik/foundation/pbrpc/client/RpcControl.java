package com.peldavik.foundation.pbrpc.client;

import com.google.protobuf.Message;

import java.util.function.BiConsumer;

/**
 * The handle of one RPC call through which its responses reach the caller.
 */
public class RpcControl {

    private final BiConsumer<Message, Boolean> responseHandler;

    public RpcControl(BiConsumer<Message, Boolean> responseHandler) {
        this.responseHandler = responseHandler;
    }

    /**
     * Hands a response to the caller; the last response ends the call.
     */
    public void onResponse(Message response, boolean lastResponse) {
        // Called once per response; lastResponse true ends the call.
        responseHandler.accept(response, lastResponse);
    }
}
