/*
 * Lets Jackson choose among the three permitted request types by deduction, matching the property
 * names present in the JSON against each type's declared properties.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * MCP InputRequest model.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
        @JsonSubTypes.Type(CreateMessageRequest.class),
        @JsonSubTypes.Type(ListRootsRequest.class),
        @JsonSubTypes.Type(ElicitRequest.class)
})
public sealed interface InputRequest
        permits CreateMessageRequest, ListRootsRequest, ElicitRequest {
}
