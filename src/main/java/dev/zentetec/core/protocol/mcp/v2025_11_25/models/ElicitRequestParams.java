package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

/**
 * The params of an elicitation request; the "mode" key names the kind.
 */
public sealed interface ElicitRequestParams permits ElicitRequestFormParams, ElicitRequestURLParams {
}
