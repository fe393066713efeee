/*
 * Converts between the JSON tool definition and Tool, built from nine properties. decode reads the
 * properties in any order: strings directly and both schemas as trees. execution and annotations
 * go through the codecs CodecRegistry returns for ToolExecution and ToolAnnotations, _meta goes
 * into an insertion-ordered map of trees, and icons are read element by element through the Icon
 * codec. encode writes the properties back in a fixed order, passing nested values to the same
 * registered codecs. Each nested codec must start on its object's START_OBJECT and stop on its
 * END_OBJECT so the outer loop stays in step.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Icon;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolAnnotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolExecution;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;
import tools.jackson.core.JsonToken;
import tools.jackson.databind.JsonNode;

/**
 * Codec for a tool definition. The input and output schemas are kept as JSON trees rather than
 * decoded into models.
 */
public class ToolCodec implements Codec<Tool> {
    /**
     * The parser must be on the tool object's START_OBJECT. Each loop pass reads one property name
     * and steps onto its value, and the loop stops at the closing END_OBJECT.
     */
    @Override
    public Tool decode(final JsonParser parser) throws IOException {
        String description = null;

        JsonNode inputSchema = null;

        ToolExecution execution = null;

        JsonNode outputSchema = null;

        ToolAnnotations annotations = null;

        Map<String, JsonNode> _meta = null;

        String name = null;

        String title = null;

        List<Icon> icons = null;

        while (parser.nextToken() != JsonToken.END_OBJECT) {
            final String fieldName = parser.currentName();
            parser.nextToken();
            switch (fieldName) {
                case "description" -> {
                    description = parser.getString();
                }
                case "inputSchema" -> {
                    // readValueAsTree accepts any JSON value, not only an object, and consumes it
                    // whole, so the next loop pass lands on the following property.
                    inputSchema = parser.readValueAsTree();
                }
                case "execution" -> {
                    // An object goes to the registered ToolExecution codec; any other value is
                    // skipped and execution stays null.
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        execution = CodecRegistry.<ToolExecution>codecFor(ToolExecution.class)
                                .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "outputSchema" -> {
                    outputSchema = parser.readValueAsTree();
                }
                case "annotations" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        annotations = CodecRegistry.<ToolAnnotations>codecFor(ToolAnnotations.class)
                                .decode(parser);
                    } else {
                        parser.skipChildren();
                    }
                }
                case "_meta" -> {
                    if (parser.currentToken() == JsonToken.START_OBJECT) {
                        // Entries keep input order in the LinkedHashMap, which encode replays. A
                        // key repeated inside _meta keeps its last value at the position where the
                        // key first appeared.
                        final var mapValues = new LinkedHashMap<String, JsonNode>();
                        while (parser.nextToken() != JsonToken.END_OBJECT) {
                            final var key = parser.currentName();
                            parser.nextToken();
                            // Each value is read whole as a tree, so nested objects or arrays do
                            // not disturb the entry loop.
                            mapValues.put(key, (JsonNode) parser.readValueAsTree());
                        }
                        _meta = mapValues;
                    } else {
                        parser.skipChildren();
                    }
                }
                case "name" -> {
                    name = parser.getString();
                }
                case "title" -> {
                    title = parser.getString();
                }
                case "icons" -> {
                    if (parser.currentToken() == JsonToken.START_ARRAY) {
                        final var listItems = new ArrayList<Icon>();
                        // The loop's nextToken leaves the parser on each element's first token,
                        // which is the START_OBJECT the Icon codec expects for an object element.
                        while (parser.nextToken() != JsonToken.END_ARRAY) {
                            listItems.add(
                                    CodecRegistry.<Icon>codecFor(Icon.class).decode(parser));
                        }
                        icons = listItems;
                    } else {
                        parser.skipChildren();
                    }
                }
                default -> {
                    // Unknown properties are skipped whole, nested values included.
                    parser.skipChildren();
                }
            }
        }

        // Properties missing from the input reach the constructor as null.
        return new Tool(
                description,
                inputSchema,
                execution,
                outputSchema,
                annotations,
                _meta,
                name,
                title,
                icons);
    }

    /**
     * Output order is fixed as description, inputSchema, execution, outputSchema, annotations,
     * _meta, name, title, icons, regardless of the input order.
     */
    @Override
    public void encode(final JsonGenerator gen, final Tool value) throws IOException {
        gen.writeStartObject();
        if (value.description() != null) {
            gen.writeStringProperty("description", value.description());
        }
        gen.writeName("inputSchema");
        // The tree's JSON text is emitted verbatim and without a null check.
        gen.writeRawValue(value.inputSchema().toString());
        if (value.execution() != null) {
            gen.writeName("execution");
            CodecRegistry.<ToolExecution>codecFor(ToolExecution.class).encode(gen, value.execution());
        }
        if (value.outputSchema() != null) {
            gen.writeName("outputSchema");
            // Emitted verbatim, as with inputSchema.
            gen.writeRawValue(value.outputSchema().toString());
        }
        if (value.annotations() != null) {
            gen.writeName("annotations");
            CodecRegistry.<ToolAnnotations>codecFor(ToolAnnotations.class)
                    .encode(gen, value.annotations());
        }
        if (value._meta() != null) {
            // Each _meta value is written as its tree's JSON text in the map's iteration order,
            // which for a decoded map is the input order.
            gen.writeObjectPropertyStart("_meta");
            for (var entry : value._meta().entrySet()) {
                gen.writeName(entry.getKey());
                gen.writeRawValue(entry.getValue().toString());
            }
            gen.writeEndObject();
        }
        // name is written without a null check, unlike title and the other optional properties.
        gen.writeStringProperty("name", value.name());
        if (value.title() != null) {
            gen.writeStringProperty("title", value.title());
        }
        if (value.icons() != null) {
            gen.writeArrayPropertyStart("icons");
            for (final var item : value.icons()) {
                // The Icon codec is looked up from CodecRegistry again for each element, in both
                // encode and decode.
                CodecRegistry.<Icon>codecFor(Icon.class).encode(gen, item);
            }
            gen.writeEndArray();
        }
        gen.writeEndObject();
    }

    /**
     * Follows the same null-then-type dispatch as the other codecs. decode in this codec reads
     * through readValueAsTree and the registered codecs instead.
     */
    @SuppressWarnings("unchecked")
    private static <T> T decodeValue(final JsonParser parser, final Class<T> type) throws IOException {
        if (parser.currentToken() == JsonToken.VALUE_NULL) {
            return null;
        }
        if (type == String.class) return (T) parser.getString();
        if (type == Boolean.class || type == boolean.class) return (T) Boolean.valueOf(parser.getBooleanValue());
        if (type == Long.class || type == long.class) return (T) Long.valueOf(parser.getLongValue());
        if (type == Double.class || type == double.class) return (T) Double.valueOf(parser.getDoubleValue());
        if (type == JsonNode.class) return (T) parser.readValueAsTree();
        return (T) parser.readValueAsTree();
    }

    /**
     * Writes values by their runtime type. encode in this codec writes trees with writeRawValue
     * directly and nested models through their codecs.
     */
    protected static <T> void encodeValue(final JsonGenerator gen, final T value) throws IOException {
        if (value == null) {
            gen.writeNull();
            return;
        }
        if (value instanceof String v) {
            gen.writeString(v);
        } else if (value instanceof Boolean v) {
            gen.writeBoolean(v);
        } else if (value instanceof Long v) {
            gen.writeNumber(v);
        } else if (value instanceof Double v) {
            gen.writeNumber(v);
        } else if (value instanceof JsonNode v) {
            gen.writeRawValue(v.toString());
        } else {
            gen.writeString(value.toString());
        }
    }
}
