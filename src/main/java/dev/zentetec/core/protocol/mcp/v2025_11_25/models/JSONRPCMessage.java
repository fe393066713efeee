package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The concrete type is chosen by which field names are present. Input that both JSONRPCRequest and
 * JSONRPCNotification match (no "id") reads as a JSONRPCNotification.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION, defaultImpl = JSONRPCNotification.class)
@JsonSubTypes({
        @JsonSubTypes.Type(JSONRPCRequest.class),
        @JsonSubTypes.Type(JSONRPCNotification.class),
        @JsonSubTypes.Type(JSONRPCResponse.class)
})
public sealed interface JSONRPCMessage permits JSONRPCRequest, JSONRPCNotification, JSONRPCResponse {

}
