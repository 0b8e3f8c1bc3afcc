package com.peldavik.metadata.store;

/**
 * How a transaction sees the changes made while it is open.
 */
public enum IsolationLevel {
    /** Reads see every change as soon as it is made. */
    NON_ISOLATED
}
