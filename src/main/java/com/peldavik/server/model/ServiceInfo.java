/*
 * Wraps a service registration together with the device views that the snapshot grouped under that
 * service's uuid, and exposes the uuid, the service type and those devices.
 */
package com.peldavik.server.model;

import com.peldavik.proto.DIRDATAMODEL;

import java.util.Collection;

/**
 * A registered service and the devices it serves.
 */
public class ServiceInfo {

    private final DIRDATAMODEL.NetworkServiceRegistration service;
    private final Collection<DeviceInfo> devices;

    public ServiceInfo(DIRDATAMODEL.NetworkServiceRegistration service, Collection<DeviceInfo> devices) {
        this.service = service;
        // Kept as given, not copied; readSnapshot passes an immutable empty list when no device
        // names this service.
        this.devices = devices;
    }

    public String getUuid() {
        return service.getUuid();
    }

    public DIRDATAMODEL.NetworkServiceRegistration.ServiceType getServiceType() {
        return service.getServiceType();
    }

    public Collection<DeviceInfo> getDevices() {
        return devices;
    }
}
