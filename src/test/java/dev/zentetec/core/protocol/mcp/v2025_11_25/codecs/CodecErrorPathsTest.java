/*
 * Checks how the codecs fail or recover on bad input. Union types that cannot pick a variant throw
 * IOException, while a field of the wrong JSON kind is skipped and the rest of the object still
 * decodes.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestFormParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceContents;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessageContentBlock;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class CodecErrorPathsTest {

    @Test
    void unionsWithoutAKnownVariantFailWithIOException() throws IOException {
        Codec<ContentBlock> content = CodecRegistry.codecFor(ContentBlock.class);
        // Both a missing type key and an unlisted type fail, so ContentBlock has no default
        // variant to fall back on.
        assertThrows(IOException.class, () -> Json.decode(content, """
                {"text":"no type"}"""));
        assertThrows(IOException.class, () -> Json.decode(content, """
                {"type":"video","data":"AAEC"}"""));
        Codec<SamplingMessageContentBlock> sampling = CodecRegistry.codecFor(SamplingMessageContentBlock.class);
        assertThrows(IOException.class, () -> Json.decode(sampling, """
                {"id":"call1","name":"weather"}"""));
        // A type name outside the sampling variants throws here even though the payload is
        // otherwise well formed.
        assertThrows(IOException.class, () -> Json.decode(sampling, """
                {"type":"resource_link","uri":"file:///a.txt","name":"a"}"""));
        Codec<ElicitRequestParams> elicit = CodecRegistry.codecFor(ElicitRequestParams.class);
        // Without a mode key the elicit params decode as the form variant, while an unrecognised
        // mode throws instead of falling back.
        assertInstanceOf(ElicitRequestFormParams.class, Json.decode(elicit, """
                {"message":"Your name?","requestedSchema":{"type":"object"}}"""));
        assertThrows(IOException.class, () -> Json.decode(elicit, """
                {"mode":"voice","message":"Say your name"}"""));
        // A resource contents object with only uri and mimeType is expected to fail decoding.
        assertThrows(IOException.class, () -> Json.decode(CodecRegistry.codecFor(ResourceContents.class), """
                {"uri":"file:///a.txt","mimeType":"text/plain"}"""));
    }

    @Test
    void aValueOfTheWrongKindIsSkippedWhole() throws IOException {
        CallToolRequestParams params = Json.decode(CodecRegistry.codecFor(CallToolRequestParams.class), """
                {"name":"weather","_meta":["p1"],"arguments":{"city":"Oslo"}}""");
        // The _meta array is the wrong kind, yet arguments after it still decode, so the reader
        // skipped the whole bad value and kept its place.
        assertEquals("Oslo", params.arguments().get("city").asString());
    }
}
