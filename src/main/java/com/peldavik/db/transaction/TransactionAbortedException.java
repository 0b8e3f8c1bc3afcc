package com.peldavik.db.transaction;

/**
 * A read or write of a transaction that has ended.
 */
public class TransactionAbortedException extends Exception {

    /**
     * Checked, so each read must handle or pass on a closed transaction.
     */
    public TransactionAbortedException(String message) {
        super(message);
    }
}
