/*
 * Models a JSON-RPC request for a task's payload, with the method name, protocol marker and
 * request id at the top level and the task id inside a nested Params record. Jackson binds both
 * levels from JSON and ignores unknown keys. A caller builds Params with its own builder, hands it
 * to the outer Builder, then calls build; no field is filled in or checked.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A request for the result of a task (method tasks/result).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public record GetTaskPayloadRequest(
        @JsonProperty("method") String method,
        @JsonProperty("params") Params params,
        @JsonProperty("jsonrpc") String jsonrpc,
        @JsonProperty("id") Object id
) implements McpRequest {

    /**
     * Each nested record needs its own ignoreUnknown annotation, because the outer one covers only
     * the outer record's keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public record Params(
            @JsonProperty("taskId") String taskId
    ) {

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private String taskId;

            private Builder() {
            }

            public Builder taskId(String taskId) {
                this.taskId = taskId;
                return this;
            }

            public Params build() {
                return new Params(taskId);
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String method;
        private Params params;
        private String jsonrpc;
        private Object id;

        private Builder() {
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder params(Params params) {
            this.params = params;
            return this;
        }

        public Builder jsonrpc(String jsonrpc) {
            this.jsonrpc = jsonrpc;
            return this;
        }

        /**
         * Object holds whatever id type is given, string or number as JSON-RPC permits, and passes
         * it on unchanged.
         */
        public Builder id(Object id) {
            this.id = id;
            return this;
        }

        public GetTaskPayloadRequest build() {
            return new GetTaskPayloadRequest(method, params, jsonrpc, id);
        }
    }
}
