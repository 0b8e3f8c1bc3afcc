package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;

import java.util.function.Function;

/**
 * Raw Function whose input must be a ByteString; any other type fails with ClassCastException.
 */
class UsageAccumulatorFactory implements Function
{
    public UsageAccumulator createAccumulator(ByteString id)
    {
        return new UsageAccumulator(id);
    }

    @Override
    public Object apply(Object o)
    {
        return createAccumulator((ByteString) o);
    }
}
