/*
 * Runs the query in one pass. FileQueryFilter first narrows the filter for the volume, and a null
 * result skips the scan, so no rows are added. Otherwise each file id read in a non-isolated
 * transaction is tested by QueryFilterEvaluator, and matching files go to QueryTableCollector,
 * which can end the scan early. The collector's output is appended to the response in both cases.
 */
package com.peldavik.metadata.query;

import com.peldavik.db.transaction.TransactionAbortedException;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.metadata.store.IsolationLevel;
import com.peldavik.metadata.store.MetadataStore;
import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.proto.MRCQUERYRUNNER;
import com.peldavik.proto.RPC;

import java.util.List;

/**
 * Runs a query over the files of a volume: the table "files" of the response holds one row per
 * matching file, with a column per output property.
 */
public class QueryRunner {

    /**
     * @param extendedAttributes the names of the EXTENDED_ATTRIBUTE output properties, in order
     */
    public static MRCQUERYRUNNER.QueryResponse runQuery(MetadataStore store, MRCQUERYRUNNER.QueryFilter filter,
                                                        List<MRCQUERYRUNNER.QueryProperty> properties,
                                                        List<String> extendedAttributes)
            throws ErrorResponseException {
        // One context serves both the evaluator and the collector.
        QueryContext context = new QueryContext();
        RowCollector collector = new QueryTableCollector(context, properties, extendedAttributes);
        MRCQUERYRUNNER.QueryFilter possibleFilter =
                new FileQueryFilter(store).filterFiles(store.getVolumeId(), filter);
        if (possibleFilter != null) {
            QueryFilterEvaluator evaluator = new QueryFilterEvaluator(possibleFilter, context);
            try (MetadataTransaction transaction = store.beginTransaction(store.getVolumeId(),
                    IsolationLevel.NON_ISOLATED)) {
                // The ids are copied into a list when read, so files added during the scan are not
                // visited.
                for (long fileId : transaction.getFileIds()) {
                    TransactionalFile file = new TransactionalFile(fileId, transaction);
                    // addRow runs only for matching files, and a false result from it stops the
                    // scan.
                    if (evaluator.matches(file, transaction) && !collector.addRow(file, transaction)) {
                        break;
                    }
                }
            } catch (TransactionAbortedException e) {
                // The transaction is closed only after the loop, so an abort is not expected here.
                // If one happens, it reaches the caller as an internal server error.
                throw new ErrorResponseException(RPC.ErrorType.INTERNAL_SERVER_ERROR,
                        "Unexpected transaction abort");
            }
        }
        MRCQUERYRUNNER.QueryResponse.Builder response = MRCQUERYRUNNER.QueryResponse.newBuilder();
        collector.appendOutputAggregate(response);
        return response.build();
    }
}
