/*
 * Covers the input-required exchange. A result asks the client for several inputs under keys the
 * server chooses, and a later tools/call carries the answers under the same keys together with the
 * request state. Each keyed entry is kept as a raw JSON tree, so the test turns each one back into
 * text with toString and decodes it with the codec for its own message type. The last test
 * bypasses the codecs and checks that Jackson alone keeps the keyed maps intact.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestFormParams;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputRequests;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputRequiredResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputResponses;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListRootsRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListRootsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.Role;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextContent;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolUseContent;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.Test;
import tools.jackson.databind.JsonNode;

class InputRequiredCodecTest {

    @Test
    void inputRequiredResultWithSamplingElicitationAndRootsRequests() throws IOException {
        // The three requests are keyed sample, confirm and roots. Their keys are free names, and
        // each value is a method with optional params.
        InputRequiredResult result = Json.roundTrip(CodecRegistry.codecFor(InputRequiredResult.class), """
                {"inputRequests":{\
                "sample":{"method":"sampling/createMessage","params":{"messages":[\
                {"role":"user","content":{"type":"text","text":"Weather in Paris?"}},\
                {"role":"assistant","content":{"type":"tool_use","id":"call1","name":"weather","input":{"city":"Paris"}}}],\
                "modelPreferences":{"hints":[{"name":"small"},{"name":"fast"}],"speedPriority":0.9},\
                "systemPrompt":"Be brief","maxTokens":100,"stopSequences":["END","STOP"],\
                "tools":[{"name":"weather","inputSchema":{"type":"object"}},{"name":"time","inputSchema":{"type":"object"}}],\
                "toolChoice":{"mode":"auto"}}},\
                "confirm":{"method":"elicitation/create","params":{"mode":"form","message":"Your city?",\
                "requestedSchema":{"type":"object","properties":{"city":{"type":"string"},"days":{"type":"integer"}},\
                "required":["city","days"]}}},\
                "roots":{"method":"roots/list"}},\
                "requestState":"state-1","resultType":"input_required"}""");
        assertEquals("state-1", result.requestState());
        // inputRequests exposes its entries only as a map of JSON trees keyed by the chosen names,
        // so each entry needs its own decode step.
        Map<String, JsonNode> requests = result.inputRequests().additionalProperties();
        // maxTokens is a number the model types as double, so 100 comes back as 100.0.
        CreateMessageRequest sampling = Json.roundTripNumeric(CodecRegistry.codecFor(CreateMessageRequest.class),
                requests.get("sample").toString());
        ToolUseContent toolUse = assertInstanceOf(ToolUseContent.class, sampling.params().messages().get(1).content());
        assertEquals("Paris", toolUse.input().get("city").asString());
        assertEquals("fast", sampling.params().modelPreferences().hints().get(1).name());
        assertEquals("STOP", sampling.params().stopSequences().get(1));
        assertEquals("time", sampling.params().tools().get(1).name());
        // The confirm entry has mode form, so its params decode to the form variant.
        ElicitRequest elicit = Json.roundTrip(CodecRegistry.codecFor(ElicitRequest.class), requests.get("confirm").toString());
        ElicitRequestFormParams form = assertInstanceOf(ElicitRequestFormParams.class, elicit.params());
        // requestedSchema stays a JSON tree and is walked key by key down to the type of city.
        assertEquals("string", form.requestedSchema().get("properties").get("city").get("type").asString());
        // The roots entry has no params, so only its method is checked.
        ListRootsRequest roots = Json.roundTrip(CodecRegistry.codecFor(ListRootsRequest.class), requests.get("roots").toString());
        assertEquals("roots/list", roots.method());
    }

    @Test
    void callToolRetriedWithInputResponsesAndRequestState() throws IOException {
        // Builds a one-off registry with only tools/call instead of keeping a field, since this is
        // the file's only registry lookup.
        CallToolRequest request = Json.roundTrip(CodecRegistry.builder().registerCallToolRequest().build()
                .requestCodec("tools/call"), """
                {"jsonrpc":"2.0","id":"11","method":"tools/call","params":{"name":"weather","arguments":{},\
                "_meta":{"io.modelcontextprotocol/protocolVersion":"2026-07-28","io.modelcontextprotocol/clientCapabilities":{}},\
                "inputResponses":{\
                "sample":{"model":"small-1","stopReason":"endTurn","role":"assistant","content":{"type":"text","text":"Paris"}},\
                "confirm":{"action":"accept","content":{"city":"Paris","days":3}},\
                "roots":{"roots":[{"uri":"file:///home/me","name":"home"},{"uri":"file:///work"}]}},\
                "requestState":"state-1"}}""");
        // requestState carries back the value the input-required result handed out, here state-1.
        assertEquals("state-1", request.params().requestState());
        // The answers use the same keys as the requests, so each one can be matched to its request
        // by key.
        Map<String, JsonNode> responses = request.params().inputResponses().additionalProperties();
        // A sampling answer has the shape of a CreateMessageResult, here with a text content
        // block.
        CreateMessageResult sampling = Json.roundTrip(CodecRegistry.codecFor(CreateMessageResult.class),
                responses.get("sample").toString());
        assertEquals("endTurn", sampling.stopReason());
        assertEquals(Role.ASSISTANT, sampling.role());
        assertEquals("Paris", assertInstanceOf(TextContent.class, sampling.content()).text());
        // An elicitation answer holds an action and a content object kept as a JSON tree.
        ElicitResult elicit = Json.roundTrip(CodecRegistry.codecFor(ElicitResult.class), responses.get("confirm").toString());
        assertEquals("accept", elicit.action());
        assertEquals(3, elicit.content().get("days").intValue());
        ListRootsResult roots = Json.roundTrip(CodecRegistry.codecFor(ListRootsResult.class), responses.get("roots").toString());
        // The second root has only a uri, and index 1 selects it.
        assertEquals("file:///work", roots.roots().get(1).uri());
    }

    @Test
    void jacksonKeepsInputRequestsAndResponsesByTheirKeys() {
        String requests = """
                {"confirm":{"method":"elicitation/create","params":{"message":"Go?"}},"roots":{"method":"roots/list"}}""";
        // The confirm params here have no mode, and the round trip still has to keep them
        // unchanged.
        assertEquals(Json.MAPPER.readTree(requests),
                Json.MAPPER.valueToTree(Json.MAPPER.readValue(requests, InputRequests.class)));
        String responses = """
                {"confirm":{"action":"accept"},"roots":{"roots":[]}}""";
        // An empty roots array must survive the round trip as an empty array.
        assertEquals(Json.MAPPER.readTree(responses),
                Json.MAPPER.valueToTree(Json.MAPPER.readValue(responses, InputResponses.class)));
    }
}
