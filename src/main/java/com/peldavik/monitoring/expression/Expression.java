package com.peldavik.monitoring.expression;

import com.peldavik.monitoring.core.QualifiedValue;

import java.util.Map;

/**
 * A node of a query over the sampled metrics. Evaluation gives the values keyed by their
 * qualifying tags ("volume-uuid=v1"); a condition keeps only the entries for which it holds.
 */
public interface Expression {

    /**
     * Comparison applies a lone value under the empty key to every key.
     */
    Map<String, QualifiedValue> evaluate();

    void appendTo(StringBuilder sb);
}
