/*
 * Turns each audit event into one log line at level 6, tagged by its source, giving subject type,
 * id and message, with details in parentheses only when present.
 */
package com.peldavik.server.model;

import com.peldavik.foundation.logging.Logging;
import com.peldavik.proto.DIRDATAMODEL;
import com.peldavik.server.healthmanager.AuditSource;

/**
 * Writes audit events to the log.
 */
public class AuditSink {

    public void record(AuditSource source, String message, DIRDATAMODEL.AuditEvent.SubjectType subjectType,
                       String subjectId, String details) {
        Logging.logMessage(6, source, "Audit %s %s: %s%s", subjectType, subjectId, message,
                details == null ? "" : " (" + details + ")");
    }
}
