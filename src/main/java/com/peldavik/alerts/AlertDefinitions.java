/*
 * Builds a fixed catalogue of monitoring alerts and, on request, registers each one with an alert
 * manager and a rule engine. A static initializer fills one immutable list with AlertDefinition
 * objects once, when the class is first initialized. registerAlerts then walks that list in order
 * and makes two registrations per entry: a ConfigurableAlert carrying the entry's texts, severity,
 * enabled flag and categories, and a rule that ties the entry's condition type, thresholds and
 * metric path to the same id. The list is the only state; every caller shares it and nothing
 * changes it after initialization.
 */
package com.peldavik.alerts;

import com.google.common.collect.ImmutableList;
import com.peldavik.foundation.ErrorResponseException;
import com.peldavik.monitoring.alert.AlertManager;
import com.peldavik.alert.ConfigurableAlert;
import com.peldavik.monitoring.rules.RuleEngine;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import static com.peldavik.monitoring.alert.AlertConditionType.ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_COUNTER_RATE_GREATER_VALUE_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_COUNTER_RATE_GREATER_ZERO_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_GAUGE_VALUE_EQUALS_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_GAUGE_VALUE_GREATER_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_GAUGE_VALUE_GREATER_ZERO_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_GAUGE_VALUE_SMALLER_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_GAUGE_VALUE_SMALLER_ZERO_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.ANY_TIMESTAMP_MILLIS_AGE_GREATER_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.GLOBAL_GAUGE_VALUE_EQUALS_ALERT;
import static com.peldavik.monitoring.alert.AlertConditionType.GLOBAL_GAUGE_VALUE_GREATER_VALUE_ALERT;
import static com.peldavik.monitoring.rules.Severity.ERROR;
import static com.peldavik.monitoring.rules.Severity.INFO;
import static com.peldavik.monitoring.rules.Severity.WARNING;

/**
 * All members are static, so callers use the class without creating an instance. Adding an alert
 * means adding one more AlertDefinition to the list built in the static block. registerAlerts
 * reads only that list, so a new entry is registered with no other change here. Entries are
 * registered in list order, so an entry's place in the list decides when it is registered relative
 * to the others.
 */
public class AlertDefinitions {
    /**
     * These key strings are passed as the trailing arguments of the AlertDefinition constructor
     * calls below, one to three per entry. Each value also appears as a placeholder name in the
     * message texts, as in %(service-uuid)s or %(hostname)s. This one is the most common trailing
     * key; it comes last in the five kernel-log entries that pass hostnameKey twice, and it is the
     * only key for most service-level entries.
     */
    private static final String serviceUuidKey = "service-uuid";
    /**
     * Sole trailing key for most device-level entries, such as the life-left, I/O timeout and ext4
     * error entries. It also precedes dbKey in the one database entry.
     */
    private static final String deviceIdKey = "device-id";
    /**
     * Used by a single entry, the database disk-space one, where it follows deviceIdKey as the
     * second of two trailing keys.
     */
    private static final String dbKey = "db";
    /**
     * Sole trailing key for the client entries, whether their condition type is
     * ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT or a gauge type. It also comes last, after two
     * externalLocationIdKey arguments, in the connect-error and SSL-error entries.
     */
    private static final String clientUuidKey = "client-uuid";
    /**
     * Passed twice, followed by serviceUuidKey, in the five kernel-log entries that use
     * ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF. It is passed alone in the kernel memory
     * corruption entry.
     */
    private static final String hostnameKey = "hostname";
    /**
     * Sole trailing key for the three volume entries: the outdated schema, the unsupported schema
     * and the mirror age check.
     */
    private static final String volumeUuidKey = "volume-uuid";
    /**
     * Passed twice in each of the four external location entries. Two of them add clientUuidKey as
     * a third key. The device-group entry uses the literal "tags" rather than a constant from this
     * group.
     */
    private static final String externalLocationIdKey = "external-location-id";
    /**
     * Declared with the raw List type, so elements come out as Object and registerAlerts must cast
     * them to AlertDefinition. A wrong element type would therefore fail only at registration,
     * with ClassCastException, not at compile time. Being final, it is assigned exactly once, in
     * the static block. Threshold strings inside it are computed at that point. For example, 3 *
     * 24 * 60 * 60 * 1000 is evaluated in int arithmetic as 259,200,000 before Long.toString
     * widens it, and 24 * 60 * 60 * 1000 gives 86,400,000. Both are below Integer.MAX_VALUE
     * (2,147,483,647), but a factor of 25 days would give 2,160,000,000 and wrap before widening.
     */
    private static final List alertDefinitions;

    static {
        // Each entry passes its arguments in this order: an enabled flag, a Severity, a
        // slash-separated id, three texts, a condition type, an optional singleton list of
        // threshold strings, a metric path starting with "/", and then the trailing keys. In this
        // list the types that compare against a value (SMALLER, GREATER, GREATER_VALUE, EQUALS,
        // AGE_GREATER) always pass a threshold list; the ZERO and MAX_OF types never do.
        // ImmutableList.of throws NullPointerException on a null element and keeps insertion
        // order. If it or a constructor throws here, the first use of the class fails with
        // ExceptionInInitializerError.
        alertDefinitions = ImmutableList.of(
         new AlertDefinition(true,
                             ERROR,
                             "service/hardware_memory_errors",
                             "Alert when the kernel reports hardware memory errors (ECC).",
                             "Please replace faulty DIMMs as soon as possible.",
                             "The kernel on %(hostname)s reports ECC memory errors.",
                             ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF,
                             "/device/kernel/memory_error",
                             hostnameKey,
                             hostnameKey,
                             serviceUuidKey),
         new AlertDefinition(true,
                             WARNING,
                             "service/hardware_errors",
                             "Alert when the kernel warns about hardware errors.",
                             "Please analyze and fix asap.",
                             "The kernel on %(hostname)s reports hardware errors.",
                             ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF,
                             "/device/kernel/hardware_error_warning",
                             hostnameKey,
                             hostnameKey,
                             serviceUuidKey),
        new AlertDefinition(true,
                            ERROR,
                            "service/oom_death",
                            "Alert when kernel reports that it killed a service for exceeding memory limits.",
                            "Please extend the memory limit for the cgroup of the service (via " +
                                "systemd MemoryLimit=) or lower the service's heap and buffer limit.",
                            "The kernel on %(hostname)s reports that it had to kill a service for " +
                                "exceeding memory limits (oom killer).",
                            ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF,
                            "/kernel/oom_killed_java_error",
                            hostnameKey,
                            hostnameKey,
                            serviceUuidKey
                            ),
        new AlertDefinition(true,
                            WARNING,
                            "system/network_interface_flapping",
                            "Alert when link down errors are found in the kernel log.",
                            "Check kernel logs of the host %(hostname)s to identify the interface.",
                            "The kernel on host %(hostname)s has reported link down errors.",
                            ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF,
                            "/kernel/link_down_error",
                            hostnameKey,
                            hostnameKey,
                            serviceUuidKey
                            ),
        new AlertDefinition(true,
                            WARNING,
                            "service/hardware_device_resets",
                            "Alert when the kernel reports hardware device resets.",
                            "Please review the kernel log for fault hardware and replace it.",
                            "The kernel on %(hostname)s reports device resets.",
                            ANY_COUNTER_RATE_GREATER_ZERO_ALERT_MAX_OF,
                            "/device/kernel/device_reset",
                            hostnameKey,
                            hostnameKey,
                            serviceUuidKey),
         new AlertDefinition(true,
                             WARNING,
                             "device/reaches_end_of_life",
                             "Alert when a device signals that less than %(0)s%% of its expected life time is left.",
                             "Please plan to replace the device in due time.",
                             "The device %(device-id)s on %(hostname)s reports that it has less than %(0)s%% life left. " +
                                 "While some devices may live beyond their expected lifetime, you should plan to replace it in due time to " +
                                 "not risk data loss due to a decreasing MTBF.",
                             ANY_GAUGE_VALUE_SMALLER_ALERT,
                             Collections.singletonList("20"),
                             "/device/smart/device_life_left",
                             deviceIdKey),
         new AlertDefinition(true,
                             WARNING,
                             "device/lifetime_used",
                             "Alert when a device signals that more than %(0)s%% of its expected life time is used.",
                             "Please plan to replace the device in due time.",
                             "The device %(device-id)s on %(hostname)s reports that more than %(0)s%% of its life time is used. " +
                                     "While some devices may live beyond their expected lifetime, you should plan to replace it in due time to " +
                                     "not risk data loss due to a decreasing MTBF.",
                             ANY_GAUGE_VALUE_GREATER_ALERT,
                             Collections.singletonList("80"),
                             "/device/smart/nvme_percentage_used",
                             deviceIdKey),
         new AlertDefinition(true,
                             INFO,
                             "device/nvme_io_timeout",
                             "Alert when an NVMe device reports I/O timeouts.",
                             "Replace the device if there are other indications that the device is defective. " +
                               "Consult with the vendor if you need to update its firmware. " +
                               "Try changing the TRIM method from discard to periodic fstrim (Acme device setting).",
                             "The device %(device-id)s on %(hostname)s reports NVMe I/O timeouts (see kernel log). " +
                               "This affects performance and may lead to detecting the device as defective. " +
                               "The drive may actually be defective, or the reason may be a kernel driver or firmware bug.",
                             ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                             "/device/kernel/nvme_io_timeout_warning",
                             deviceIdKey),
        new AlertDefinition(true,
                            INFO,
                            "device/device_io_timeout",
                            "Alert when a device reports I/O timeouts.",
                            "Replace the device if there are other indications that the device is defective. " +
                                    "Consult with the vendor if you need to update its firmware. " +
                                    "Try changing the TRIM method from discard to periodic fstrim (Acme device setting).",
                            "The device %(device-id)s on %(hostname)s reports I/O timeouts (see kernel log). " +
                                    "This affects performance and may lead to detecting the device as defective. " +
                                    "The drive may actually be defective, or the reason may be a kernel driver or firmware bug.",
                            ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                            "/device/kernel/device_io_timeout_warning",
                            deviceIdKey),
        new AlertDefinition(true,
                            WARNING,
                            "device/emergency_full",
                            "Alert when a device rejects write operations because it is too full.",
                            "Make sure the Health Manager's rebalance policy is enabled and effective. " +
                                    "If there is not enough capacity within placement restrictions, add capacity " +
                                    "or delete or move data.",
                            "The device %(device-id)s on %(hostname)s rejects write operations because it is about to run out of capacity. " +
                                    "This is done to protect data integrity, but may lead to errors in maintenance tasks and applications.",
                            ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                            "/device/considered_full",
                            deviceIdKey),
         new AlertDefinition(true,
                             WARNING,
                             "service/limited_by_memory",
                             "Alert when a service's configured buffer memory is limiting I/O performance.",
                             "Increase the service's buffer memory via MAX_BUFFER_<servicetype> (systemctl edit acme-<servicetype>) and restart it (systemctl restart ...).",
                             "The I/O performance of service %(service-uuid)s on %(hostname)s I/O performance is limited by its configured buffer memory limit.",
                             ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                             "/rpc_server/total_global_blocked_connections",
                             serviceUuidKey),
        new AlertDefinition(true,
                            INFO,
                            "service/high_page_fault_rate",
                            "Alert when service performance is limited by usable RAM.",
                            "Increase the service's cgroup size (if any) through MemoryMax= (systemctl edit ...), " +
                                "lower the heap or buffer reservation, or install more RAM. " +
                                "For more details, check the service's log at startup.",
                            "The service %(service-uuid)s on %(hostname)s reports a high page fault rate. Its performance is limited by usable RAM.",
                            ANY_COUNTER_RATE_GREATER_VALUE_ALERT,
                            Collections.singletonList("1000"),
                            "/service/major_page_fault_count",
                            serviceUuidKey),
            new AlertDefinition(true,
                                WARNING,
                                "service/cgroup_limit_too_small",
                                "Alert when service performance or availability may be limited by its memory settings.",
                                "Increase the service's cgroup size (if any) through MemoryMax= (systemctl edit ...), " +
                                        "lower the heap or buffer reservation, or install more RAM. " +
                                        "For more details, check the service's log at startup.",
                                "The service %(service-uuid)s on %(hostname)s configured memory limits (heap and buffer) " +
                                        "leave only little room for the kernel page cache. This may limit its performance " +
                                        "and risk it being killed by the kernel OOM killer.",
                                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                                "/memory/cgroup_limit_too_small",
                                serviceUuidKey),
            new AlertDefinition(true,
                                INFO,
                                "service/page_cache_too_small",
                                "Alert when service performance or availability may be limited by its memory settings.",
                                "Increase the service's cgroup size (if any) through MemoryMax= (systemctl edit ...), " +
                                    "lower the heap or buffer reservation, or install more RAM. " +
                                    "For more details, check the service's log at startup.",
                                "The service %(service-uuid)s on %(hostname)s configured memory limits (heap and buffer) " +
                                    "leave only little room for the kernel page cache. This may limit its performance " +
                                    "and risk it being killed by the kernel OOM killer.",
                                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                                "/memory/page_cache_too_small",
                                serviceUuidKey),
        new AlertDefinition(
                true,
                INFO,
                "network/packet_reordering",
                "Alert when network observes packet reordering.",
                "Please check your network setup for sources of packet reordering, in particular any bonding configuration.",
                "The service %(service-uuid)s observes reordered packets. This may result in degraded performance.",
                ANY_COUNTER_RATE_GREATER_VALUE_ALERT,
                Collections.singletonList("10"),
                "/network/tcp/reordered_packets",
                serviceUuidKey),
        new AlertDefinition(
                true,
                WARNING,
                "device/corrupted_data_received",
                "Alert when a device receives corrupted data for writing (invalid checksum).",
                "Check your network connections for transmission errors.",
                "Device %(device-id)s on %(hostname)s received corrupted data (invalid checksum).",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/osd/storage/wrong_crc_received",
                deviceIdKey),
        new AlertDefinition(
                true,
                INFO,
                "client/has_observed_ec_rmw_cycles",
                "Alert when a client observes read-modify-write cycles for erasure coded writes.",
                "For optimal performance, use replication (instead of erasure coding) for " +
                        "this file type.",
                "Client %(client-uuid)s on %(hostname)s has observed read-modify-write cycles " +
                        "for erasure coded writes. The application may show degraded performance.",
                ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/client/erasure_coding/rmw_on_coding_row",
                clientUuidKey
                ),
        new AlertDefinition(
                true,
                INFO,
                "client/is_blocked_waiting_for_ec_lease",
                "Alert when a client is blocked waiting for a lease of an erasure coded file",
                "For optimal performance, use replication (instead of erasure coding) for " +
                        "this file type.",
                "Client %(client-uuid)s on %(hostname)s is blocked waiting for a lease of " +
                        "an erasure coded file. The application may show degraded performance.",
                ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/client/erasure_coding/blocked_waiting_for_lease",
                clientUuidKey
                ),
        new AlertDefinition(
                false, // enabled
                INFO,
                "client/has_connections_with_high_rtt",
                "Alert when a client observes a high Round Trip Time in TCP connection statistics.",
                "This can be a hint that your network has a high delay at some points.",
                "Client %(client-uuid)s on %(hostname)s has observed high Round Trip Times on " +
                        "TCP connections. The client may show degraded performance.",
                ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/rpc_client/targets_with_high_rtt_count",
                clientUuidKey
                ),
        new AlertDefinition(
                true, // enabled
                WARNING,
                "client/has_volume_name_conflicts",
                "Alert when multi-volume clients have access to several tenants with duplicate volume names.",
                "Check the tenant configuration and consider using tenant level mounts or rename the volumes.",
                "Client %(client-uuid)s on %(hostname)s cannot mount all volumes it has access"
                        + " to due to name conflicts.",
                ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/client/volume_list/name_conflict",
                clientUuidKey
                ),
        new AlertDefinition(
                true, // enabled
                INFO,
                "client/failed_to_upload_minidump",
                "Alert when client fails to upload crash dumps to Acme.",
                "Check firewall and routing on the host.",
                "Client %(client-uuid)s on %(hostname)s failed to upload minidumps to Acme.",
                ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/client/minidumps/upload_failed",
                clientUuidKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "client/hanging_operations",
                "Alert when a client has hanging filesystem operations.",
                "Make sure all services and devices are available. Check the client's log for further details.",
                "Client %(client-uuid)s on %(hostname)s has filesystem operations that have not " +
                        "made progress for a while. I/O will likely seem to hang.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/client/filesystem_operations/current_hanging_operations",
                clientUuidKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "system/health_degraded",
                "Alert if system health is degraded.",
                "Check the System Health section of the dashboard for guidance on "
                        + "which devices and services to investigate.",
                "System health is degraded. This may be the reason for current or future service interruption.",
                GLOBAL_GAUGE_VALUE_EQUALS_ALERT,
                Collections.singletonList("2"),
                "/health_manager/system_health",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "system/catchup_overdue",
                "Alert when a device catch-up has not been successful for a while.",
                "Make sure the Health Manager's device catch-up policy is enabled. Make sure "
                        + "catch-up tasks finish successfully. Review the log of the primary Registry "
                        + "for frequent service unavailability.",
                "There are devices that could not be handled by a catch-up task for a longer period "
                        + "of time.",
                GLOBAL_GAUGE_VALUE_GREATER_VALUE_ALERT,
                Collections.singletonList(Long.toString(3 * 24 * 60 * 60 * 1000)),
                "/health_manager/catchup_longest_due",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                INFO,
                "network/service_closed_due_tcp_ping",
                "Alert when a service closes TCP connections that fail to transmit data.",
                "There were TCP connections that were neither transmitting data nor raising any error." +
                        "Unless it only happens in the context of service restarts, " +
                        "this indicates problems with the TCP or network stack and a full " +
                        "network test is strongly recommended. Please refer to the section 'Troubleshooting "
                        + "Network Problems' in the Knowledge Base of the Acme documentation "
                        + "for suggestions on how to proceed.",
                "The service %(service-uuid)s on %(hostname)s closed TCP connections that were " +
                        "no longer able to transmit data.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/rpc_client/close_connected_due_to_missing_keep_alive",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                INFO,
                "network/client_closed_due_tcp_ping",
                "Alert when a client closes TCP connections that fail to transmit data.",
                "There were TCP connections that were neither transmitting data nor raising any error. " +
                        "Unless it happens only in context of service restarts, this indicates problems " +
                        "with the TCP or network stack and a full network test is strongly recommended. Please refer to the " +
                        "section 'Troubleshooting Network Problems' in the Knowledge Base " +
                        "of the Acme documentation for suggestions on how to proceed.",
                "The client %(client-uuid)s on %(hostname)s closed TCP connections that were " +
                        "no longer able to transmit data.",
                ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/rpc_client/close_due_to_missing_keep_alive",
                clientUuidKey
                ),
        new AlertDefinition(
                true,
                ERROR,
                "server/ntp_clock_not_synchronized",
                "Alert if either chrony nor ntpd signals unsynchronized system clock.",
                "Check synchronization status of your ntp client ('ntpstat'/'chronyc tracking')."
                        + " Wait for initial synchronization, check network, NTP source or clock hardware.",
                "NTP daemon (chronyd or ntpd) on host %(hostname)s signals unsynchronized system clock.",
                ANY_GAUGE_VALUE_EQUALS_ALERT,
                Collections.singletonList("1"),
                "/server/ntp/status",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                ERROR,
                "server/ntp_clock_inaccurate",
                "Alert if either chrony nor ntpd signals system clock exceeds 50 ms difference.",
                "Check synchronization status of your ntp client ('ntpstat'/'chronyc tracking')."
                        + " Wait for initial synchronization, check network, NTP source or clock hardware.",
                "NTP daemon (chronyd or ntpd) on host %(hostname)s signals system clock difference over 50 ms",
                ANY_GAUGE_VALUE_GREATER_ALERT,
                Collections.singletonList("50"),
                "/server/ntp/time_diff",
                serviceUuidKey
        ),
        new AlertDefinition(
                true,
                ERROR,
                "server/clocks_ouf_of_sync",
                "Alert when a service observes indications for out-of-sync clocks.",
                "Retrieve the sender of the message from the service's log and verify "
                        + "the clocks of sender and receiver. Shut down all services on "
                        + "hosts that are potentially affected until clocks are in sync again.",
                "The service %(service-uuid)s on %(hostname)s observes messages with timestamps "
                        + "from the future. Unsynchronized clocks may lead to data corruption.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/flease/timestamp_from_the_future",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                ERROR,
                "server/clock_not_monotonic",
                "Alert when a service observes that the clock on the host is going backwards.",
                "Shutdown all services on the host, and restart only after the clock is in sync again.",
                "The service %(service-uuid)s on %(hostname)s observes that the host's clock is "
                        + "going backwards. Unsynchronized clocks may lead to data corruption.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/timer/clock_not_monotonic",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "system/policy_rule_ignored_due_to_licensing",
                "Alert when a policy rule us ignored due to the use of unlicensed features",
                "Check your policy rules for use of unlicensed features.",
                "A policy rule has been ignored because it configures an unlicensed feature.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/policy_engine/policy_rule_not_licensed",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "service/no_service_authentication_configured",
                "Alert when a service has no service authentication configured.",
                "Configure trusted service networks in the Configuration tab, or set up certificates. "
                    + "Then restart this service.",
                "The service %(service-uuid)s on %(hostname)s does not perform service authentication. "
                    + "This enables unauthorized access to data and may lead to unexpected behavior "
                    + " in multi-tenant environments.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/service/no_service_authentication_configured",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "db/low_on_disk_space",
                "Alert when a database might run out of disk space.",
                "Consider replacing your metadata devices"
                        + " with devices with more capacity, or add more metadata devices.",
                "The database %(db)s on device %(device-id)s couldn't reclaim as much storage "
                        + "space by deleting obsolete database checkpoints as it would like to.  " +
                        "If metadata grows further, or metadata placement on devices becomes imbalanced "
                        + " this may lead to full metadata devices and availability problems.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/db/retention/low_disk_space_conditions",
                deviceIdKey,
                dbKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "device/device_group_too_full",
                "Alert when data device groups are running out of free capacity.",
                "Add capacity to the data device group, delete data, or run cleanup tasks on devices.",
                "The device group of data devices with tags %(tags)s is close to getting full, or "
                        + "not having enough capacity for regenerating redundancy should a device fail. "
                        + "If not handled, the affected volumes may not be writeable anymore, "
                        + "or there is not enough free space to regenerate redundancy for a "
                        + "device becoming defective.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/health/device_group_too_full_free_percentage",
                "tags"
                ),
        new AlertDefinition(
                true,
                WARNING,
                "client/updatedb_access",
                "Alert when an updatedb/mlocate indexes a Acme file system.",
                "Add 'fuse.acme' to /etc/updatedb.conf to the filesystems to skip (PRUNEFS). " +
                        "This is done automatically when installing the acme-client package, " +
                        "but isn't effective yet " +
                        "on your system, maybe due to installation order.",
                "The client %(client-uuid)s on %(hostname)s is seeing accesses by updatedb. Indexing of " +
                        "Acme file systems is likely not intended and may degrade performance " +
                        "for other applications.",
                ANY_CLIENT_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/client/access_by_updatedb",
                clientUuidKey
                ),
        new AlertDefinition(
                true, // alerting enabled
                WARNING,
                "service/setlock_queue_limit_hit",
                "Alert when there were many concurrent locks per file, and the client resorts"
                    + " to polling.",
                "Talk to Acme Support.",
                "An application is competing for locks for specific files from many clients concurrently. "
                        + "This causes a queue overflow in Data Services that will affect locking performance "
                        + "as clients will switch to polling.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/data/file_lock_manager/set_lock_queue_full",
                serviceUuidKey
                ),
        new AlertDefinition(
                true, // alerting enabled
                WARNING,
                "server/kernel_memory_corruption",
                "Alert when the kernel log indicates corruption of kernel memory.",
                "Reboot the machine, and try to find a stable kernel.",
                "The kernel on %(hostname)s signals memory corruption (Bad RIP value). "
                        + "The source may be a hardware problem or a "
                        + "bug in the kernel or device drivers. Start by verifying that your hardware "
                        + "is supported by your drivers, and update device drivers or the kernel "
                        + "to a recent version. Contact your hardware vendor.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/kernel/corrupted_stack_error",
                hostnameKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "volume/database_schema_outdated",
                "Alert when a volume's persistent database schema should be updated.",
                "Update the database schema with qmgmt database regenerate UPDATE_SCHEMA.",
                "The volume %(volume-uuid)s stores its metadata in a database with an "
                        + "old schema that will eventually be deprecated. "
                        + "Please update the schema with 'qmgmt database regenerate UPDATE_SCHEMA' "
                        + "at your earliest convenience.  "
                        + "This will run a maintenance task, your volume will continue to be available.",
                ANY_GAUGE_VALUE_SMALLER_ZERO_ALERT,
                "/mrc/volume/metadata_data_layout/version_difference",
                volumeUuidKey
                ),
        new AlertDefinition(
                true,
                ERROR,
                "volume/database_schema_unsupported",
                "Alert when a volume's persistent database schema is no longer supported.",
                "Update the database schema with qmgmt database regenerate UPDATE_SCHEMA. "
                        + "This may need a downgrade of Registry and Metadata services.",
                "The volume %(volume-uuid)s stores its metadata in a database with an old schema, "
                        + "and should have been updated to the current schema already. "
                        + "Support for this database schema will be  "
                        + "removed without further notice, and the volume will become unreadable.",
                ANY_GAUGE_VALUE_SMALLER_ALERT,
                Collections.singletonList("6"),
                "/mrc/volume/metadata_data_layout_version",
                volumeUuidKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "volume/mirror_not_seen_for_long",
                "Alert when a volume's mirroring target has not reported back for a while.",
                "Check the status of the volume mirroring target, or deregister it.",
                "The volume %(volume-uuid)s has one or several mirrors, which have not reported "
                        + "in for a while. This may be due to problems at the destination, or an "
                        + "incomplete or missing disconnect of the mirror. "
                        + "While the mirror is absent and connected, "
                        + "the source database logs will be retained, and grow without bounds. "
                        + "Check the volume's mirrors in the volume tab details, and disconnect "
                        + "or revive it.",
                ANY_TIMESTAMP_MILLIS_AGE_GREATER_ALERT,
                Collections.singletonList(Long.toString(24 * 60 * 60 * 1000)),
                "/metadata/mirroring/target_last_seen",
                volumeUuidKey
                ),
        new AlertDefinition(
                true,
                ERROR,
                "service/found_device_from_foreign_cluster",
                "Alert when a device from a foreign Acme cluster is found locally by a service." ,
                "If the machine should be part of the cluster, look in the service log for more "
                        + "information about the device, and remove it from the machine, "
                        + "or wipe and reformat it. "
                        + "It may also be the case that the machine is part of a different cluster "
                        + "and is talking to the wrong registry. "
                        + "In this case, fix its registry configuration in host.cfg "
                        + "and restart all services on the machine.",
                "The service %(service-uuid)s on %(hostname)s found a local Acme device "
                        + "that belongs to a different cluster.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/device_manager/device_from_foreign_cluster_found",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                ERROR,
                "device/duplicate_device_by_filesystem",
                "Alert when a new Acme device can't get a device id "
                        + "assigned, because there is already a similar registered device that has "
                        + "a device id." ,
                "Check the service's log for more details. Carefully inspect the devices, "
                        + "drain one or regenerate one if both already have data on them and reformat one. "
                        + "You then may need restart services on the machine to clear the alert.",
                "Service %(service-uuid)s on %(hostname)s failed to assign a device id "
                        + "to a new Acme device, because there is already a registered device "
                        + "with the same filesystem uuid. "
                        + "Typically this happens on double mounts with redundant SAS connections, "
                        + "or VM test environments with cloned preformatted devices.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/device/duplicate_filesystem_uuid",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                ERROR,
                "device/duplicate_device_by_device_id",
                "Alert when two distinct devices seem to have the same Acme device id.",
                "Check the service's log for more details. Carefully inspect the devices, "
                        + "drain one or regenerate one if both already have data on them and reformat one. "
                        + "You then may need restart services on the machine to clear the alert.",
                "Service %(service-uuid)s on %(hostname)s failed to register a device, "
                        + "because there is already a registered device "
                        + "with the same filesystem uuid.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/registry/duplicate_device_id",
                serviceUuidKey
                ),
        new AlertDefinition(
                true,
                INFO,
                "service/is_initializing_volumes",
                "Alert when a metadata service is still starting up and initializing volumes.",
                "Depending on the volume count, this can take several minutes. "
                        + "Do not restart other metadata services until initalization is finished.",
                "The metadata service %(service-uuid)s device %(device-id)s "
                        + "on %(hostname)s is  "
                        + "starting up and initializing volumes. "
                        + "Some volumes may not have a primary yet.",
                ANY_GAUGE_VALUE_GREATER_ALERT,
                Collections.singletonList("0"),
                "/metadata/volumes_to_initialize",
                deviceIdKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "device/ext4_fs_error",
                "Alert when the kernel reports ext4 file system errors.",
                "Unmount and run fsck.ext4 on the device or regenerate it.",
                "The kernel on %(hostname)s reports ext4 file system errors for device %(device-id)s.",
                ANY_GAUGE_VALUE_GREATER_ZERO_ALERT,
                "/device/kernel/ext4_fs_error_count",
                deviceIdKey
                ),
        new AlertDefinition(
                true,
                INFO,
                "device/nvme_thermal_throttle",
                "Alert when an NVMe is getting throttled by its thermal management.",
                "This may be inevitable on high sustained load, or may indicate a problem with "
                        + "cooling in the server chassis.",
                "The device %(device-id)s on %(hostname)s reports that it has been throttled "
                        + "by thermal management. This may affect performance.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/device/smart/nvme_thermal_transition_count_T2",
                deviceIdKey
                ),
        new AlertDefinition(
                true,
                WARNING,
                "external_location/access_to_deleted_locations",
                "Alert when a deleted external location is accessed.",
                "Please delete the external data yourself. If not deleted, users will get errors when "
                + "accessing those stubbed files.",
                "External storage location %(external-location-id)s has been deleted but there are still"
                + " stubs that reference it.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/copydispatcher/deleted_external_location_access",
                externalLocationIdKey,
                externalLocationIdKey),
        new AlertDefinition(
                true,
                ERROR,
                "client/external_location_access_forbidden",
                "Alert when client cannot access an external file due to forbidden access error.",
                "Please ensure that the external location credentials are valid.",
                "Client %(client-uuid)s cannot access the external location %(external-location-id)s. "
                + "Credentials may have expired.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/client/external_location/access_forbidden",
                externalLocationIdKey,
                externalLocationIdKey),
        new AlertDefinition(
                true,
                WARNING,
                "client/external_location_connect_error",
                "Alert when client cannot connect to an external location.",
                "Please bring the external location up or fix connection issues to the external location.",
                "Client %(client-uuid)s cannot connect to the external location %(external-location-id)s. "
                + "External location seems to be down.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/client/external_location/connect_errors",
                externalLocationIdKey,
                externalLocationIdKey,
                clientUuidKey),
        new AlertDefinition(
                true,
                WARNING,
                "client/external_location_ssl_error",
                "Alert when client cannot connect to an external location due to SSL issues.",
                "Please ensure client can connect to the external location (for example, install "
                    + "required SSL certificates).",
                "Client %(client-uuid)s cannot connect to the external location %(external-location-id)s. "
                + "Cannot establish SSL connection.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/client/external_location/ssl_errors",
                externalLocationIdKey,
                externalLocationIdKey,
                clientUuidKey),
        new AlertDefinition(
                true,
                WARNING,
                "network/error_eperm",
                "Alert when UDP send operations return EPERM.",
                "Please check your firewall settings.",
                "The service %(service-uuid)s UDP send operation on %(hostname)s has failed with EPERM.",
                ANY_COUNTER_RATE_GREATER_ZERO_ALERT,
                "/rpc/udp/error_eperm",
                serviceUuidKey)
        );

    }
    /**
     * For each definition, the alert is added first and its rule second, both under the
     * definition's id, and then the loop moves to the next entry. No entry is filtered out:
     * disabled ones, such as the high round trip time entry, are registered too, with their false
     * flag passed along. An ErrorResponseException from either call ends the method at once.
     * Earlier entries stay registered, the failing entry may have its alert without its rule, and
     * later entries are not registered. Calling the method again submits the whole catalogue a
     * second time, and how repeated ids are handled is left to AlertManager and RuleEngine.
     */
    public static void registerAlerts(AlertManager alertManager,
                                      RuleEngine ruleEngine) throws ErrorResponseException {
        // The loop uses a raw Iterator over the immutable list. The list cannot change while the
        // loop runs, so it raises no ConcurrentModificationException, even when several callers
        // iterate at once.
        Iterator it = alertDefinitions.iterator();
        while (it.hasNext()) {
            // The cast is needed because both the field and the iterator use raw types. It
            // succeeds for every element because the static block stores only AlertDefinition
            // instances.
            AlertDefinition alertDefinitionObject = (AlertDefinition) it.next();
            // This check runs only when the JVM has assertions enabled (-ea); otherwise it is
            // skipped and a bad id is registered as is. Every metric path in the list starts with
            // "/", while ids such as "service/oom_death" do not. The check therefore rejects an id
            // shaped like a metric path, and it uses the id itself as the message, so the failing
            // value shows in the AssertionError.
            assert !alertDefinitionObject.id.startsWith("/") : alertDefinitionObject.id;
            // The context comes from the same manager that receives the alert, so the alert is
            // built for that manager. The definition's fields are passed in the order id, message,
            // solution, description, severity, enabled, categories. Because this call comes before
            // addRule, a rule is only ever added for an id whose alert was accepted in this same
            // iteration.
            alertManager.addAlert(new ConfigurableAlert(
                    alertManager.getContext(),
                    alertDefinitionObject.id,
                    alertDefinitionObject.message,
                    alertDefinitionObject.solution,
                    alertDefinitionObject.description,
                    alertDefinitionObject.severity,
                    alertDefinitionObject.enabled,
                    alertDefinitionObject.categories));
            // Every rule gets the same interval, RuleEngine.DEFAULT_INTERVAL converted with
            // getInS(), so no entry can set its own rate. The id fills both identifier slots,
            // matching the id the alert was just added under. A null parameters field is replaced
            // by an empty list, so the rule engine never receives null. Entries built with
            // Collections.singletonList, such as the page fault entry with "1000", carry whatever
            // list the definition holds. The counterId comes last.
            ruleEngine.addRule(
                    alertDefinitionObject.conditionType,
                    RuleEngine.DEFAULT_INTERVAL.getInS(),
                    alertDefinitionObject.id,
                    alertDefinitionObject.id,
                    alertDefinitionObject.parameters == null ? Collections.emptyList() :alertDefinitionObject.parameters,
                    alertDefinitionObject.counterId);
        }
    }
}
