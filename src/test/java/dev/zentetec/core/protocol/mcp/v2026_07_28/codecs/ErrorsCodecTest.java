/*
 * Round-trips JSON-RPC error payloads in three shapes. One is the generic error response envelope.
 * Another is the bare standard error objects, whose data may be an object or a plain string. The
 * last is the MCP-specific errors that nest a code, message and data under an error key. Each
 * error type is decoded with its own codec from CodecRegistry.codecFor, and its code and data are
 * read back.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.HeaderMismatchError;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InternalError;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InvalidParamsError;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.InvalidRequestError;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCErrorResponse;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.MethodNotFoundError;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.MissingRequiredClientCapabilityError;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ParseError;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UnsupportedProtocolVersionError;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class ErrorsCodecTest {

    @Test
    void errorResponse() throws IOException {
        // The generic response exposes code as a number and keeps data as a JSON tree.
        JSONRPCErrorResponse response = Json.roundTrip(CodecRegistry.codecFor(JSONRPCErrorResponse.class), """
                {"jsonrpc":"2.0","id":"2","error":{"code":-32601,"message":"Method not found","data":{"method":"x/y"}}}""");
        assertEquals("2", response.id());
        assertEquals(-32601, response.error().code());
        assertEquals("x/y", response.error().data().get("method").asString());
    }

    @Test
    void jsonRpcErrorObjects() throws IOException {
        ParseError parse = Json.roundTrip(CodecRegistry.codecFor(ParseError.class), """
                {"code":-32700,"message":"Parse error","data":{"offset":12}}""");
        // ParseError exposes its code as the string -32700 even though the wire value is a JSON
        // number.
        assertEquals("-32700", parse.code());
        assertEquals(12, parse.data().get("offset").intValue());
        InvalidRequestError invalidRequest = Json.roundTrip(CodecRegistry.codecFor(InvalidRequestError.class), """
                {"code":-32600,"message":"Invalid request"}""");
        assertEquals("-32600", invalidRequest.code());
        MethodNotFoundError methodNotFound = Json.roundTrip(CodecRegistry.codecFor(MethodNotFoundError.class), """
                {"code":-32601,"message":"Method not found","data":"x/y"}""");
        // data can be a bare string rather than an object, read here with asString.
        assertEquals("x/y", methodNotFound.data().asString());
        InvalidParamsError invalidParams = Json.roundTrip(CodecRegistry.codecFor(InvalidParamsError.class), """
                {"code":-32602,"message":"Invalid params","data":{"missing":["name","uri"]}}""");
        // data.missing is a JSON array, and index 1 is its second entry.
        assertEquals("uri", invalidParams.data().get("missing").get(1).asString());
        InternalError internal = Json.roundTrip(CodecRegistry.codecFor(InternalError.class), """
                {"code":-32603,"message":"Internal error"}""");
        assertEquals("Internal error", internal.message());
        // Serializes the decoded InternalError and reads it back as a tree. Equality with the
        // parsed number shows that code is written as a JSON number, not a quoted string.
        assertEquals(Json.MAPPER.readTree("-32603"), Json.MAPPER.readTree(Json.MAPPER.writeValueAsString(internal)).get("code"));
    }

    @Test
    void mcpErrors() throws IOException {
        // These errors nest everything under an error key, and their code accessor compares
        // against an int.
        HeaderMismatchError header = Json.roundTrip(CodecRegistry.codecFor(HeaderMismatchError.class), """
                {"error":{"code":-32001,"message":"Header mismatch","data":{"header":"MCP-Method","body":"tools/list"}}}""");
        assertEquals(-32001, header.error().code());
        assertEquals("MCP-Method", header.error().data().get("header").asString());
        UnsupportedProtocolVersionError version = Json.roundTrip(
                CodecRegistry.codecFor(UnsupportedProtocolVersionError.class), """
                {"error":{"code":-32002,"message":"Unsupported protocol version","data":{"supported":["2025-11-25","2026-07-28"]}}}""");
        // supported is an array inside data, read by index as a tree.
        assertEquals("2026-07-28", version.error().data().get("supported").get(1).asString());
        MissingRequiredClientCapabilityError capability = Json.roundTrip(
                CodecRegistry.codecFor(MissingRequiredClientCapabilityError.class), """
                {"error":{"code":-32003,"message":"Missing required client capability","data":{"capability":"sampling"}}}""");
        assertEquals("sampling", capability.error().data().get("capability").asString());
    }
}
