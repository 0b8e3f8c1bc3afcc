/*
 * Exercises QueryRunner against a small MetadataStore of three entries, rebuilt before each test.
 * Each query pairs a QueryFilter, made of one conjunction of predicates, with a list of output
 * properties. The helper names() asks for the file name only and reads it back from the single
 * table aggregate. The tests cover the row layout, one case per operator family, refused operators
 * and regexes, the shortcut for unknown owners, the table size limit, and the error raised through
 * a closed transaction.
 */
package com.peldavik.metadata.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.protobuf.ByteString;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.metadata.FileAttributes;
import com.peldavik.metadata.FileMetadata;
import com.peldavik.metadata.FileType;
import com.peldavik.metadata.store.IsolationLevel;
import com.peldavik.metadata.store.MetadataStore;
import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.proto.AGGREGATES;
import com.peldavik.proto.MRCDATAMODEL;
import com.peldavik.proto.MRCQUERYRUNNER.QueryConjunction;
import com.peldavik.proto.MRCQUERYRUNNER.QueryFilter;
import com.peldavik.proto.MRCQUERYRUNNER.QueryPredicate;
import com.peldavik.proto.MRCQUERYRUNNER.QueryPredicate.Operator;
import com.peldavik.proto.MRCQUERYRUNNER.QueryProperty;
import com.peldavik.proto.MRCQUERYRUNNER.QueryResponse;
import com.peldavik.proto.RPC;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class QueryTest {

    static {
        // the abort path is only reached with the class's assertion off
        QueryTest.class.getClassLoader().setClassAssertionStatus(
                "com.peldavik.metadata.query.TransactionalFile", false);
    }

    private MetadataStore store;

    /**
     * Wraps the device ids in one stripe of one segment. DEVICE_REFERENCES then reports them as a
     * flat list, such as 3 and 5 for a.txt.
     */
    private static MRCDATAMODEL.FileLayout layout(long... deviceIds) {
        MRCDATAMODEL.ReplicaSet.Builder stripe = MRCDATAMODEL.ReplicaSet.newBuilder();
        for (long deviceId : deviceIds) {
            stripe.addDeviceId(deviceId);
        }
        return MRCDATAMODEL.FileLayout.newBuilder().addSegment(MRCDATAMODEL.Segment.newBuilder().addStripe(stripe))
                .build();
    }

    /**
     * a.txt of alice, 100 bytes on devices 3 and 5, with errors and color=red; the directory docs
     * of bob; b.log of bob, 2000 bytes on device 7.
     */
    @BeforeEach
    void setUp() {
        store = new MetadataStore(ByteString.copyFromUtf8("v1"));
        store.putUser(1, ByteString.copyFromUtf8("alice"));
        store.putUser(2, ByteString.copyFromUtf8("bob"));
        store.putGroup(10, ByteString.copyFromUtf8("staff"));
        // a.txt gets empty error details, while the other two entries get null. The has-errors
        // cases expect only a.txt to report errors, so the presence of details is what counts, not
        // their content.
        store.putFile(1, new FileMetadata(FileType.FILE, "a.txt", 100, 1, 10, layout(3, 5),
                MRCDATAMODEL.FileErrorDetails.getDefaultInstance()), new FileAttributes(0644, 1));
        store.putFile(2, new FileMetadata(FileType.DIRECTORY, "docs", 0, 2, 10, null, null),
                new FileAttributes(0755, 1));
        store.putFile(3, new FileMetadata(FileType.FILE, "b.log", 2000, 2, 10, layout(7), null),
                new FileAttributes(0644, 1));
        store.setExtendedAttribute(1, "color", ByteString.copyFromUtf8("red"));
    }

    private static QueryPredicate.Builder predicate(QueryProperty property, Operator operator) {
        return QueryPredicate.newBuilder().setProperty(property).setOperator(operator);
    }

    /**
     * Puts every given predicate into one conjunction, so a file must match all of them.
     */
    private static QueryFilter filter(QueryPredicate.Builder... predicates) {
        QueryConjunction.Builder conjunction = QueryConjunction.newBuilder();
        for (QueryPredicate.Builder predicate : predicates) {
            conjunction.addPredicate(predicate);
        }
        return QueryFilter.newBuilder().addConjunction(conjunction).build();
    }

    /**
     * Requests only the name column and no extended attributes. It then reads column 0 of each row
     * in the first aggregate, keeping row order.
     */
    private List<String> names(QueryFilter filter) throws ErrorResponseException {
        QueryResponse response = QueryRunner.runQuery(store, filter, List.of(QueryProperty.FILEMETADATA_NAME),
                List.of());
        return response.getOutputAggregate(0).getTable().getRowList().stream()
                .map(row -> row.getColumn(0).getStringValue()).collect(Collectors.toList());
    }

    @Test
    void queryReturnsARowWithTheColumnsOfEachMatchingFile() throws Exception {
        // Both regular files match, a.txt before b.log, and the type predicate drops the docs
        // directory. The last list names color as the attribute behind the EXTENDED_ATTRIBUTE
        // column.
        QueryResponse response = QueryRunner.runQuery(store,
                filter(predicate(QueryProperty.FILEMETADATA_TYPE, Operator.STRING_EQUALS).addStringArg("FILE")),
                List.of(QueryProperty.FILEMETADATA_NAME, QueryProperty.FILEMETADATA_SIZE,
                        QueryProperty.FILEMETADATA_USER, QueryProperty.EXTENDED_ATTRIBUTE,
                        QueryProperty.DEVICE_REFERENCES, QueryProperty.FILEMETADATA_HAS_ERRORS),
                List.of("color"));

        assertEquals("files", response.getOutputAggregate(0).getName());
        List<AGGREGATES.TableRow> rows = response.getOutputAggregate(0).getTable().getRowList();
        assertEquals(2, rows.size());
        // Columns follow the requested property order. The user comes back as the stored bytes of
        // alice, device references as the list 3, 5, and has-errors as true.
        assertEquals(AGGREGATES.TableRow.newBuilder()
                .addColumn(AGGREGATES.TableColumn.newBuilder().setStringValue("a.txt"))
                .addColumn(AGGREGATES.TableColumn.newBuilder().setLongValue(100))
                .addColumn(AGGREGATES.TableColumn.newBuilder().setBytesValue(ByteString.copyFromUtf8("alice")))
                .addColumn(AGGREGATES.TableColumn.newBuilder().setStringValue("red"))
                .addColumn(AGGREGATES.TableColumn.newBuilder().addLongListValue(3).addLongListValue(5))
                .addColumn(AGGREGATES.TableColumn.newBuilder().setBoolValue(true)).build(), rows.get(0));
        // b.log has no color attribute, so its extended-attribute column is an empty default
        // column.
        assertEquals(AGGREGATES.TableColumn.getDefaultInstance(), rows.get(1).getColumn(3));
    }

    /**
     * Holds a family label, a predicate and the names expected in store order. toString returns
     * the label, so each parameterized run is named after its family.
     */
    record Case(String family, QueryPredicate.Builder predicate, List<String> matches) {
        @Override
        public String toString() {
            return family;
        }
    }

    static Stream<Case> operators() {
        // Size equal to 100, inverted, keeps docs (0) and b.log (2000). Regex b.b on the owner
        // matches bob, who owns docs and b.log. Inverted list membership excludes docs and a.txt.
        // Group staff holds for all three entries, so inverted equality leaves none. Device 5 or 7
        // hits a.txt and b.log. Not referencing 3 keeps docs, which has no layout, and b.log.
        return Stream.of(
                new Case("long", predicate(QueryProperty.FILEMETADATA_SIZE, Operator.LONG_LARGER_THAN).addLongArg(100),
                        List.of("b.log")),
                new Case("long inverted", predicate(QueryProperty.FILEMETADATA_SIZE, Operator.LONG_EQUALS)
                        .addLongArg(100).setInvert(true), List.of("docs", "b.log")),
                new Case("string glob", predicate(QueryProperty.FILEMETADATA_NAME, Operator.STRING_MATCHES_GLOB)
                        .addStringArg("*.{txt,pdf}"), List.of("a.txt")),
                new Case("string regex", predicate(QueryProperty.FILEMETADATA_USER, Operator.STRING_MATCHES_REGEX)
                        .addStringArg("b.b"), List.of("docs", "b.log")),
                new Case("string list inverted", predicate(QueryProperty.FILEMETADATA_NAME,
                        Operator.STRING_LIST_CONTAINS).addStringArg("docs").addStringArg("a.txt").setInvert(true),
                        List.of("b.log")),
                new Case("extended attribute", predicate(QueryProperty.EXTENDED_ATTRIBUTE, Operator.STRING_NOT_NULL)
                        .setPropertyName("color"), List.of("a.txt")),
                new Case("boolean", predicate(QueryProperty.FILEMETADATA_HAS_ERRORS, Operator.BOOLEAN_IS_TRUE),
                        List.of("a.txt")),
                new Case("byte string", predicate(QueryProperty.FILEMETADATA_GROUP, Operator.BYTESTRING_EQUALS)
                        .addStringArg("staff").setInvert(true), List.of()),
                new Case("device list", predicate(QueryProperty.DEVICE_REFERENCES, Operator.LONG_LIST_CONTAINS)
                        .addLongArg(5).addLongArg(7), List.of("a.txt", "b.log")),
                new Case("device inverted", predicate(QueryProperty.DEVICE_REFERENCES, Operator.LONG_LIST_CONTAINS)
                        .addLongArg(3).setInvert(true), List.of("docs", "b.log")),
                new Case("device layout", predicate(QueryProperty.DEVICE_REFERENCES, Operator.LONG_LIST_NOT_NULL),
                        List.of("a.txt", "b.log")),
                new Case("device ids", predicate(QueryProperty.DEVICE_REFERENCES,
                        Operator.OBSOLETE_HAS_REFERENCE_TO_DEVICE_IDS).addLongArg(7), List.of("b.log")));
    }

    @ParameterizedTest
    @MethodSource("operators")
    void eachOperatorFamilyMatchesAndMisses(Case c) throws Exception {
        // Compares the whole ordered list, so a case fails on a missed match and also on an extra
        // one.
        assertEquals(c.matches(), names(filter(c.predicate())));
    }

    @Test
    void unknownOperatorAndBadRegexAreRefused() {
        // A list operator applied to the scalar size property is refused as NOT_IMPLEMENTED.
        ErrorResponseException unknown = assertThrows(ErrorResponseException.class, () -> names(filter(
                predicate(QueryProperty.FILEMETADATA_SIZE, Operator.LONG_LIST_NOT_NULL))));
        assertEquals(RPC.ErrorType.NOT_IMPLEMENTED, unknown.getErrorType());
        // The unbalanced parenthesis makes the regex invalid, and this is reported as
        // INVALID_ARGUMENTS.
        ErrorResponseException regex = assertThrows(ErrorResponseException.class, () -> names(filter(
                predicate(QueryProperty.FILEMETADATA_NAME, Operator.STRING_MATCHES_REGEX).addStringArg("("))));
        assertEquals(RPC.ErrorType.INVALID_ARGUMENTS, regex.getErrorType());
    }

    @Test
    void filesQueryForAnUnknownUserReturnsNoRowsWithoutWalkingTheFiles() throws Exception {
        QueryPredicate.Builder file = predicate(QueryProperty.FILEMETADATA_TYPE, Operator.STRING_EQUALS)
                .addStringArg("FILE");
        // a walk would refuse the regex
        QueryPredicate.Builder badRegex = predicate(QueryProperty.FILEMETADATA_NAME, Operator.STRING_MATCHES_REGEX)
                .addStringArg("(");
        // No user named mallory exists, so the result is empty. The bad regex in the same
        // conjunction shows that no file's predicates were evaluated.
        assertEquals(List.of(), names(filter(file, predicate(QueryProperty.FILEMETADATA_USER, Operator.STRING_EQUALS)
                .addStringArg("mallory"), badRegex)));
        // The same holds for a group name the store does not contain.
        assertEquals(List.of(), names(filter(file, predicate(QueryProperty.FILEMETADATA_GROUP, Operator.STRING_EQUALS)
                .addStringArg("nogroup"), badRegex)));
        // A known owner takes the normal path and yields bob's only regular file.
        assertEquals(List.of("b.log"), names(filter(file, predicate(QueryProperty.FILEMETADATA_USER,
                Operator.STRING_EQUALS).addStringArg("bob"))));
    }

    @Test
    void tableStopsAtItsSizeLimit() throws Exception {
        // Caps the table at 20 bytes for this query only. The finally block clears the property so
        // that later tests see the default limit.
        System.setProperty("query.maxTableSizeBytes", "20");
        // An empty filter matches all three entries. Getting two names shows that the row crossing
        // the limit is still kept, and the walk stops after it.
        try {
            // a row of a name takes about 15 bytes, so the second row crosses the limit
            assertEquals(List.of("a.txt", "docs"), names(QueryFilter.getDefaultInstance()));
        } finally {
            System.clearProperty("query.maxTableSizeBytes");
        }
    }

    @Test
    void abortedTransactionIsAnInternalServerError() {
        // The transaction is closed before TransactionalFile reads through it. With that class's
        // assertions disabled, the read surfaces as INTERNAL_SERVER_ERROR.
        MetadataTransaction transaction = store.beginTransaction(store.getVolumeId(), IsolationLevel.NON_ISOLATED);
        TransactionalFile file = new TransactionalFile(1, transaction);
        transaction.close();
        ErrorResponseException error = assertThrows(ErrorResponseException.class, file::getFileAttributes);
        assertEquals(RPC.ErrorType.INTERNAL_SERVER_ERROR, error.getErrorType());
    }
}
