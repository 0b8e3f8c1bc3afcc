package com.peldavik.common.errors;

import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.proto.RPC;

public class ErrorResponseUtil {

    /**
     * @return whether the error says that this replica is not the master of its service.
     */
    public static boolean isNotMaster(ErrorResponseException e) {
        // Compares the error type only; the message is not read.
        return e.getErrorType() == RPC.ErrorType.NOT_MASTER;
    }
}
