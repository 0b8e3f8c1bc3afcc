package com.peldavik.server.healthmanager;

/**
 * The parts of the registry that write audit events.
 */
public enum AuditSource {
    HEALTH_MANAGER
}
