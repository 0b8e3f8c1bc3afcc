/*
 * Builds RPC error headers from an error type and a printf-style message.
 */
package com.peldavik.rpc;

import com.peldavik.proto.RPC;

public class RpcResponses {

    public static RPC.RPCHeader.ErrorResponse getErrorResponse(RPC.ErrorType errorType,
                                                               String format, Object... args) {
        // String.format throws IllegalFormatException when the format and its arguments do not
        // match.
        return RPC.RPCHeader.ErrorResponse.newBuilder()
                .setErrorType(errorType)
                .setErrorMessage(String.format(format, args))
                .build();
    }
}
