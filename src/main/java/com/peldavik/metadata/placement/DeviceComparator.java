/*
 * Orders devices by service UUID, then by numeric device id, so PlacementReport lists devices of
 * one service together in ascending id order.
 */
package com.peldavik.metadata.placement;

import com.peldavik.common.device.Device;

import java.util.Comparator;

class DeviceComparator implements Comparator {
    public int compareDevices(Device left, Device right) {
        int result = left.getServiceUuid().compareTo(right.getServiceUuid());
        if (result == 0)
            result = Long.compare(left.getId().getDeviceId(), right.getId().getDeviceId());
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDevices((Device)o1, (Device)o2);
    }
}
