package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;

import java.util.function.Function;

/**
 * Function from a ByteString identifier to a new accumulator; a null identifier makes a total.
 */
class UsageAccumulatorFactory implements Function<ByteString, UsageAccumulator>
{
    public UsageAccumulator createAccumulator(ByteString id)
    {
        return new UsageAccumulator(id);
    }

    @Override
    public UsageAccumulator apply(ByteString id)
    {
        return createAccumulator(id);
    }
}
