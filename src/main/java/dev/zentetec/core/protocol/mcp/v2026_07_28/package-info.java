@NullMarked
package dev.zentetec.core.protocol.mcp.v2026_07_28;

import org.jspecify.annotations.NullMarked;
