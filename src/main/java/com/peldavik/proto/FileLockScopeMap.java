/*
 * Resolves a numeric enum value to its LockScope constant for protobuf's EnumLiteMap lookups by
 * delegating to forNumber.
 */
package com.peldavik.proto;

import com.google.protobuf.Internal;

class FileLockScopeMap implements Internal.EnumLiteMap<POLICIESDATAMODEL.FileLockPolicy.LockScope> {

    @Override
    public POLICIESDATAMODEL.FileLockPolicy.LockScope findValueByNumber(final int number) {
        return POLICIESDATAMODEL.FileLockPolicy.LockScope.forNumber(number);
    }
}
