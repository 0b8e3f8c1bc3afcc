package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The usage changes accounted over all volumes since the last flush: the total, and the accounts
 * of the users, groups, failure domains and external storages that changed.
 */
class UsageChanges {
    /**
     * The total belongs to no entity, so its account is made with a null identifier.
     */
    final UsageAccumulator totalUsage = UsageAccumulator.FACTORY.apply(null);
    /**
     * Each map holds the entities whose accounts changed in this batch. The maps are dropped with
     * the batch at each flush.
     */
    final Map<ByteString, UsageAccumulator> userAccounts = new ConcurrentHashMap<>();
    final Map<ByteString, UsageAccumulator> groupAccounts = new ConcurrentHashMap<>();
    final Map<ByteString, UsageAccumulator> failureDomainAccounts = new ConcurrentHashMap<>();
    final Map<ByteString, UsageAccumulator> externalStorageAccounts = new ConcurrentHashMap<>();
}
