/*
 * Converts one completion argument between JSON and the CompleteRequestParams.Argument record.
 * decode expects the parser on the argument object's START_OBJECT and reads only "name" and
 * "value". encode writes them back as a two-member object.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequestParams;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Reads and writes the argument being completed: its name and current value.
 */
public class CompleteRequestParams_ArgumentCodec implements Codec<CompleteRequestParams.Argument> {

    @Override
    public CompleteRequestParams.Argument decode(JsonParser parser) throws IOException {
        // A member missing from the input leaves its field null in the returned record.
        String name = null;
        String value = null;

        // Each pass lands on a FIELD_NAME. The loop stops on this object's own END_OBJECT, which
        // stays the current token for the caller.
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.currentName();
            // Steps from the name onto its value, so getString and skipChildren act on the value
            // token.
            parser.nextToken();

            switch (fieldName) {
                case "name" -> name = parser.getString();
                case "value" -> value = parser.getString();
                // Unknown members are skipped whole, so an object or array inside them cannot end
                // the loop early.
                default -> parser.skipChildren();
            }
        }
        return new CompleteRequestParams.Argument(name, value);
    }

    @Override
    public void encode(JsonGenerator gen, CompleteRequestParams.Argument value) throws IOException {
        gen.writeStartObject();
        // Both members are always written.
        gen.writeStringProperty("name", value.name());
        gen.writeStringProperty("value", value.value());
        gen.writeEndObject();
    }
}
