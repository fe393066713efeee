// Stand-in for the product's API module, which is not served here: the server's log level, with
// the constant names that LoggingLevelMapper maps to and from the protocol's LoggingLevel.
package dev.zentetec.api.server.domain;

/** The server's log levels, from least to most severe. */
public enum LoggingLevel {
    DEBUG,
    INFO,
    NOTICE,
    WARNING,
    ERROR,
    CRITICAL,
    ALERT,
    EMERGENCY
}
