/**
 * Types in this package default to non-null and are marked internal API.
 */
@NullMarked
@InternalApi
package dev.zentetec.core.protocol.mcp.v2025_11_25.transport;

import dev.zentetec.api.annotations.InternalApi;

import org.jspecify.annotations.NullMarked;
