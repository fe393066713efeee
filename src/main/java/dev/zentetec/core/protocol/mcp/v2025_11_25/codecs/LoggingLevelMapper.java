/*
 * Translates logging levels between the protocol enum and the domain enum by matching constant
 * names.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.api.server.domain.LoggingLevel;

public final class LoggingLevelMapper {
    private LoggingLevelMapper() {}

    public static LoggingLevel toDomain(
            dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingLevel protocol) {
        // A null argument throws NullPointerException. A name missing from the target enum makes
        // valueOf throw IllegalArgumentException.
        return LoggingLevel.valueOf(protocol.name());
    }

    public static dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingLevel toProtocol(
            LoggingLevel domain) {
        return dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingLevel.valueOf(
                domain.name());
    }
}
