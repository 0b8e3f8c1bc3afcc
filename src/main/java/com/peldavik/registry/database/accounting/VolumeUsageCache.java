/*
 * Caches one volume's usage as a total plus per-entity UsageAccumulator maps for users, groups,
 * devices, failure domains, snapshots and external storage. Stored usage is loaded through
 * applyUsage, live MRC reports arrive through applyMrcUsage, and drainUsage removes everything.
 * Each of these returns a UsageResult holding the per-map deltas. Accumulators are passed their
 * owning map when they apply or remove usage, and the maps are concurrent so they can change while
 * being walked. The last-update and last-sync timestamps decide through isSyncOverdue when the
 * state should be written back, and toVolumeUsage produces that stored form.
 */
package com.peldavik.registry.database.accounting;

import com.google.common.primitives.Ints;
import com.google.protobuf.ByteString;
import com.peldavik.proto.ACCOUNTINGDATAMODEL.VolumeUsage;
import com.peldavik.proto.ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage;
import com.peldavik.proto.ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder;
import com.peldavik.proto.GLOBALCONFIGURATION.FailureDomainType;
import com.peldavik.proto.MRCMANAGEMENT;
import com.peldavik.proto.MRCMANAGEMENT$VolumeUsage$EntityUsage;
import com.peldavik.registry.database.model.FailureDomainKind;
import com.peldavik.util.ByteFormat;
import com.peldavik.util.IsoTimestamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class VolumeUsageCache {
 private final ByteString volumeId;
 private final UsageAccumulator totalUsage;
 private final ConcurrentMap<ByteString, UsageAccumulator> userUsages;
 private final ConcurrentMap<ByteString, UsageAccumulator> groupUsages;
 private final ConcurrentMap<ByteString, UsageAccumulator> deviceUsages;
 private final ConcurrentMap<ByteString, UsageAccumulator> failureDomainUsages;
 private final ConcurrentMap<ByteString, UsageAccumulator> snapshotUsages;
 private final ConcurrentMap<ByteString, UsageAccumulator> externalStorageUsages;

 /**
  * Volatile because the getter and toString read it without any lock while reports overwrite it.
  */
 private volatile long catchUpRequiredFileCount;
 /**
  * Set by stored loads and MRC reports; only markSynced copies it into lastSyncTimestampMs.
  */
 private long lastUpdateTimestampMs;
 private long lastSyncTimestampMs;

 VolumeUsageCache(ByteString volumeId) {
  this.volumeId = volumeId;
  // The total accumulator comes from the same factory as the per-entity ones, but with a null key.
  this.totalUsage = UsageAccumulator.FACTORY.apply(null);

  userUsages = new ConcurrentHashMap<>();
  groupUsages = new ConcurrentHashMap<>();
  deviceUsages = new ConcurrentHashMap<>();
  failureDomainUsages = new ConcurrentHashMap<>();
  snapshotUsages = new ConcurrentHashMap<>();
  externalStorageUsages = new ConcurrentHashMap<>();
 }

 public ByteString getVolumeId() {
  return volumeId;
 }

 /**
  * Returns the map's live values view, so later updates show through it.
  */
 public Collection<UsageAccumulator> getUserUsageValues() {
  return userUsages.values();
 }

 public Collection<UsageAccumulator> getGroupUsageValues() {
  return groupUsages.values();
 }

 public UsageAccumulator getTotalUsage() {
  return totalUsage;
 }

 public Map<ByteString, UsageAccumulator> getFailureDomainUsageMap() {
  return failureDomainUsages;
 }

 public Map<ByteString, UsageAccumulator> getExternalStorageUsageMap() {
  return externalStorageUsages;
 }

 public UsageAccumulator getExternalStorageUsage(ByteString externalStorageId) {
  return externalStorageUsages.get(externalStorageId);
 }

 public long getCatchUpRequiredFileCount() {
  return catchUpRequiredFileCount;
 }

 public Map<ByteString, UsageAccumulator> getSnapshotUsageMap() {
  return snapshotUsages;
 }

 public UsageAccumulator getUserUsage(ByteString userId) {
  return userUsages.get(userId);
 }

 public UsageAccumulator getGroupUsage(ByteString groupId) {
  return groupUsages.get(groupId);
 }

 /**
  * Only the last-update timestamp is written, and applyUsage later restores both timestamps from
  * it. Snapshot entries go into the volume-snapshot list, which is the list applyUsage reads them
  * back from.
  */
 public VolumeUsage toVolumeUsage() {
  var builder = VolumeUsage.newBuilder()
   .setTotalUsage(totalUsage.toUsageBuilder())
   .setLastUpdateTimestampMs(lastUpdateTimestampMs)
   .setCatchUpRequiredFileCount(catchUpRequiredFileCount);
  for (var entry : userUsages.entrySet()) {
   builder.addUserUsage(toEntityUsageProto(entry));
  }
  for (var entry : groupUsages.entrySet()) {
   builder.addGroupUsage(toEntityUsageProto(entry));
  }
  for (var entry : deviceUsages.entrySet()) {
   builder.addDeviceUsage(toEntityUsageProto(entry));
  }
  for (var entry : failureDomainUsages.entrySet()) {
   builder.addFailureDomainUsage(toEntityUsageProto(entry));
  }
  for (var entry : snapshotUsages.entrySet()) {
   builder.addVolumeSnapshotUsage(toEntityUsageProto(entry));
  }
  for (var entry : externalStorageUsages.entrySet()) {
   builder.addExternalStorageUsage(toEntityUsageProto(entry));
  }
  return builder.build();
 }

 Collection<ByteString> getDeviceIds() {
  return deviceUsages.keySet();
 }

 /**
  * A null record yields only the total's loadUsage(null) delta and empty entity lists, and leaves
  * the timestamps and catch-up count untouched.
  */
 UsageResult applyUsage(VolumeUsage usage) {
  if (usage == null) {
   // treat missing entry as empty usage
   return new UsageResult(totalUsage.loadUsage(null), //
     Collections.<UsageDelta>emptyList(), //
     Collections.<UsageDelta>emptyList(), //
     Collections.<UsageDelta>emptyList(),
     Collections.<UsageDelta>emptyList(),
     Collections.<UsageDelta>emptyList());
  } else {
   // initialise both timestamps from the stored usage
   lastSyncTimestampMs = lastUpdateTimestampMs = usage.getLastUpdateTimestampMs();
   // read and apply volume snapshots first
   applyEntityUsages(snapshotUsages, usage.getVolumeSnapshotUsageList());
   // Snapshots are loaded before this, but their deltas are discarded and never reach the
   // UsageResult.
   catchUpRequiredFileCount = usage.getCatchUpRequiredFileCount();
   // Arguments are evaluated left to right, so the total is loaded first, then users, groups,
   // devices, failure domains and external storage.
   return new UsageResult(totalUsage.loadUsage(usage.getTotalUsage()),
     applyEntityUsages(userUsages, usage.getUserUsageList()),
     applyEntityUsages(groupUsages, usage.getGroupUsageList()),
     applyEntityUsages(deviceUsages, usage.getDeviceUsageList()),
     applyEntityUsages(failureDomainUsages, usage.getFailureDomainUsageList()),
     applyEntityUsages(externalStorageUsages, usage.getExternalStorageUsageList()));
  }
 }

 /**
  * Advances only the update timestamp, so each report widens the gap that isSyncOverdue measures
  * until markSynced is called.
  */
 UsageResult applyMrcUsage(MRCMANAGEMENT.VolumeUsage usage, long timestampMs) {
  this.lastUpdateTimestampMs = timestampMs;
  // Unlinked-file usage is tracked in the snapshot map, and its deltas are dropped just like in
  // applyUsage.
  applyTrackedEntityUsages(snapshotUsages, usage.getUnlinkedFileUsageList());
  this.catchUpRequiredFileCount = usage.getCatchUpRequiredFileCount();
  // Each tracked map also loses the usage of entities absent from this report, so the report is
  // treated as complete for every category.
  return new UsageResult(totalUsage.applyUsage(usage.getTotalUsage(), null),
    applyTrackedEntityUsages(userUsages, usage.getUserUsageList()),
    applyTrackedEntityUsages(groupUsages, usage.getGroupUsageList()),
    applyTrackedEntityUsages(deviceUsages, usage.getDeviceUsageList()),
    applyTrackedEntityUsages(failureDomainUsages, usage.getFailureDomainUsageList()),
    applyTrackedEntityUsages(externalStorageUsages, usage.getExternalStorageUsageList()));
 }

 /**
  * Removes the usage of all entities of this entry and returns the resulting deltas.
  */
 UsageResult drainUsage() {
  // A drained entry is expected to have a non-empty total; an empty one should have been purged
  // earlier.
  assert !totalUsage.isEmpty() : "Empty usage cache entry was not properly purged: " + totalUsage.getIdentifier().toStringUtf8();
  // Snapshot removals produce no deltas in the result.
  collectAllUsages(snapshotUsages);
  return new UsageResult(totalUsage.removeUsage(null),
    collectAllUsages(userUsages),
    collectAllUsages(groupUsages),
    collectAllUsages(deviceUsages),
    collectAllUsages(failureDomainUsages),
    collectAllUsages(externalStorageUsages));
 }

 /**
  * Example: an update at 10000, a sync at 4000 and a limit of 5000 give a gap of 6000, which is
  * overdue. A gap of exactly 5000 is not overdue.
  */
 boolean isSyncOverdue(long maxSyncLatencyMs) {
  return lastUpdateTimestampMs - lastSyncTimestampMs > maxSyncLatencyMs;
 }

 void markSynced() {
  lastSyncTimestampMs = lastUpdateTimestampMs;
 }

 private static ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage$Builder toEntityUsageProto(Map.Entry<ByteString, UsageAccumulator> entry) {
  return ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage.newBuilder()
   .setEntity(entry.getKey())
   .setUsage(entry.getValue().toUsageBuilder());
 }

 /**
  * Unlike the tracked variant, this one never removes entities missing from the stored list, and
  * it skips null deltas.
  */
 private static Collection<UsageDelta> applyEntityUsages(Map<ByteString, UsageAccumulator> cache,
                                                         Collection<ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsage> parsedUsages) {
  var changes = new ArrayList<UsageDelta>();
  for (var parsedUsage : parsedUsages) {
   var accumulator = cache.computeIfAbsent(parsedUsage.getEntity(), UsageAccumulator.FACTORY);
   var delta = accumulator.loadUsage(parsedUsage.getUsage());
   if (delta != null) {
    changes.add(delta);
   }
  }
  return changes;
 }

 private static Collection<UsageDelta> applyTrackedEntityUsages(ConcurrentMap<ByteString, UsageAccumulator> cache,
                                                                Collection<MRCMANAGEMENT$VolumeUsage$EntityUsage> parsedUsages) {
  var changes = new ArrayList<UsageDelta>();
  // Records every reported key, so the removal pass afterwards spares exactly the entities in this
  // report.
  var keysToUpdate = new HashSet<ByteString>();
  for (var parsedUsage : parsedUsages) {
   keysToUpdate.add(parsedUsage.getEntity());
   var updateComplete = false;
   UsageDelta change = null;
   // Both the lookup and the apply are repeated until the apply finishes without a
   // ConcurrentModificationException. There is no limit on the number of retries.
   do {
    try {
     var accumulator = cache.computeIfAbsent(parsedUsage.getEntity(), UsageAccumulator.FACTORY);
     change = accumulator.applyUsage(parsedUsage.getUsage(), cache);
     updateComplete = true;
    } catch (ConcurrentModificationException e) {
     continue; // retry immediately
    }
   } while (!updateComplete);

   if (change != null) {
    changes.add(change);
   }
  }

  // Remove the usage of entities that are missing from this report
  changes.addAll(collectUsagesExcept(cache, keysToUpdate));
  // Holds the applied deltas first, followed by the removal deltas for unreported entities.
  return changes;
 }

 private static Collection<UsageDelta> collectAllUsages(Map<ByteString, UsageAccumulator> cache) {
  return collectUsagesExcept(cache, Collections.emptySet());
 }

 /**
  * Matches exclusions against each accumulator's own identifier rather than its map key.
  * removeUsage receives the map it is being iterated from, and a ConcurrentHashMap iterator
  * tolerates changes made during the walk.
  */
 private static Collection<UsageDelta> collectUsagesExcept(Map<ByteString, UsageAccumulator> cache,
                                                           Set<ByteString> keysToExclude) {
  var changes = new ArrayList<UsageDelta>();
  for (var accumulator : cache.values()) {
   if (keysToExclude.contains(accumulator.getIdentifier()))
    continue;
   UsageDelta change = accumulator.removeUsage(cache);
   if (change != null) {
    changes.add(change);
   }
  }
  return changes;
 }

 /**
  * A zero catch-up count is left out, as are failure domains and external storages that have no
  * files.
  */
 @Override
 public String toString() {
  StringBuilder sb = new StringBuilder();
  sb.append("Last Update Received: " + IsoTimestamp.getIsoTimestampWithSeconds(lastUpdateTimestampMs) + "\n");
  sb.append("Last Sync to Database: " + IsoTimestamp.getIsoTimestampWithSeconds(lastSyncTimestampMs) + "\n");
  long catchUp = catchUpRequiredFileCount;
  if (catchUp != 0)
   sb.append("Catch Up Required File Count: " + catchUp + "\n");

  for (Map.Entry<ByteString, UsageAccumulator> failureDomainUsage : failureDomainUsages.entrySet()) {
   long fileCount = failureDomainUsage.getValue().getFileCount();
   if (fileCount == 0)
    continue;
   sb.append("Failure Domain " + getFailureDomainName(failureDomainUsage.getKey()) + " file count: "
     + fileCount + "\n");
  }
  sb.append("# of data device in use: " + deviceUsages.size() + "\n");

  for (Map.Entry<ByteString, UsageAccumulator> externalStorageUsage :
    externalStorageUsages.entrySet()) {
   long fileCount = externalStorageUsage.getValue().getFileCount();
   if (fileCount == 0)
    continue;
   sb.append("External Storage " + externalStorageUsage.getKey().toStringUtf8()
     + ": " + fileCount
     + ", "
     + ByteFormat.format(externalStorageUsage.getValue().getLogicalBytes())
     + "\n");
  }

  sb.append(totalUsage.toString());
  return sb.toString();
 }

 private static String getFailureDomainName(ByteString failureDomainId) {
  // Reads the key as a big-endian int from its first four bytes; Ints.fromByteArray throws
  // IllegalArgumentException if there are fewer than four. A negative id maps to NONE, and any
  // other id goes through the proto enum into FailureDomainKind.
  int id = Ints.fromByteArray(failureDomainId.toByteArray());
  return id < 0 ?
    FailureDomainKind.NONE.name() :
    FailureDomainKind.valueOf(FailureDomainType.forNumber(id)).name();
 }
}
