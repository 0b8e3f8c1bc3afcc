/*
 * Read-only view shared by the message and its builder: presence checks and getters for the entity
 * bytes and the nested usage.
 */
package com.peldavik.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ACCOUNTINGDATAMODEL$VolumeUsage$EntityUsageOrBuilder extends MessageOrBuilder
{
    boolean hasEntity();
    
    ByteString getEntity();
    
    boolean hasUsage();
    
    ACCOUNTINGDATAMODEL$Usage getUsage();
    
    ACCOUNTINGDATAMODEL$UsageOrBuilder getUsageOrBuilder();
}
