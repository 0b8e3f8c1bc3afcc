package com.peldavik.metadata.query;

import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.proto.MRCQUERYRUNNER.QueryResponse;

/**
 * Collects the files a query matches into its response.
 */
interface RowCollector {

    /**
     * @return whether more rows may be added.
     */
    boolean addRow(FileHandle file, MetadataTransaction transaction);

    void appendOutputAggregate(QueryResponse.Builder queryResponse);

    /**
     * Rows added so far; after addRow answers false the runner adds no more.
     */
    int getRowCount();
}
