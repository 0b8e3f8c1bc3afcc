package com.peldavik.foundation;

import com.peldavik.proto.RPC;

/**
 * An error that is answered to the caller as an RPC error response of the given type.
 */
public class ErrorResponseException extends Exception {

    private final RPC.ErrorType errorType;

    public ErrorResponseException(RPC.ErrorType errorType, String format, Object... args) {
        // The message is formatted here; a format that does not fit its arguments throws at
        // construction.
        super(String.format(format, args));
        this.errorType = errorType;
    }

    public RPC.ErrorType getErrorType() {
        return errorType;
    }
}
