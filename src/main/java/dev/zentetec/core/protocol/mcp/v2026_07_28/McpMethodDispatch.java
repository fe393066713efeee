/*
 * Static lookup table that maps each JSON-RPC method name of the 2026-07-28 protocol to the Java
 * classes for its request and its result. buildMethods() fills the table once during class
 * initialization and stores it as an unmodifiable map, so it never changes afterwards. All four
 * public methods read only from it. Unknown names are handled differently per method: requestType
 * falls back to UnknownRequest.class so callers always get a class to bind to, while get and
 * resultType return null.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28;

import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenRequest;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenResult;
import dev.zentetec.core.protocol.mcp.v2026_07_28.models.UnknownRequest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Method descriptor registry for the 2026-07-28 protocol version.
 */
public final class McpMethodDispatch {

    /**
     * The field is filled eagerly during class initialization, so the table exists before any
     * static method runs, and the JVM publishes it to every thread.
     */
    private static final Map<String, MethodDescriptor> METHODS = buildMethods();

    private static Map<String, MethodDescriptor> buildMethods() {
        // LinkedHashMap keeps insertion order, so knownMethods() yields names in the order they
        // are put below, from tools/call first to subscriptions/listen last.
        final LinkedHashMap<String, MethodDescriptor> map = new LinkedHashMap<>();

        // Each key repeats the descriptor's method string, and the two are kept identical. A
        // repeated key would silently replace the earlier descriptor.
        map.put("tools/call",
            new MethodDescriptor("tools/call",
                CallToolRequest.class,
                CallToolResult.class));

        map.put("completion/complete",
            new MethodDescriptor("completion/complete",
                CompleteRequest.class,
                CompleteResult.class));

        map.put("server/discover",
            new MethodDescriptor("server/discover",
                DiscoverRequest.class,
                DiscoverResult.class));

        map.put("prompts/get",
            new MethodDescriptor("prompts/get",
                GetPromptRequest.class,
                GetPromptResult.class));

        map.put("prompts/list",
            new MethodDescriptor("prompts/list",
                ListPromptsRequest.class,
                ListPromptsResult.class));

        map.put("resources/templates/list",
            new MethodDescriptor("resources/templates/list",
                ListResourceTemplatesRequest.class,
                ListResourceTemplatesResult.class));

        map.put("resources/list",
            new MethodDescriptor("resources/list",
                ListResourcesRequest.class,
                ListResourcesResult.class));

        map.put("tools/list",
            new MethodDescriptor("tools/list",
                ListToolsRequest.class,
                ListToolsResult.class));

        map.put("resources/read",
            new MethodDescriptor("resources/read",
                ReadResourceRequest.class,
                ReadResourceResult.class));

        map.put("subscriptions/listen",
            new MethodDescriptor("subscriptions/listen",
                SubscriptionsListenRequest.class,
                SubscriptionsListenResult.class));

        // Only the read-only view escapes this method. Any put or remove through METHODS throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    /** Look up the descriptor for {@code method}, or null if the method is not known. */
    public static MethodDescriptor get(final String method) {
        // Matching is exact and case-sensitive, so "Tools/call" returns null. A null argument also
        // yields null, since LinkedHashMap allows null lookups.
        return METHODS.get(method);
    }

    /** Returns the set of all known method names. */
    public static Set<String> knownMethods() {
        // This is a live key view of the read-only map, so callers cannot add or remove names
        // through it.
        return METHODS.keySet();
    }

    /** Returns the request type class for the given method, or {@code UnknownRequest.class} if unknown. */
    public static Class<?> requestType(final String method) {
        final MethodDescriptor d = METHODS.get(method);
        // For example, requestType("tools/call") gives CallToolRequest.class, while
        // requestType("ping") gives UnknownRequest.class because "ping" is not in the table.
        return d != null ? d.requestType() : UnknownRequest.class;
    }

    /** Returns the result type class for the given method, or null if unknown. */
    public static Class<?> resultType(final String method) {
        final MethodDescriptor d = METHODS.get(method);
        // Unlike requestType there is no fallback, so callers must check for null before using the
        // class.
        return d != null ? d.resultType() : null;
    }
}
