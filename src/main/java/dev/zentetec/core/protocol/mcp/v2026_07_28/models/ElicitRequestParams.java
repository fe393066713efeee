package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Params of an elicitation request: the form mode or the URL mode.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
        // Deduction tells the two apart by "requestedSchema" or "url".
        @JsonSubTypes.Type(ElicitRequestFormParams.class),
        @JsonSubTypes.Type(ElicitRequestURLParams.class)
})
public sealed interface ElicitRequestParams permits ElicitRequestFormParams, ElicitRequestURLParams {
}
