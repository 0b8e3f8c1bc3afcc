package com.peldavik.metadata.query;

import com.peldavik.proto.MRCQUERYRUNNER;

/**
 * Looks into query filters.
 */
class QueryPredicates {

    /**
     * @return a predicate on the property with the operator that every matching file meets: one
     *         that is not inverted, of a filter with a single conjunction; or null
     */
    static MRCQUERYRUNNER.QueryPredicate findPredicate(MRCQUERYRUNNER.QueryFilter filter,
                                                       MRCQUERYRUNNER.QueryProperty property,
                                                       MRCQUERYRUNNER.QueryPredicate.Operator operator) {
        // With zero or several conjunctions no single predicate must hold for every match, so none
        // is offered.
        if (filter.getConjunctionCount() != 1) {
            return null;
        }
        for (MRCQUERYRUNNER.QueryPredicate predicate : filter.getConjunction(0).getPredicateList()) {
            // An inverted predicate matches the files that fail it, so it cannot bound the result.
            if (predicate.getProperty() == property && predicate.getOperator() == operator
                    && !predicate.getInvert()) {
                return predicate;
            }
        }
        return null;
    }
}
