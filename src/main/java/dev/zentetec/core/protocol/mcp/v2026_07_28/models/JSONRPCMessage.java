package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Jackson picks the subtype from which property names are present, since there is no type
 * discriminator field. A notification's names are a subset of a request's, so an object without
 * "id" matches both and falls to the default, JSONRPCNotification.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION, defaultImpl = JSONRPCNotification.class)
@JsonSubTypes({
    @JsonSubTypes.Type(JSONRPCRequest.class),
    @JsonSubTypes.Type(JSONRPCNotification.class),
    @JsonSubTypes.Type(JSONRPCResponse.class),
})
@SuppressWarnings("java:S2094")
public sealed interface JSONRPCMessage permits JSONRPCRequest, JSONRPCNotification, JSONRPCResponse {
}
