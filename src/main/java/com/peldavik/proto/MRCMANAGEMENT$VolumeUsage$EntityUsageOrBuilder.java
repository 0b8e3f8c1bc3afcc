/*
 * Read-only access to the entity and usage fields, with a presence check beside each getter.
 * getUsageOrBuilder returns the nested usage through its own read-only view, so a caller can read
 * it without needing a built Usage.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

    public interface MRCMANAGEMENT$VolumeUsage$EntityUsageOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>bytes entity = 1;</code>
         */
        boolean hasEntity();
        /**
         * <code>bytes entity = 1;</code>
         */
        ByteString getEntity();

        /**
         * <code>.peldavik.mrc.VolumeUsage.Usage usage = 2;</code>
         */
        boolean hasUsage();
        /**
         * <code>.peldavik.mrc.VolumeUsage.Usage usage = 2;</code>
         */
        MRCMANAGEMENT$VolumeUsage$Usage getUsage();
        /**
         * <code>.peldavik.mrc.VolumeUsage.Usage usage = 2;</code>
         */
        MRCMANAGEMENT$VolumeUsage$UsageOrBuilder getUsageOrBuilder();
    }
