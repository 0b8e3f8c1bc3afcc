package com.peldavik.health.capacity;

/**
 * The capacity of the devices of one storage tier of a device group.
 */
class UsageStats extends CapacityStats {
}
