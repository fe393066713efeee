/*
 * Groups both JSON-RPC reply shapes under one readable type.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Deduction chooses by key: a reply with result becomes JSONRPCResultResponse, and one with error
 * becomes JSONRPCErrorResponse.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
        @JsonSubTypes.Type(JSONRPCResultResponse.class),
        @JsonSubTypes.Type(JSONRPCErrorResponse.class)
})
public sealed interface JSONRPCResponse extends JSONRPCMessage permits JSONRPCResultResponse, JSONRPCErrorResponse {

}
