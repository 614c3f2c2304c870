package com.bytedance.sdk.component.event.log.storage;

/**
 * The host's names for the event engine's tables (EventManager.getDbConfig; the DB queues read their table here).
 */
public interface DbConfig {

    String getBaseTable();

    String getFallbackTable();

    String getReportTable();

    String getReportFallbackTable();
}
