/**
 * Makes this codec package null-marked by default and flags it as internal API.
 */
@NullMarked
@InternalApi
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import dev.zentetec.api.annotations.InternalApi;

import org.jspecify.annotations.NullMarked;
