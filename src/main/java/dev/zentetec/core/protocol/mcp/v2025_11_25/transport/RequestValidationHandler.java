package dev.zentetec.core.protocol.mcp.v2025_11_25.transport;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

/**
 * Pass-through request validation handler.
 *
 * <p>Forwards every inbound message unchanged to the next handler.
 */
@ChannelHandler.Sharable
public final class RequestValidationHandler extends ChannelInboundHandlerAdapter {

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) {
		// Passes msg on without releasing it; the next handler takes ownership.
		ctx.fireChannelRead(msg);
	}
}
