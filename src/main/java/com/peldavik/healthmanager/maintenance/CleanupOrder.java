package com.peldavik.healthmanager.maintenance;

import com.peldavik.server.model.DeviceInfo;

import java.util.Comparator;

/**
 * Orders devices for cleanup: the one cleaned up longest ago first, then by device id.
 */
class CleanupOrder implements Comparator<DeviceInfo> {

  @Override
  public int compare(DeviceInfo a, DeviceInfo b) {
    int result = Long.compare(a.getLastCleanupMs(), b.getLastCleanupMs());
    // The device id breaks ties, so equal cleanup times still give a fixed order.
    return result != 0 ? result : Long.compare(a.getDeviceId(), b.getDeviceId());
  }
}
