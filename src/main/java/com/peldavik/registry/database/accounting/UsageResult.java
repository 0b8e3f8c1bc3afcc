package com.peldavik.registry.database.accounting;

import com.google.protobuf.ByteString;
import com.peldavik.proto.QUOTADATAMODEL.ConsumingEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Captures the delta from applying volume or MRC usage to a {@link VolumeUsageCache}.
 */
class UsageResult {
 private final UsageDelta totalUsage;
 private final Collection<UsageDelta> userUsages;
 private final Collection<UsageDelta> groupUsages;
 private final Collection<UsageDelta> deviceUsages;
 private final Collection<UsageDelta> failureDomainUsages;
 private final Collection<UsageDelta> externalStorageUsages;

 UsageResult(UsageDelta totalUsage, Collection<UsageDelta> userUsages, Collection<UsageDelta> groupUsages,
             Collection<UsageDelta> deviceUsages, Collection<UsageDelta> failureDomainUsages, Collection<UsageDelta>
               externalStorageUsages) {
  this.totalUsage = totalUsage;
  this.userUsages = userUsages;
  this.groupUsages = groupUsages;
  this.deviceUsages = deviceUsages;
  this.failureDomainUsages = failureDomainUsages;
  this.externalStorageUsages = externalStorageUsages;

 }

 /**
  * Applies the total delta and diffs the entity deltas against the given account maps.
  * Returns the user and group diffs.
  */
 Collection<EntityDiff> buildUpdates(ByteString volumeId, UsageAccumulator usageBefore, UsageChanges usageChange,
      Map<ByteString, UsageAccumulator> deviceUsage,
            Map<ByteString, UsageAccumulator> failureDomainUsage,
            Map<ByteString, UsageAccumulator> externalStorageUsage) {
  Collection<EntityDiff> result = new ArrayList<>();

  // up-date the Volume account, if there is a total delta:
  if (totalUsage != null) {
   // The same total delta is applied both to the volume's prior usage and to the accumulated
   // change.
   totalUsage.applyTo(usageBefore);
   totalUsage.applyTo(usageChange.totalUsage);
  }

  // up-date the User accounts:
  EntityDiff diff = diffUsages(userUsages, usageChange.userAccounts);
  // The scope ties each diff to this volume and marks whether its entities are users or groups.
  diff.setScope(ConsumingEntity.Type.USER, volumeId);
  result.add(diff);

  // up-date the Group accounts:
  diff = diffUsages(groupUsages, usageChange.groupAccounts);
  diff.setScope(ConsumingEntity.Type.GROUP, volumeId);
  result.add(diff);

  // up-date the Failure Domain accounts:
  diffUsages(this.failureDomainUsages, usageChange.failureDomainAccounts);

  // Failure domain and external storage deltas are diffed against both the change maps and the
  // given maps, yet only user and group diffs are returned.
  diffUsages(this.failureDomainUsages, failureDomainUsage);
  diffUsages(this.deviceUsages, deviceUsage);
  diffUsages(this.externalStorageUsages, usageChange.externalStorageAccounts);
  diffUsages(this.externalStorageUsages, externalStorageUsage);
  return result;
 }

 private static EntityDiff diffUsages(Collection<UsageDelta> baseline, Map<ByteString, UsageAccumulator> accountable) {
  EntityDiff diff = new EntityDiff();
  for (UsageDelta usage : baseline) {
   // Membership before the delta is compared with accountability after it, so only entities that
   // cross the boundary land in added or removed.
   boolean wasAccountable = accountable.containsKey(usage.entity);
   boolean isAccountable = usage.isAccountable(accountable);
   if (!wasAccountable && isAccountable)
    diff.added.add(usage.entity);
   else if (wasAccountable && !isAccountable)
    diff.removed.add(usage.entity);
  }
  return diff;
 }
}
