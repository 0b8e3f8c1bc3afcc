/*
 * Resolves a numeric enum value to its LostLockBehavior constant for protobuf's EnumLiteMap
 * lookups; the result is whatever forNumber returns.
 */
package com.peldavik.proto;

import com.google.protobuf.Internal;

class FileLostLockBehaviorMap implements Internal.EnumLiteMap<POLICIESDATAMODEL.FileLockPolicy.LostLockBehavior> {

    @Override
    public POLICIESDATAMODEL.FileLockPolicy.LostLockBehavior findValueByNumber(final int number) {
        return POLICIESDATAMODEL.FileLockPolicy.LostLockBehavior.forNumber(number);
    }
}
