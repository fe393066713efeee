/*
 * Round-trips roots listing, root-change notifications and the task methods (get, result payload,
 * list, cancel, status notification) through codecs from one shared registry, then asserts on
 * fields of the decoded models. Each test looks up a request or notification codec by method name,
 * or a result codec by model class, and passes it with the expected model class to Json.same. The
 * wrapped codec then goes to Json.roundTrip, whose return value is the decoded model that the
 * assertions read. createTaskResult takes its codec straight from CodecRegistry.codecFor instead
 * of the built registry. Tests share only the registry, and each test builds and reads its own
 * messages.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelTaskRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskPayloadRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskPayloadResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListRootsRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListRootsResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListTasksRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListTasksResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RootsListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatus;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatusNotification;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class RootsTasksCodecTest {

    /**
     * Built once per test instance. Every request and notification method name looked up below has
     * a matching register call in this chain, so removing a call affects the test that looks up
     * that name.
     */
    private final CodecRegistry registry = CodecRegistry.builder().registerListRootsRequest()
            .registerRootsListChangedNotification().registerGetTaskRequest().registerGetTaskPayloadRequest()
            .registerListTasksRequest().registerCancelTaskRequest().registerTaskStatusNotification().build();

    @Test
    void listRoots() throws IOException {
        // A request with no params object; only the method name is checked after decoding.
        ListRootsRequest request = Json.roundTrip(Json.same(registry.requestCodec("roots/list"), ListRootsRequest.class), """
                {"jsonrpc":"2.0","id":"24","method":"roots/list"}""");
        assertEquals("roots/list", request.method());
        // The result codec is found by model class, not by method name. Of the two roots, the
        // first has a name and the second has only a uri.
        ListRootsResult result = Json.roundTrip(Json.same(registry.resultCodec(ListRootsResult.class), ListRootsResult.class), """
                {"roots":[{"uri":"file:///home/ann/project","name":"Project"},{"uri":"file:///tmp"}]}""");
        assertEquals("Project", result.roots().get(0).name());
        // The second root has no name key, so the decoded name is null rather than an empty
        // string.
        assertNull(result.roots().get(1).name());
    }

    @Test
    void rootsListChangedNotification() throws IOException {
        RootsListChangedNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/roots/list_changed"), RootsListChangedNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/roots/list_changed"}""");
        assertEquals("notifications/roots/list_changed", notification.method());
    }

    @Test
    void getTask() throws IOException {
        GetTaskRequest request = Json.roundTrip(Json.same(registry.requestCodec("tasks/get"), GetTaskRequest.class), """
                {"jsonrpc":"2.0","id":"20","method":"tasks/get","params":{"taskId":"t1"}}""");
        assertEquals("t1", request.params().taskId());
        // A single task's full state sits at the top level of the result, including the optional
        // statusMessage and pollInterval fields.
        GetTaskResult result = Json.roundTrip(Json.same(registry.resultCodec(GetTaskResult.class), GetTaskResult.class), """
                {"taskId":"t1","status":"working","statusMessage":"Halfway","createdAt":"2025-11-25T10:00:00Z",\
                "lastUpdatedAt":"2025-11-25T10:00:05Z","ttl":60000,"pollInterval":1000}""");
        // The lowercase wire value working maps to the enum constant WORKING.
        assertEquals(TaskStatus.WORKING, result.status());
        // Compared with the long 1000L, so pollInterval is kept as an integral long, not a double.
        assertEquals(1000L, result.pollInterval());
    }

    @Test
    void getTaskPayload() throws IOException {
        GetTaskPayloadRequest request = Json.roundTrip(Json.same(registry.requestCodec("tasks/result"), GetTaskPayloadRequest.class), """
                {"jsonrpc":"2.0","id":"21","method":"tasks/result","params":{"taskId":"t1"}}""");
        assertEquals("t1", request.params().taskId());
        GetTaskPayloadResult result = Json.roundTrip(Json.same(
                registry.resultCodec(GetTaskPayloadResult.class), GetTaskPayloadResult.class), """
                {"_meta":{"io.modelcontextprotocol/related-task":{"taskId":"t1"}},\
                "content":[{"type":"text","text":"Done"}],"isError":false}""");
        // _meta is read as a tree keyed by the full namespaced key, so the related task id is
        // reached through get calls rather than typed accessors.
        assertEquals("t1", result._meta().get("io.modelcontextprotocol/related-task").get("taskId").asString());
        // content has no typed accessor on this result, so it is read from additionalProperties.
        // The path is the first content block, then its text field.
        assertEquals("Done", result.additionalProperties().get("content").get(0).get("text").asString());
    }

    @Test
    void listTasks() throws IOException {
        ListTasksRequest request = Json.roundTrip(Json.same(registry.requestCodec("tasks/list"), ListTasksRequest.class), """
                {"jsonrpc":"2.0","id":"22","method":"tasks/list","params":{"cursor":"t"}}""");
        // ListTasksRequest params are read as a JSON tree, so the cursor is fetched by key.
        assertEquals("t", request.params().get("cursor").asString());
        ListTasksResult result = Json.roundTrip(Json.same(registry.resultCodec(ListTasksResult.class), ListTasksResult.class), """
                {"tasks":[{"taskId":"t1","status":"completed","createdAt":"2025-11-25T10:00:00Z","lastUpdatedAt":"2025-11-25T10:01:00Z","ttl":60000},\
                {"taskId":"t2","status":"input_required","createdAt":"2025-11-25T10:02:00Z","lastUpdatedAt":"2025-11-25T10:02:00Z","ttl":30000}],\
                "nextCursor":"u"}""");
        assertEquals(TaskStatus.COMPLETED, result.tasks().get(0).status());
        // The snake_case wire value input_required maps to INPUT_REQUIRED, so the enum mapping
        // must handle the underscore as well as single words.
        assertEquals(TaskStatus.INPUT_REQUIRED, result.tasks().get(1).status());
        // nextCursor u is the cursor for the following page. It is independent of the request's
        // cursor t.
        assertEquals("u", result.nextCursor());
    }

    @Test
    void cancelTask() throws IOException {
        CancelTaskRequest request = Json.roundTrip(Json.same(registry.requestCodec("tasks/cancel"), CancelTaskRequest.class), """
                {"jsonrpc":"2.0","id":"23","method":"tasks/cancel","params":{"taskId":"t2"}}""");
        assertEquals("t2", request.params().taskId());
        CancelTaskResult result = Json.roundTrip(Json.same(registry.resultCodec(CancelTaskResult.class), CancelTaskResult.class), """
                {"taskId":"t2","status":"cancelled","createdAt":"2025-11-25T10:02:00Z","lastUpdatedAt":"2025-11-25T10:03:00Z","ttl":30000}""");
        assertEquals(TaskStatus.CANCELLED, result.status());
    }

    @Test
    void createTaskResult() throws IOException {
        // The nested task carries ttl 60000 and pollInterval 500. ttl is read back and compared as
        // a long.
        CreateTaskResult result = Json.roundTrip(CodecRegistry.codecFor(CreateTaskResult.class), """
                {"task":{"taskId":"t3","status":"working","createdAt":"2025-11-25T10:04:00Z",\
                "lastUpdatedAt":"2025-11-25T10:04:00Z","ttl":60000,"pollInterval":500}}""");
        assertEquals("t3", result.task().taskId());
        assertEquals(60000L, result.task().ttl());
    }

    @Test
    void taskStatusNotification() throws IOException {
        // The notification's params hold a complete task state, not just an id and a status.
        TaskStatusNotification notification = Json.roundTrip(Json.same(
                registry.notificationCodec("notifications/tasks/status"), TaskStatusNotification.class), """
                {"jsonrpc":"2.0","method":"notifications/tasks/status","params":{"taskId":"t1","status":"failed",\
                "statusMessage":"Timed out","createdAt":"2025-11-25T10:00:00Z","lastUpdatedAt":"2025-11-25T10:05:00Z","ttl":60000}}""");
        // failed maps to FAILED, and statusMessage passes through as a plain string.
        assertEquals(TaskStatus.FAILED, notification.params().status());
        assertEquals("Timed out", notification.params().statusMessage());
    }
}
