package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequestParams.Argument;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/** Codec for {@link Argument}: the name and current value of the argument being completed. */
public class CompleteRequestParams_ArgumentCodec implements Codec<Argument> {

    /**
     * Expects the parser on START_OBJECT and returns on the matching END_OBJECT. Other keys are
     * skipped, and an absent key leaves its field null.
     */
    @Override
    public Argument decode(JsonParser parser) throws IOException {
        String name = null;
        String value = null;
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "name" -> name = parser.getString();
                case "value" -> value = parser.getString();
                default -> parser.skipChildren();
            }
        }
        return new Argument(name, value);
    }

    @Override
    public void encode(JsonGenerator gen, Argument value) throws IOException {
        // Both properties are required, so both are written even when null.
        gen.writeStartObject();
        gen.writeStringProperty("name", value.name());
        gen.writeStringProperty("value", value.value());
        gen.writeEndObject();
    }
}
