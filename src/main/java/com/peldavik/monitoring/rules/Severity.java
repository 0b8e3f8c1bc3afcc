package com.peldavik.monitoring.rules;

/**
 * How urgent an alert is; its log level follows.
 */
public enum Severity {
    /**
     * A lower log level means a more urgent alert, so ERROR at 3 ranks above INFO at 6.
     */
    ERROR(3),
    WARNING(4),
    INFO(6);

    private final int logLevel;

    Severity(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
