package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Comparator;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;
import tools.jackson.databind.json.JsonMapper;

/** Round trip of a hand-written JSON message through a codec. */
final class Json {

    static final JsonMapper MAPPER = JsonMapper.builder().build();

    /** Numbers compare by value, so 1 equals 1.0. */
    static final Comparator<JsonNode> NUMERIC = (a, b) -> a.equals(b)
            || a.isNumber() && b.isNumber() && a.decimalValue().compareTo(b.decimalValue()) == 0 ? 0 : 1;

    private Json() {
    }

    /** Decodes the object, checking that the codec stops on its END_OBJECT. */
    static <T> T decode(Codec<T> codec, String json) throws IOException {
        try (JsonParser p = MAPPER.createParser(json)) {
            p.nextToken();
            T value = codec.decode(p);
            assertEquals(JsonToken.END_OBJECT, p.currentToken());
            assertNull(p.nextToken());
            return value;
        }
    }

    /** Checks that the method-keyed codec is the one codecFor gives for the type. */
    static <T> Codec<T> same(Codec<T> byMethod, Class<T> type) {
        assertEquals(CodecRegistry.codecFor(type).getClass(), byMethod.getClass());
        return byMethod;
    }

    static <T> String encode(Codec<T> codec, T value) throws IOException {
        StringWriter out = new StringWriter();
        try (JsonGenerator gen = MAPPER.createGenerator(out)) {
            codec.encode(gen, value);
        }
        return out.toString();
    }

    /** Decodes json, checks that encoding the result gives the same tree, and returns it. */
    static <T> T roundTrip(Codec<T> codec, String json) throws IOException {
        T value = decode(codec, json);
        assertEquals(MAPPER.readTree(json), MAPPER.readTree(encode(codec, value)));
        return value;
    }

    /** As roundTrip, but numbers compare by value (for fields the models type as double). */
    static <T> T roundTripNumeric(Codec<T> codec, String json) throws IOException {
        T value = decode(codec, json);
        String back = encode(codec, value);
        assertTrue(MAPPER.readTree(json).equals(NUMERIC, MAPPER.readTree(back)), back);
        return value;
    }
}
