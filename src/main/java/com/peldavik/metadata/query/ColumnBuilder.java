/*
 * Turns one query property of a file into a TableColumn and picks the value field by property.
 * Size fills a long, error state a bool, and user and group names fill bytes. Device references
 * fill a long list, and every other property fills a string. Values come from QueryContext, except
 * device references, which are read straight from the file's layout. A null from the context
 * leaves the column with no value set.
 */
package com.peldavik.metadata.query;

import com.google.protobuf.ByteString;
import com.peldavik.metadata.FileMetadata;
import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.proto.AGGREGATES;
import com.peldavik.proto.MRCDATAMODEL;
import com.peldavik.proto.MRCQUERYRUNNER.QueryProperty;

import lombok.SneakyThrows;

/**
 * Builds the column of a result row that holds a property of a file.
 */
class ColumnBuilder {
    private final QueryContext context;

    ColumnBuilder(QueryContext context) {
        this.context = context;
    }

    /**
     * @param extendedAttribute the name of the extended attribute, for EXTENDED_ATTRIBUTE
     * @return the column; it holds no value when the file has none for the property
     */
    @SneakyThrows
    AGGREGATES.TableColumn extractColumn(QueryProperty property, String extendedAttribute, FileHandle file,
                                         MetadataTransaction transaction) {
        AGGREGATES.TableColumn.Builder column = AGGREGATES.TableColumn.newBuilder();
        switch (property) {
            case FILEMETADATA_SIZE:
                // Size needs no transaction because it comes from the file metadata alone.
                Long size = context.getLongValue(property, null, file);
                if (size != null) {
                    column.setLongValue(size);
                }
                break;
            case FILEMETADATA_HAS_ERRORS:
                Boolean hasErrors = context.getBooleanValue(property, file, transaction);
                if (hasErrors != null) {
                    column.setBoolValue(hasErrors);
                }
                break;
            case FILEMETADATA_USER:
            case FILEMETADATA_GROUP:
                ByteString name = context.getByteStringValue(property, file, transaction);
                if (name != null) {
                    column.setBytesValue(name);
                }
                break;
            case DEVICE_REFERENCES:
                FileMetadata metadata = file.getFileMetadata();
                // A missing file, or one without a layout, gives an empty list rather than an
                // error.
                if (metadata != null && metadata.getFileLayout() != null) {
                    for (MRCDATAMODEL.Segment segment : metadata.getFileLayout().getSegmentList()) {
                        for (MRCDATAMODEL.ReplicaSet stripe : segment.getStripeList()) {
                            // The device ids of every stripe of every segment are appended in
                            // layout order, so a device used by two stripes appears twice.
                            column.addAllLongListValue(stripe.getDeviceIdList());
                        }
                    }
                }
                break;
            default:
                // Type, name, extended attributes and any other property land here.
                // extendedAttribute is only read for EXTENDED_ATTRIBUTE.
                String value = context.getStringValue(property, extendedAttribute, file, transaction);
                if (value != null) {
                    column.setStringValue(value);
                }
        }
        return column.build();
    }
}
