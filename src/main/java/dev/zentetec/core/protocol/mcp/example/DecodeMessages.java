/*
 * Reads JSON-RPC messages from standard input, one per line, and for each one prints the decoded
 * record's simple class name followed by the JSON that re-encoding it produces, or else an
 * "error:" line. main takes the protocol version from its single argument and parses each line as
 * a tree to find method and whether an id is present. It then hands the raw line to decode2025 or
 * decode2026. Those look up a codec for the method and pass its decode and encode to roundTrip,
 * which streams the line through a new parser and writes the record with a generator. The mapper
 * and both registries are built once and shared by every line.
 */
package dev.zentetec.core.protocol.mcp.example;

import dev.zentetec.core.protocol.mcp.v2026_07_28.McpMethodDispatch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import tools.jackson.core.JacksonException;
import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.json.JsonMapper;

/**
 * Does what a server does with the frames it receives: reads JSON-RPC messages from standard
 * input, one a line, decodes each with the codecs of the protocol version that the one argument
 * names ({@code 2025-11-25} or {@code 2026-07-28}), and prints the decoded record's type and the
 * JSON that encoding it gives back. A line that cannot be decoded prints one error line.
 */
public final class DecodeMessages {

    /**
     * Default mapper used both to read each line as a tree in main and to create the streaming
     * parser and generator in roundTrip.
     */
    private static final JsonMapper MAPPER = JsonMapper.builder().build();

    /**
     * Registry for the 2025-11-25 codecs, with request and notification codecs registered by
     * method. decode2025 asks it for one or the other depending on whether the line has an id.
     */
    private static final dev.zentetec.core.protocol.mcp.v2025_11_25.codecs.CodecRegistry REGISTRY_2025 =
            dev.zentetec.core.protocol.mcp.v2025_11_25.codecs.CodecRegistry.builder()
                    .registerCallToolRequest()
                    .registerCancelTaskRequest()
                    .registerCompleteRequest()
                    .registerCreateMessageRequest()
                    .registerElicitRequest()
                    .registerGetPromptRequest()
                    .registerGetTaskPayloadRequest()
                    .registerGetTaskRequest()
                    .registerInitializeRequest()
                    .registerListPromptsRequest()
                    .registerListResourceTemplatesRequest()
                    .registerListResourcesRequest()
                    .registerListRootsRequest()
                    .registerListTasksRequest()
                    .registerListToolsRequest()
                    .registerPingRequest()
                    .registerReadResourceRequest()
                    .registerSetLevelRequest()
                    .registerSubscribeRequest()
                    .registerUnsubscribeRequest()
                    .registerCancelledNotification()
                    .registerElicitationCompleteNotification()
                    .registerInitializedNotification()
                    .registerLoggingMessageNotification()
                    .registerProgressNotification()
                    .registerPromptListChangedNotification()
                    .registerResourceListChangedNotification()
                    .registerResourceUpdatedNotification()
                    .registerRootsListChangedNotification()
                    .registerTaskStatusNotification()
                    .registerToolListChangedNotification()
                    .build();

    /**
     * Registry for 2026-07-28. In this class it is consulted only for notification codecs, since
     * decode2026 finds request codecs through McpMethodDispatch and the static
     * CodecRegistry.codecFor instead.
     */
    private static final dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CodecRegistry REGISTRY_2026 =
            dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CodecRegistry.builder()
                    .registerCancelledNotification()
                    .registerLoggingMessageNotification()
                    .registerProgressNotification()
                    .registerPromptListChangedNotification()
                    .registerResourceListChangedNotification()
                    .registerResourceUpdatedNotification()
                    .registerSubscriptionsAcknowledgedNotification()
                    .registerToolListChangedNotification()
                    .build();

    private DecodeMessages() {
    }

    public static void main(String[] args) throws IOException {
        // Exactly one argument naming one of the two versions is accepted. Anything else prints
        // the usage line and exits with status 2 before stdin is read.
        if (args.length != 1 || !(args[0].equals("2025-11-25") || args[0].equals("2026-07-28"))) {
            System.err.println("usage: DecodeMessages 2025-11-25|2026-07-28 < messages.jsonl");
            System.exit(2);
        }
        boolean v2026 = args[0].equals("2026-07-28");
        // Decodes stdin as UTF-8 whatever the platform default charset is, so non-ASCII text in
        // messages reaches the codecs intact.
        var in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Blank or whitespace-only lines, such as a trailing empty line, produce no output at
            // all rather than an error line.
            if (line.isBlank()) {
                continue;
            }
            try {
                // The line is parsed twice: here as a tree only to read method and id, and again
                // as a token stream in roundTrip. A line whose top level is not an object has no
                // method member and fails below, so every line that reaches roundTrip is an
                // object.
                JsonNode message = MAPPER.readTree(line);
                JsonNode method = message.get("method");
                // A missing or non-string method, as in a response such as {"id":1,"result":{}},
                // is reported as "error: no method".
                if (method == null || !method.isString()) {
                    throw new IOException("no method");
                }
                // An id member of any value, null included, makes the line a request; without one
                // it is treated as a notification.
                boolean request = message.has("id");
                System.out.println(v2026
                        ? decode2026(line, method.stringValue(), request)
                        : decode2025(line, method.stringValue(), request));
            } catch (JacksonException e) {
                // Parse failures from readTree or from the streaming parser in roundTrip land
                // here; getOriginalMessage leaves out the location details, so the error stays on
                // one short line.
                System.out.println("error: " + e.getOriginalMessage());
            } catch (IOException e) {
                // Reached by this class's own "no method" and "no codec" failures and by any
                // IOException a codec throws. Either way the loop goes on with the next line.
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /**
     * Picks the request or notification codec from REGISTRY_2025 by method, typed as Codec<Object>
     * so roundTrip can handle any record type.
     */
    private static String decode2025(String line, String method, boolean request) throws IOException {
        dev.zentetec.core.protocol.mcp.v2025_11_25.codecs.Codec<Object> codec =
                request ? REGISTRY_2025.requestCodec(method) : REGISTRY_2025.notificationCodec(method);
        if (codec == null) {
            throw new IOException("no codec for " + (request ? "request " : "notification ") + method);
        }
        return roundTrip(line, codec::decode, codec::encode);
    }

    /**
     * Requests go through McpMethodDispatch.requestType and the static codecFor, with the result
     * cast to Codec<Object>, which is the unchecked cast being suppressed. Notifications are
     * looked up in REGISTRY_2026 by method. A null codec from either path gives the same "no
     * codec" error as in decode2025.
     */
    @SuppressWarnings("unchecked")
    private static String decode2026(String line, String method, boolean request) throws IOException {
        var codec = request
                ? (dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.Codec<Object>)
                        dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CodecRegistry.codecFor(
                                McpMethodDispatch.requestType(method))
                : REGISTRY_2026.<dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.Codec<Object>>notificationCodec(method);
        if (codec == null) {
            throw new IOException("no codec for " + (request ? "request " : "notification ") + method);
        }
        return roundTrip(line, codec::decode, codec::encode);
    }

    /**
     * Shape of Codec.decode with the value type erased to Object, so that the two versions'
     * separate Codec interfaces can both be passed in as method references.
     */
    private interface Decode {
        Object apply(JsonParser parser) throws IOException;
    }

    /**
     * Counterpart of Decode for Codec.encode.
     */
    private interface Encode {
        void apply(JsonGenerator gen, Object value) throws IOException;
    }

    /** Decodes the line from its START_OBJECT, then encodes the record again. */
    private static String roundTrip(String line, Decode decode, Encode encode) throws IOException {
        Object value;
        try (JsonParser parser = MAPPER.createParser(line)) {
            // Moves onto the first token, the object's START_OBJECT, which is where every codec
            // expects the parser on entry.
            parser.nextToken();
            value = decode.apply(parser);
        }
        var json = new StringWriter();
        // Closing the generator flushes its buffered output into the StringWriter, so json is read
        // only after this block, once the text is complete.
        try (JsonGenerator gen = MAPPER.createGenerator(json)) {
            encode.apply(gen, value);
        }
        // Known fields come out in each codec's fixed order, which need not match the key order of
        // the input line.
        return value.getClass().getSimpleName() + " " + json;
    }
}
