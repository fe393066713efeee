/**
 * Under JSpecify, unannotated types in this package are treated as non-null.
 */
@NullMarked
@InternalApi
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.api.annotations.InternalApi;

import org.jspecify.annotations.NullMarked;
