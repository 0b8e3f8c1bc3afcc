/*
 * Holds a positive quota limit and an optional pool id, and stamps them into usage protos for a
 * given entity and unit. Equality and ordering look only at the limit and at whether a pool id is
 * set, never at the pool id itself.
 */
package com.peldavik.registry.database.accounting;

import com.google.common.base.Strings;
import com.peldavik.proto.QUOTADATAMODEL.ConsumingEntity;
import com.peldavik.proto.QUOTADATAMODEL.QuotaResourceUsage;
import com.peldavik.proto.QUOTADATAMODEL.Resource;

class QuotaUsageEntry implements Comparable<QuotaUsageEntry> {
 private final QuotaResourceUsage.Builder builder;
 final long limit;

 QuotaUsageEntry(String quotaPoolId, long limit) {
  assert limit > 0;
  builder = QuotaResourceUsage.newBuilder();
  // A null or empty pool id leaves the proto field unset, which is exactly what hasNoQuotaPool
  // reports.
  if (!Strings.isNullOrEmpty(quotaPoolId))
   builder.setQuotaPoolId(quotaPoolId);
  this.limit = limit;
 }

 long getLimit() {
  return limit;
 }

 boolean hasNoQuotaPool() {
  return !builder.hasQuotaPoolId();
 }

 /**
  * The same builder is reused, so each call overwrites the entity, limit and usage left by the
  * previous call before building.
  */
 QuotaResourceUsage buildUsage(Resource.Unit unit, ConsumingEntity entity, long currentUsage) {
  return builder.setConsumingEntity(entity)
   .setLimit(Resource.newBuilder().setUnit(unit).setValue(limit))
   .setCurrentUsage(Resource.newBuilder().setUnit(unit).setValue(currentUsage))
   .build();
 }

 @Override
 public boolean equals(Object other) {
  if (other instanceof QuotaUsageEntry)
   return limit == ((QuotaUsageEntry) other).limit && hasNoQuotaPool() == ((QuotaUsageEntry) other).hasNoQuotaPool();
  else
   return false;
 }

 /**
  * Entries without a quota pool sort first, then entries are ordered by ascending limit.
  */
 public int compareWith(QuotaUsageEntry other) {
  // The arguments are swapped, so an entry without a pool compared to one with a pool gives
  // Boolean.compare(false, true), which is -1, and sorts first.
  int result = Boolean.compare(other.hasNoQuotaPool(), hasNoQuotaPool());
  if (result == 0) {
   result = Long.compare(limit, other.limit);
  }
  return result;
 }

 @Override
 public int compareTo(QuotaUsageEntry quotaUsageEntry) {
  return compareWith(quotaUsageEntry);
 }
}
