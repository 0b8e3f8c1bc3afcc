/*
 * Decides whether a file satisfies a query filter in disjunctive normal form. The filter is a list
 * of conjunctions, each a list of predicates, and a file matches when every predicate of at least
 * one conjunction holds. matches drives the loops and evaluatePredicate dispatches on the operator
 * to one evaluator per value kind. The evaluators read values through QueryContext within the
 * given MetadataTransaction, or inspect the device ids in the file layout directly. The cache maps
 * persist across matches calls, so a single evaluator reused for many files compiles each glob,
 * regex or device set once.
 */
package com.peldavik.metadata.query;

import com.google.protobuf.ByteString;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.metadata.store.MetadataTransaction;
import com.peldavik.proto.MRCDATAMODEL;
import com.peldavik.proto.MRCQUERYRUNNER;
import com.peldavik.proto.RPC;
import lombok.SneakyThrows;

import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Applies query filters to files. Compiled globs, regular expressions and device id sets are
 * cached per predicate.
 */
class QueryFilterEvaluator {
    private final MRCQUERYRUNNER.QueryFilter filter;
    private final QueryContext context;

    /**
     * Keys are protobuf predicate messages, which compare by value, so equal predicates in
     * different conjunctions share one cached entry.
     */
    private Map<MRCQUERYRUNNER.QueryPredicate, PathMatcher> pathMatchers;
    private Map<MRCQUERYRUNNER.QueryPredicate, Pattern> patterns;

    private Map<MRCQUERYRUNNER.QueryPredicate, BitSet> bitSets;

    QueryFilterEvaluator(MRCQUERYRUNNER.QueryFilter filter, QueryContext context) {
        this.filter = filter;
        this.context = context;
        this.pathMatchers = new HashMap<>();
        this.patterns = new HashMap<>();
        this.bitSets = new HashMap<>();
    }

    /**
     * A conjunction stops at its first false predicate, so later predicates, including ones that
     * would throw, are not evaluated. Example: for (A and B) or C with A true and B false, the
     * first conjunction fails and C decides.
     */
    boolean matches(FileHandle fH, MetadataTransaction mtxn) {
        for (MRCQUERYRUNNER.QueryConjunction conjunction : filter.getConjunctionList()) {
            boolean result = true;
            assert (conjunction.getPredicateCount() >= 1) : filter;
            for (MRCQUERYRUNNER.QueryPredicate predicate : conjunction.getPredicateList()) {
                result = evaluatePredicate(predicate, fH, mtxn);
                if (!result)
                    break;
            }
            if (result)
                return true;
        }
        // Reached only when no conjunction held. A filter with no conjunctions matches every file,
        // while a non-empty filter whose conjunctions all failed matches none.
        return filter.getConjunctionCount() == 0;
    }

    /**
     * SneakyThrows lets the checked ErrorResponseException from the evaluators and the default
     * branch propagate without a throws clause, so callers of matches can receive it undeclared.
     */
    @SneakyThrows
    private boolean evaluatePredicate(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH,
                                      MetadataTransaction mtxn) {
        switch (predicate.getOperator()) {
            case LONG_NOT_NULL:
            case LONG_EQUALS:
                return evaluateLong(predicate, fH);
            case LONG_LIST_CONTAINS:
            case LONG_LIST_NOT_NULL:
                return evaluateLongList(predicate, fH);
            case LONG_LARGER_THAN:
                return evaluateLongLargerThan(predicate, fH);
            case LONG_SMALLER_THAN:
                return evaluateLongSmallerThan(predicate, fH);
            case STRING_MATCHES_GLOB:
                return evaluateGlob(predicate, fH, mtxn);
            case STRING_NOT_NULL:
            case STRING_EQUALS:
                return evaluateString(predicate, fH, mtxn);
            case STRING_MATCHES_REGEX:
                return evaluateRegex(predicate, fH, mtxn);
            case STRING_LIST_CONTAINS:
                return evaluateStringList(predicate, fH, mtxn);
            case BOOLEAN_NOT_NULL:
            case BOOLEAN_IS_TRUE:
                return evaluateBoolean(predicate, fH, mtxn);
            case BYTESTRING_NOT_NULL:
            case BYTESTRING_EQUALS:
                return evaluateByteString(predicate, fH, mtxn);
            case OBSOLETE_HAS_REFERENCE_TO_DEVICE_IDS:
                return evaluateDeviceIdsReference(predicate, fH);
            // Operators without a branch here fail with NOT_IMPLEMENTED rather than quietly not
            // matching.
            default:
                throw new ErrorResponseException(RPC.ErrorType.NOT_IMPLEMENTED,
                                                 "Not implemented: " + predicate.getOperator());
        }
    }

    private boolean evaluateBoolean(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH,
                                    MetadataTransaction mtxn) throws ErrorResponseException {
        Boolean actualValue = context.getBooleanValue(predicate.getProperty(), fH, mtxn);
        // The NOT_NULL operators return presence XOR invert, so with invert set a missing value
        // yields true.
        if (predicate.getOperator() == MRCQUERYRUNNER.QueryPredicate.Operator.BOOLEAN_NOT_NULL) {
            return (actualValue != null) ^ predicate.getInvert();
        }
        // For BOOLEAN_IS_TRUE a missing value fails whether or not invert is set. Example: with
        // invert true, a false value gives true and a null gives false.
        if (actualValue == null)
            return false;
        return actualValue ^ predicate.getInvert();
    }

    private boolean evaluateString(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH,
                                   MetadataTransaction mtxn) {
        String actualValue = context.getStringValue(predicate.getProperty(), predicate.getPropertyName(), fH,
                                                 mtxn);
        if (predicate.getOperator() == MRCQUERYRUNNER.QueryPredicate.Operator.STRING_NOT_NULL) {
            return (actualValue != null) ^ predicate.getInvert();
        }
        if (actualValue == null)
            return false;
        // Only the first string argument is used, and String.equals makes the comparison
        // case-sensitive.
        final String expectedValue = predicate.getStringArg(0);
        return actualValue.equals(expectedValue) ^ predicate.getInvert();
    }

    private boolean evaluateByteString(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH,
                                       MetadataTransaction mtxn) {
        ByteString bytes = context.getByteStringValue(predicate.getProperty(), fH, mtxn);
        if (predicate.getOperator() == MRCQUERYRUNNER.QueryPredicate.Operator.BYTESTRING_NOT_NULL) {
            return (bytes != null) ^ predicate.getInvert();
        }
        if (bytes == null)
            return false;
        // The expected value is the first string argument as protobuf's UTF-8 bytes, compared byte
        // for byte with the property's value.
        final ByteString expected = predicate.getStringArgBytes(0);
        return bytes.equals(expected) ^ predicate.getInvert();
    }

    private boolean evaluateGlob(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH,
                                 MetadataTransaction mtxn) {
        String actualValue = context.getStringValue(predicate.getProperty(), predicate.getPropertyName(), fH,
                                                 mtxn);
        if (actualValue == null)
             return false;
        PathMatcher matcher = pathMatchers.get(predicate);
        if (matcher == null) {
            final String glob = predicate.getStringArg(0);
            // The glob: prefix selects the platform glob syntax, in which * does not cross
            // directory separators: "*.txt" matches "a.txt" but not "d/a.txt".
            matcher = FileSystems.getDefault().getPathMatcher("glob:" + glob);
            pathMatchers.put(predicate, matcher);
        }
        // The value is turned into a Path on the default file system, so matching follows that
        // platform's path rules.
        return matcher.matches(Path.of(actualValue)) ^ predicate.getInvert();
    }

    private boolean evaluateRegex(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH,
                                  MetadataTransaction mtxn) throws ErrorResponseException {
        String actualValue = context.getStringValue(predicate.getProperty(), predicate.getPropertyName(), fH,
                                                 mtxn);
        if (actualValue == null)
            return false;
        Pattern p = patterns.get(predicate);
        // A syntax error is reported as INVALID_ARGUMENTS and nothing is cached, so each later
        // file with this predicate compiles the regex again and fails again.
        if (p == null) {
            try {
                p = Pattern.compile(predicate.getStringArg(0));
            } catch (PatternSyntaxException e) {
                throw new ErrorResponseException(RPC.ErrorType.INVALID_ARGUMENTS,
                                                 "Invalid regex for expression on '%s': %s",
                                                 predicate.getPropertyName(), e.getMessage());
            }
            patterns.put(predicate, p);
        }
        // matches() requires the whole value to match: the regex "a.c" matches "abc" but not
        // "xabcx".
        return p.matcher(actualValue).matches() ^ predicate.getInvert();
    }

    private boolean evaluateStringList(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH,
                                       MetadataTransaction mtxn) {
        final String actualValue = context.getStringValue(predicate.getProperty(), predicate.getPropertyName(), fH,
                                             mtxn);
        if (actualValue == null)
             return false;
        // True when the value equals any of the string arguments; an empty argument list never
        // matches unless inverted.
        return predicate.getStringArgList().contains(actualValue) ^ predicate.getInvert();
    }

    private boolean evaluateLong(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH) {
        final Long actualValue = context.getLongValue(predicate.getProperty(),
                                                    predicate.getPropertyName(), fH);
        if (predicate.getOperator() == MRCQUERYRUNNER.QueryPredicate.Operator.LONG_NOT_NULL) {
            return (actualValue != null) ^ predicate.getInvert();
        }
        if (actualValue == null)
            return false;
        // Only the first long argument is used; the boxed actual value is unboxed, so the
        // comparison is by value.
        final long expectedValue = predicate.getLongArg(0);
        return (actualValue == expectedValue) ^ predicate.getInvert();
    }

    private boolean evaluateLongList(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH)
            throws ErrorResponseException{
        // LONG_LIST_NOT_NULL only checks whether the file has a layout, and only for
        // DEVICE_REFERENCES.
        if (predicate.getOperator() == MRCQUERYRUNNER.QueryPredicate.Operator.LONG_LIST_NOT_NULL) {
            switch (predicate.getProperty()) {
                case DEVICE_REFERENCES:
                    return hasFileLayout(fH);
                default:
                    throw new ErrorResponseException(RPC.ErrorType.NOT_IMPLEMENTED,
                                                     "Unknown long list property not null " +
                                                             predicate.getProperty());
            }
        }
        // A single argument is checked by scanning the layout's id lists. Two or more arguments,
        // or none, go through a BitSet, so each device id costs one bit lookup. With no arguments
        // the set is empty and the result equals the invert flag.
        if (predicate.getLongArgCount() == 1) {
            switch (predicate.getProperty()) {
                case DEVICE_REFERENCES:
                    return containsDevice(predicate.getLongArg(0), fH) ^ predicate.getInvert();
                default:
                    throw new ErrorResponseException(RPC.ErrorType.NOT_IMPLEMENTED,
                                                     "Unknown long list property eval " +
                                                             predicate.getProperty());
            }
        } else {
            BitSet deviceSet = bitSets.get(predicate);
            if (deviceSet == null) {
                // The initial size of 1000 bits is only a hint, because set grows the BitSet for
                // larger ids. Each id is narrowed to int, the index type BitSet takes.
                deviceSet = new BitSet(1000);
                for (Long l : predicate.getLongArgList())
                    deviceSet.set(l.intValue());
                bitSets.put(predicate, deviceSet);
            }
            switch (predicate.getProperty()) {
                case DEVICE_REFERENCES:
                    return anyDeviceInSet(fH, deviceSet) ^ predicate.getInvert();
                default:
                    throw new ErrorResponseException(RPC.ErrorType.NOT_IMPLEMENTED,
                                                     "Unknown long list property eval " +
                                                             predicate.getProperty());
            }
        }
    }

    private boolean evaluateLongSmallerThan(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH) {
        final Long actualValue = context.getLongValue(predicate.getProperty(),
                                                    predicate.getPropertyName(), fH);
        // A missing value fails even when inverted, unlike a value that is merely out of range.
        if (actualValue == null)
            return false;
        // The test is strict: with limit 10, a value of 10 fails, and passes only with invert.
        final Long limit = predicate.getLongArg(0);
        return (actualValue < limit) ^ predicate.getInvert();
    }

    private boolean evaluateLongLargerThan(MRCQUERYRUNNER.QueryPredicate predicate, FileHandle fH) {
        final Long actualValue = context.getLongValue(predicate.getProperty(),
                                                    predicate.getPropertyName(), fH);
        if (actualValue == null)
            return false;
        final Long limit = predicate.getLongArg(0);
        // Strictly greater; a value equal to the limit fails unless inverted.
        return (actualValue > limit) ^ predicate.getInvert();
    }

    private boolean hasFileLayout(FileHandle fH) throws ErrorResponseException {
        // True when the metadata holds any layout, even one with no segments.
        return fH.getFileMetadata().getFileLayout() != null;
    }

    private boolean anyDeviceInSet(FileHandle fH, BitSet deviceSet) throws ErrorResponseException {
        // Walks each segment's stripe list of replica sets and returns on the first device id
        // whose bit is set. Ids are cast to int to index the set, the same way the set was filled.
        final MRCDATAMODEL.FileLayout fileLayout = fH.getFileMetadata().getFileLayout();
        if (fileLayout == null)
            return false;

        for (MRCDATAMODEL.Segment s : fileLayout.getSegmentList()) {
            for (MRCDATAMODEL.ReplicaSet set : s.getStripeList()) {
                for (long deviceId : set.getDeviceIdList()) {
                    if (deviceSet.get((int)deviceId))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Same walk as anyDeviceInSet, but each replica set's id list is searched for one id; deviceId
     * is boxed, so List.contains compares by value.
     */
    private boolean containsDevice(long deviceId, FileHandle fH) throws ErrorResponseException {
        final MRCDATAMODEL.FileLayout fileLayout = fH.getFileMetadata().getFileLayout();
        if (fileLayout == null)
            return false;

        for (MRCDATAMODEL.Segment s : fileLayout.getSegmentList()) {
            for (MRCDATAMODEL.ReplicaSet set : s.getStripeList()) {
                if (set.getDeviceIdList().contains(deviceId))
                    return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other device checks, a file without a layout yields false even when inverted.
     * With a layout, a match on any listed id yields !invert and no match yields invert. Example:
     * with invert true and ids {5}, a layout that references 5 gives false.
     */
    private boolean evaluateDeviceIdsReference(MRCQUERYRUNNER.QueryPredicate predicate,
                                               FileHandle fH)
            throws ErrorResponseException{
        final MRCDATAMODEL.FileLayout fileLayout = fH.getFileMetadata().getFileLayout();
        if (fileLayout == null)
            return false;
        for (MRCDATAMODEL.Segment s : fileLayout.getSegmentList())
            for (MRCDATAMODEL.ReplicaSet set : s.getStripeList())
                for (long id : set.getDeviceIdList())
                    if (predicate.getLongArgList().contains(id))
                        return !predicate.getInvert();
        return false ^ predicate.getInvert();
    }
}
