package com.peldavik.registry.database.model;

import com.peldavik.proto.GLOBALCONFIGURATION;

/**
 * The kinds of failure domain, by the name shown for them, and NONE for no failure domain.
 */
public enum FailureDomainKind {
    NONE,
    MACHINE,
    RACK;

    public static FailureDomainKind valueOf(GLOBALCONFIGURATION.FailureDomainType type) {
        // Looks the constant up by name. A type without a constant of the same name throws
        // IllegalArgumentException.
        return valueOf(type.name());
    }
}
