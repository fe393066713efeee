/*
 * Groups the two kinds of JSON-RPC reply so that Jackson can pick one from the property names
 * present, with "result" or "error" telling them apart.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
    @JsonSubTypes.Type(JSONRPCResultResponse.class),
    @JsonSubTypes.Type(JSONRPCErrorResponse.class),
})
@SuppressWarnings("java:S2094")
public sealed interface JSONRPCResponse extends JSONRPCMessage permits JSONRPCResultResponse, JSONRPCErrorResponse {
}
