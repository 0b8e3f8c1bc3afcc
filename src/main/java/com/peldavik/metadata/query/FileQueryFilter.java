/*
 * Decides whether a file query can match anything, using one non-isolated metadata transaction per
 * call. filterFiles opens the transaction and closes it through try-with-resources, and
 * applyFileFilter does every user and group lookup inside it. A filter with no FILEMETADATA_TYPE
 * string-equals predicate whose first argument is "FILE" comes back unchanged. For a
 * file-restricted filter, user and group string-equals predicates are resolved to ids. A lookup
 * result of 0 makes the whole call return null instead of the filter.
 */
package com.peldavik.metadata.query;

import com.google.protobuf.ByteString;
import com.peldavik.metadata.store.MetadataStore;
import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.metadata.store.IsolationLevel;
import com.peldavik.proto.MRCQUERYRUNNER;

/** Query helper that rules out file queries whose user or group predicate
 *  names a user or group that does not exist.
 */
public class FileQueryFilter {

    private final MetadataStore metadataStore;

    public FileQueryFilter(MetadataStore metadataStore) {
        this.metadataStore = metadataStore;
    }

    /**
     * A null result means the filter is known to match no file; otherwise the same filter object
     * is returned unmodified.
     */
    MRCQUERYRUNNER.QueryFilter filterFiles(ByteString volumeId,
                                           MRCQUERYRUNNER.QueryFilter filter) {
        try (MetadataTransaction tx = metadataStore.beginTransaction(volumeId,
                IsolationLevel.NON_ISOLATED)) {
            return applyFileFilter(filter, tx);
        }
    }

    private MRCQUERYRUNNER.QueryFilter applyFileFilter(
            MRCQUERYRUNNER.QueryFilter filter, MetadataTransaction tx) {
        MRCQUERYRUNNER.QueryPredicate predicate
            = QueryPredicates.findPredicate(filter, MRCQUERYRUNNER.QueryProperty.FILEMETADATA_TYPE,
                MRCQUERYRUNNER.QueryPredicate.Operator.STRING_EQUALS);
        // Only queries restricted to files are checked further
        if ((predicate == null) || !predicate.getStringArg(0).equals("FILE"))
            return filter;

        predicate = QueryPredicates.findPredicate(filter,
            MRCQUERYRUNNER.QueryProperty.FILEMETADATA_USER,
            MRCQUERYRUNNER.QueryPredicate.Operator.STRING_EQUALS);

        // An unknown user or group cannot match any file
        if (predicate != null) {
            // The predicate's raw argument bytes are passed to the lookup rather than the decoded
            // string.
            long userId = tx.lookupUserId(predicate.getStringArgBytes(0));
            if (userId == 0L) {
                return null;
            }
        }

        // The group check is reached only if the user predicate was absent or resolved, so both
        // must resolve for the filter to survive.
        predicate = QueryPredicates.findPredicate(filter,
            MRCQUERYRUNNER.QueryProperty.FILEMETADATA_GROUP,
            MRCQUERYRUNNER.QueryPredicate.Operator.STRING_EQUALS);
        if (predicate != null) {
            long groupId = tx.lookupGroupId(predicate.getStringArgBytes(0));
            if (groupId == 0L) {
                return null;
            }
        }

        return filter;
    }
}
