package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import java.io.IOException;

import tools.jackson.core.JsonGenerator;
import tools.jackson.core.JsonParser;

/** Hand-written streaming JSON codec for one model type. */
public interface Codec<T> {

    /** Called with the parser on the value's START_OBJECT; returns with it on the matching END_OBJECT. */
    T decode(JsonParser parser) throws IOException;

    /** Writes the value as one complete JSON value. */
    void encode(JsonGenerator gen, T value) throws IOException;
}
