package com.peldavik.monitoring.rules;

public enum Severity {
    ERROR,
    WARNING,
    INFO
}
