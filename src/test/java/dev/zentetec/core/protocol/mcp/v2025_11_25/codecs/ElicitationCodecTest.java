/*
 * Exercises elicitation messages: the form and url variants of the elicitation/create request, the
 * elicit result, the completion notification and the URL-elicitation-required error. A form
 * request keeps its requestedSchema as a raw JSON tree, so the first test takes out each property
 * and round-trips it on its own through the matching schema codec from CodecRegistry.codecFor.
 * Another test bypasses the codecs and uses the Jackson mapper. It checks that schema-valued
 * fields are read and written as plain JSON objects and that a bare string enum schema becomes the
 * legacy titled enum type.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.BooleanSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestFormParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestURLParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitationCompleteNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LegacyTitledEnumSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.NumberSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PrimitiveSchemaDefinition;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.StringSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TitledMultiSelectEnumSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.URLElicitationRequiredError;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UntitledSingleSelectEnumSchema;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

import tools.jackson.databind.JsonNode;

class ElicitationCodecTest {

    /**
     * Registry holding elicitation/create and the elicitation-complete notification, the two
     * method lookups made below.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerElicitRequest()
            .registerElicitationCompleteNotification().build();

    @Test
    void formModeWithStringNumberBooleanAndEnumSchemas() throws IOException {
        // The same method name carries both modes, and the "mode" field decides whether params
        // decode as the form variant here or the url variant in urlModeAndTheResult.
        ElicitRequest request = Json.roundTrip(Json.same(registry.requestCodec("elicitation/create"), ElicitRequest.class), """
                {"jsonrpc":"2.0","id":"16","method":"elicitation/create","params":{"mode":"form","message":"Your details?",\
                "requestedSchema":{"type":"object","properties":{"email":{"type":"string","title":"Email","format":"email"},\
                "age":{"type":"number","minimum":0,"maximum":150},"subscribe":{"type":"boolean","default":true},\
                "color":{"type":"string","enum":["red","green"],"default":"red"},\
                "sizes":{"type":"array","maxItems":2,"items":{"anyOf":[{"const":"s","title":"Small"},{"const":"l","title":"Large"}]}}},\
                "required":["email"]}}}""");
        ElicitRequestFormParams params = assertInstanceOf(ElicitRequestFormParams.class, request.params());
        assertEquals("Your details?", params.message());
        // requestedSchema is kept as a JSON tree; its properties decode through the schema codecs.
        JsonNode properties = params.requestedSchema().get("properties");
        // Each property is turned back into text with toString and decoded alone, and the "format"
        // value must come back as "email".
        assertEquals("email", Json.roundTrip(CodecRegistry.codecFor(StringSchema.class), properties.get("email").toString()).format());
        // The schema models type these numbers as Double, so 150 comes back as 150.0.
        assertEquals(150.0, Json.roundTripNumeric(CodecRegistry.codecFor(NumberSchema.class), properties.get("age").toString()).maximum());
        // "default" and "enum" are Java keywords, so the models expose these members as default_()
        // and enum_().
        assertTrue(Json.roundTrip(CodecRegistry.codecFor(BooleanSchema.class), properties.get("subscribe").toString()).default_());
        assertEquals(List.of("red", "green"), Json.roundTrip(CodecRegistry.codecFor(UntitledSingleSelectEnumSchema.class),
                properties.get("color").toString()).enum_());
        // The numeric round trip lets the maxItems number return in a different numeric form. The
        // anyOf entries stay JSON nodes, and index 1 is the "l" option titled "Large".
        assertEquals("Large", Json.roundTripNumeric(CodecRegistry.codecFor(TitledMultiSelectEnumSchema.class),
                properties.get("sizes").toString()).items().anyOf().get(1).get("title").asString());
    }

    @Test
    void jacksonReadsAndWritesSchemasAsJsonObjects() {
        // This test reads through MAPPER rather than a codec, so it tests the models' Jackson
        // mapping, and formatted inlines the same schema tree so it can be compared after
        // valueToTree.
        JsonNode schema = Json.MAPPER.readTree("""
                {"type":"object","properties":{"city":{"type":"string"}}}""");
        ElicitRequestFormParams params = Json.MAPPER.readValue("""
                {"message":"Your city?","requestedSchema":%s}""".formatted(schema), ElicitRequestFormParams.class);
        // Tree equality means the schema object is written back exactly as it was read, not
        // wrapped or reshaped.
        assertEquals(schema, Json.MAPPER.valueToTree(params).get("requestedSchema"));
        Tool tool = Json.MAPPER.readValue("""
                {"name":"weather","inputSchema":%s,"outputSchema":%s}""".formatted(schema, schema), Tool.class);
        // A Tool is checked the same way for both of its schema fields, each filled with the same
        // object.
        assertEquals(schema, Json.MAPPER.valueToTree(tool).get("inputSchema"));
        assertEquals(schema, Json.MAPPER.valueToTree(tool).get("outputSchema"));
        // For a string schema carrying only an enum list, Jackson picks LegacyTitledEnumSchema
        // when asked for a PrimitiveSchemaDefinition.
        assertEquals(List.of("red", "green"), assertInstanceOf(LegacyTitledEnumSchema.class, Json.MAPPER.readValue("""
                {"type":"string","enum":["red","green"]}""", PrimitiveSchemaDefinition.class)).enum_());
    }

    @Test
    void urlModeAndTheResult() throws IOException {
        ElicitRequest request = Json.roundTrip(Json.same(registry.requestCodec("elicitation/create"), ElicitRequest.class), """
                {"jsonrpc":"2.0","id":"17","method":"elicitation/create","params":{"mode":"url","message":"Sign in",\
                "elicitationId":"e1","url":"https://example.com/auth"}}""");
        ElicitRequestURLParams params = assertInstanceOf(ElicitRequestURLParams.class, request.params());
        assertEquals("e1", params.elicitationId());
        assertEquals("https://example.com/auth", params.url());
        // The result content is a free-form map, and its mix of string, number, boolean and array
        // values must re-encode to the same tree.
        ElicitResult result = Json.roundTrip(Json.same(registry.resultCodec(ElicitResult.class), ElicitResult.class), """
                {"action":"accept","content":{"email":"ann@example.com","age":30,"subscribe":true,"sizes":["s","l"]}}""");
        assertEquals("accept", result.action());
        // The number 30 is read back from the content map as a node through intValue.
        assertEquals(30, result.content().get("age").intValue());
    }

    @Test
    void elicitationCompleteNotification() throws IOException {
        ElicitationCompleteNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/elicitation/complete"), ElicitationCompleteNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/elicitation/complete","params":{"elicitationId":"e1"}}""");
        assertEquals("e1", notification.params().elicitationId());
    }

    @Test
    void urlElicitationRequiredError() throws IOException {
        // The error codec comes straight from codecFor because the message carries no method to
        // look it up by, and the round trip covers the nested data.elicitations array.
        URLElicitationRequiredError error = Json.roundTrip(CodecRegistry.codecFor(URLElicitationRequiredError.class), """
                {"error":{"code":-32042,"message":"URL elicitation required","data":{"elicitations":[\
                {"mode":"url","elicitationId":"e1","url":"https://example.com/auth","message":"Sign in"}]}}}""");
        assertEquals(-32042, error.error().code());
        // elicitations stays a JSON array node, so entry 0 and its elicitationId are read with get
        // and asString.
        assertEquals("e1", error.error().data().get("elicitations").get(0).get("elicitationId").asString());
    }
}
