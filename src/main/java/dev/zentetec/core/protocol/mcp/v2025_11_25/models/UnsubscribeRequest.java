/*
 * Immutable JSON-RPC request model holding the method name, an UnsubscribeRequestParams payload,
 * the protocol version string and the request id. Jackson binds it by the @JsonProperty keys and
 * ignores unknown properties. The Builder is the in-code alternative to deserialization; it does
 * no checks, so any field left unset reaches the record as null.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Sent from the client to request cancellation of {@code resources/subscribe} */
@JsonIgnoreProperties(ignoreUnknown = true)
public record UnsubscribeRequest(
		@JsonProperty("method") String method,
		@JsonProperty("params") UnsubscribeRequestParams params,
		@JsonProperty("jsonrpc") String jsonrpc,
		@JsonProperty("id") Object id) implements McpRequest {

	/**
	 * Each call returns a new builder, so no builder state is shared between requests.
	 */
	public static Builder builder() { return new Builder(); }

	/**
	 * These accessors implement McpRequest and keep the same JSON key as the record component.
	 */
	@Override
	@JsonProperty("method")
	public String method() { return method; }

	@Override
	@JsonProperty("params")
	public UnsubscribeRequestParams params() { return params; }

	@Override
	@JsonProperty("jsonrpc")
	public String jsonrpc() { return jsonrpc; }

	/**
	 * The id is typed Object so whatever Jackson binds for the JSON id, such as a string or a
	 * number, is kept as-is.
	 */
	@Override
	@JsonProperty("id")
	public Object id() { return id; }

	/** Mutable builder for {@link UnsubscribeRequest}. */
	public static final class Builder {
		private String method;
		private UnsubscribeRequestParams params;
		private String jsonrpc;
		private Object id;

		private Builder() {}

		public Builder method(String method) { this.method = method; return this; }
		public Builder params(UnsubscribeRequestParams params) { this.params = params; return this; }
		public Builder jsonrpc(String jsonrpc) { this.jsonrpc = jsonrpc; return this; }
		public Builder id(Object id) { this.id = id; return this; }

		/**
		 * Copies the four fields straight into the canonical constructor. No method value is
		 * filled in, so the caller must set it.
		 */
		public UnsubscribeRequest build() {
			return new UnsubscribeRequest(method, params, jsonrpc, id);
		}
	}

}
