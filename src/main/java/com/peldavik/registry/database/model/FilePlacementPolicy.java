/*
 * Wraps a stored placement policy message and exposes its settings, with the fallbacks this
 * registry uses when a field is unset. Equality and hashing go to the message, so these wrappers
 * can serve as map or set keys.
 */
package com.peldavik.registry.database.model;

import com.google.protobuf.ProtocolStringList;
import com.peldavik.proto.GLOBALCONFIGURATION;
import com.peldavik.proto.POLICIESDATAMODEL;

/**
 * The placement policy of a volume's files; two policies with equal settings are equal.
 */
public class FilePlacementPolicy {

    private final POLICIESDATAMODEL.PlacementPolicy policy;

    public FilePlacementPolicy(POLICIESDATAMODEL.PlacementPolicy policy) {
        this.policy = policy;
    }

    public boolean hasFileTagBasedPlacement() {
        // True when either the include list or the exclude list holds at least one tag.
        return policy.getFileTagsCount() > 0 || policy.getFileTagsNotCount() > 0;
    }

    public ProtocolStringList getFileTags() {
        return policy.getFileTagsList();
    }

    public ProtocolStringList getFileTagsNot() {
        return policy.getFileTagsNotList();
    }

    public POLICIESDATAMODEL.PlacementPolicy.TieringMode getTieringMode() {
        return policy.getTieringMode();
    }

    public boolean hasFileRedundancy() {
        return policy.hasRedundancy();
    }

    public POLICIESDATAMODEL.FileRedundancyPolicy.Redundancy getRedundancy() {
        return policy.getRedundancy();
    }

    /**
     * @return the failure domain type the copies of a file are spread over, or null for devices.
     */
    public GLOBALCONFIGURATION.FailureDomainType getFailureDomainType() {
        // Presence is checked first because the protobuf getter returns the enum's default value
        // when the field is unset, which would look like a chosen type.
        return policy.hasFailureDomainType() ? policy.getFailureDomainType() : null;
    }

    public String getFailureDomainTypeName() {
        // An unset type reads as "disk"; a set one gives its enum name in lower case, so a type
        // named RACK becomes "rack".
        return policy.hasFailureDomainType() ? policy.getFailureDomainType().name().toLowerCase() : "disk";
    }

    public boolean hasEcPolicy() {
        return policy.hasEcPolicy();
    }

    public POLICIESDATAMODEL.EcRedundancyDetailsPolicy getEcPolicy() {
        return policy.getEcPolicy();
    }

    public POLICIESDATAMODEL.ReplicationPolicy getReplicationPolicy() {
        return policy.getReplicationPolicy();
    }

    @Override
    public boolean equals(Object other) {
        // Protobuf messages compare field by field, so two wrappers built from separately parsed
        // but equal messages are equal; hashCode below agrees with this.
        return other instanceof FilePlacementPolicy && policy.equals(((FilePlacementPolicy) other).policy);
    }

    @Override
    public int hashCode() {
        return policy.hashCode();
    }
}
