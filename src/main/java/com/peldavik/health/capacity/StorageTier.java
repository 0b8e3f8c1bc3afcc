package com.peldavik.health.capacity;

/**
 * The online devices by whether their service currently serves them.
 */
enum StorageTier {
    /**
     * Offline devices have no tier; addDevice skips them.
     */
    ONLINE_AVAILABLE,
    ONLINE_UNAVAILABLE
}
