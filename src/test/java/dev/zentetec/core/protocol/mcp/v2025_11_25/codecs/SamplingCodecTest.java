/*
 * Checks the sampling/createMessage codec in both directions. The request's messages mix text,
 * tool use and tool result blocks, and it also carries model preferences, stop sequences, tools
 * and a tool choice. The result's content is a single tool use block. The request goes through
 * Json.roundTripNumeric because of how maxTokens is typed, and the result goes through the plain
 * Json.roundTrip. The assertions mostly check that each polymorphic content block decodes to the
 * subtype named by its type field.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Role;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolResultContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolUseContent;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class SamplingCodecTest {

    /**
     * Only createMessage is registered. The result codec comes from the same registry by class.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerCreateMessageRequest().build();

    @Test
    void createMessageWithToolBlocksPreferencesAndToolChoice() throws IOException {
        // maxTokens is a double in the model, so 200 comes back as 200.0.
        CreateMessageRequest request = Json.roundTripNumeric(Json.same(
                registry.requestCodec("sampling/createMessage"), CreateMessageRequest.class), """
                {"jsonrpc":"2.0","id":"15","method":"sampling/createMessage","params":{"messages":[\
                {"role":"user","content":{"type":"text","text":"Weather in Paris?"}},\
                {"role":"assistant","content":{"type":"tool_use","id":"call1","name":"weather","input":{"city":"Paris"}}},\
                {"role":"user","content":{"type":"tool_result","toolUseId":"call1","content":[{"type":"text","text":"Sunny"},{"type":"text","text":"22 C"}],\
                "structuredContent":{"temperature":22},"isError":false}}],\
                "modelPreferences":{"hints":[{"name":"small"},{"name":"fast"}],"costPriority":0.3,"speedPriority":0.5,"intelligencePriority":0.8},\
                "systemPrompt":"Be helpful.","includeContext":"none","temperature":0.7,"maxTokens":200,"stopSequences":["STOP","END"],\
                "tools":[{"name":"weather","inputSchema":{"type":"object"}},{"name":"time","inputSchema":{"type":"object"}}],"toolChoice":{"mode":"auto"}}}""");
        CreateMessageRequestParams params = request.params();
        // assertInstanceOf checks that the type text block became TextContent and returns it cast,
        // so its text can be read in the same expression.
        assertEquals("Weather in Paris?", assertInstanceOf(TextContent.class, params.messages().get(0).content()).text());
        // The type tool_use block becomes ToolUseContent. Its input stays a JSON tree, so city is
        // read by key.
        ToolUseContent use = assertInstanceOf(ToolUseContent.class, params.messages().get(1).content());
        assertEquals("Paris", use.input().get("city").asString());
        // The tool_result block becomes ToolResultContent. Its own content is a nested list of
        // blocks decoded with the same type dispatch.
        ToolResultContent result = assertInstanceOf(ToolResultContent.class, params.messages().get(2).content());
        assertEquals("call1", result.toolUseId());
        // Index 1 is the second nested text block, so this checks that list order is kept inside a
        // tool result.
        assertEquals("22 C", assertInstanceOf(TextContent.class, result.content().get(1)).text());
        assertEquals("fast", params.modelPreferences().hints().get(1).name());
        assertEquals("END", params.stopSequences().get(1));
        assertEquals("time", params.tools().get(1).name());
        // The wire value 0.8 parses to the same double as the literal 0.8, so exact equality
        // holds.
        assertEquals(0.8, params.modelPreferences().intelligencePriority());
        assertEquals("auto", params.toolChoice().mode());
        // The int literal 200 is compared with the double maxTokens, so 200 equals 200.0.
        assertEquals(200, params.maxTokens());
    }

    @Test
    void createMessageResult() throws IOException {
        CreateMessageResult result = Json.roundTrip(Json.same(
                registry.resultCodec(CreateMessageResult.class), CreateMessageResult.class), """
                {"model":"m-1","stopReason":"toolUse","role":"assistant",\
                "content":{"type":"tool_use","id":"call2","name":"weather","input":{"city":"Rome"}}}""");
        // stopReason stays a plain string, while role is mapped to the Role enum.
        assertEquals("toolUse", result.stopReason());
        assertEquals(Role.ASSISTANT, result.role());
        // A tool_use block is accepted as a result's single content value, not only inside
        // messages.
        assertEquals("call2", assertInstanceOf(ToolUseContent.class, result.content()).id());
    }
}
