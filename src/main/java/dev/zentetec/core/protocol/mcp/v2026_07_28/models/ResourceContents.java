/*
 * Shared accessors for resource contents, which Jackson reads as the text or blob variant by
 * deduction from the members present. Callers can read uri, mimeType and _meta without checking
 * the variant.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.models;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

import org.jspecify.annotations.Nullable;

import tools.jackson.databind.JsonNode;

/**
 * The contents of a specific resource or sub-resource.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.DEDUCTION)
@JsonSubTypes({
        @JsonSubTypes.Type(TextResourceContents.class),
        @JsonSubTypes.Type(BlobResourceContents.class)
})
public sealed interface ResourceContents permits TextResourceContents, BlobResourceContents {

    String uri();

    @Nullable String mimeType();

    @Nullable
    Map<String, JsonNode> _meta();
}
