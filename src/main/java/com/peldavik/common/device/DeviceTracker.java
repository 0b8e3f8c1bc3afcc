package com.peldavik.common.device;

import com.peldavik.constants.BytesConstant;
import com.peldavik.foundation.TimeUtil;
import com.peldavik.metadata.placement.PlacementDeviceListener;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.proto.DIRREGISTRY;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Keeps the devices of the last placement device update: a device is suitable for placement
 * while it is online and available, and healthy while it has the minimum free space left.
 */
public class DeviceTracker implements PlacementDeviceListener {

    /**
     * The free space below which a device is reported unhealthy.
     */
    static final BytesConstant MIN_FREE_SPACE = new BytesConstant("placement.minFreeSpace", 1L << 30);

    /**
     * Volatile so readers on other threads see each new update. state and suitableDevices are set
     * one after the other, so a reader may briefly pair a new state with the old suitable list.
     */
    private volatile DeviceState state = DeviceState.EMPTY;
    private volatile Collection<Device> suitableDevices = Set.of();
    private volatile long lastUpdateTime;

    @Override
    public void onDevicesUpdate(DIRREGISTRY.StreamDevicesForPlacementResponse response, boolean lastResponse) {
        // Each update replaces the whole set of devices; nothing is merged from earlier updates.
        List<Device> devices = new ArrayList<>();
        List<Device> suitable = new ArrayList<>();
        for (DIRDATAMODEL.StorageDevice record : response.getDeviceList()) {
            Device device = new Device(record);
            devices.add(device);
            // Suitability ignores free space; health is judged separately by DeviceState.
            if (record.getDeviceStatus() == DIRDATAMODEL.StorageDevice.Status.ONLINE && record.getAvailable()) {
                suitable.add(device);
            }
        }
        // MIN_FREE_SPACE is read on each update, so a changed property applies from the next
        // update. The default 1L << 30 is 1,073,741,824 bytes.
        state = new DeviceState(devices, MIN_FREE_SPACE.get());
        suitableDevices = suitable;
        lastUpdateTime = TimeUtil.nowMillis();
    }

    /**
     * @return when the last update came, or 0 before the first.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public DeviceState getState() {
        return state;
    }

    public Collection<Device> getSuitableDevices() {
        return suitableDevices;
    }
}
