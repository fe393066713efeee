/*
 * Maps protocol model types and message method names to codec objects through two separate
 * lookups. The static side keys shared codec instances by model class: a fixed table filled once
 * when the class initializes, plus an override table. codecFor consults the override table first,
 * so an override shadows the built-in codec for that exact class for every caller in the process.
 * The instance side is assembled through Builder, whose register methods add entries under string
 * keys prefixed "request:", "notification:" or "result:", and the finished registry answers
 * lookups by wire method name or by result class simple name. The two sides share no state: an
 * instance never reads the static tables, and codecFor never sees builder entries.
 */
package dev.zentetec.core.protocol.mcp.v2025_11_25.codecs;

import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Annotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.AudioContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.BlobResourceContents;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.BooleanSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CallToolResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelTaskRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelledNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CancelledNotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ClientCapabilities;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CompleteResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ContentBlock;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateMessageResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.CreateTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestFormParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitRequestURLParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ElicitationCompleteNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.EmbeddedResource;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.EmptyResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetPromptResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskPayloadRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskPayloadResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.GetTaskResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Icon;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ImageContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Implementation;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializeResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.InitializedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCErrorResponse;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.JSONRPCResultResponse;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LegacyTitledEnumSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListPromptsRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListPromptsResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourceTemplatesRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourceTemplatesResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourcesRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListResourcesResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListRootsRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListRootsResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListTasksRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListTasksResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListToolsRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ListToolsResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingMessageNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.LoggingMessageNotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelHint;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ModelPreferences;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Notification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.NotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.NumberSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PaginatedRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PingRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ProgressNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ProgressNotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Prompt;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptArgument;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptMessage;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.PromptReference;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ReadResourceResult;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RelatedTaskMetadata;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Request;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Resource;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceContents;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceLink;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceTemplate;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceTemplateReference;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceUpdatedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ResourceUpdatedNotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Result;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Root;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.RootsListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessage;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SamplingMessageContentBlock;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ServerCapabilities;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SetLevelRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SetLevelRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.StringSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SubscribeRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.SubscribeRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Task;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskMetadata;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatusNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TaskStatusNotificationParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TextResourceContents;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TitledMultiSelectEnumSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.TitledSingleSelectEnumSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.Tool;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolAnnotations;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolChoice;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolExecution;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolListChangedNotification;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolResultContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.ToolUseContent;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.URLElicitationRequiredError;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnknownRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnsubscribeRequest;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UnsubscribeRequestParams;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UntitledMultiSelectEnumSchema;
import dev.zentetec.core.protocol.mcp.v2025_11_25.models.UntitledSingleSelectEnumSchema;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The constructor is private, so instances come only from builder().build(); the static methods
 * codecFor and registerOverride need no instance at all.
 */
public class CodecRegistry {

    /**
     * Built-in codecs keyed by exact model class, with one shared instance per class for the whole
     * process. Only the static initializer below writes here, and nothing shown removes or
     * replaces entries, so the contents are fixed once class initialization finishes.
     */
    private static final Map<Class<?>, Codec<?>> CODECS = new LinkedHashMap<>();
    /**
     * Caller-supplied replacements for built-in codecs, also keyed by exact class and shared
     * process-wide. It starts empty; registerOverride writes here and codecFor reads here before
     * CODECS, so an entry wins over the built-in codec for the same class. Lookup is by equal
     * Class object, so an override for a supertype does not apply to its subtypes.
     */
    private static final Map<Class<?>, Codec<?>> OVERRIDES = new LinkedHashMap<>();
    /**
     * Per-instance table keyed by strings such as "request:tools/call",
     * "notification:notifications/progress" or "result:CallToolResult". Values are typed Object
     * because request, notification and result codecs of unrelated types share one map; the
     * generic getters below cast on the way out.
     */
    private final Map<String, Object> codecs;

    static {
        // Each put binds a class to a freshly created codec. For distinct keys, the order of these
        // lines changes no lookup result, only the LinkedHashMap's iteration order, which no shown
        // code reads. If a class were put twice, the later codec would silently replace the
        // earlier one.
        CODECS.put(TextContent.class, new TextContentCodec());
        CODECS.put(ImageContent.class, new ImageContentCodec());
        CODECS.put(AudioContent.class, new AudioContentCodec());
        CODECS.put(ToolUseContent.class, new ToolUseContentCodec());
        CODECS.put(ToolResultContent.class, new ToolResultContentCodec());
        CODECS.put(SamplingMessageContentBlock.class, new SamplingMessageContentBlockCodec());
        CODECS.put(ResourceLink.class, new ResourceLinkCodec());
        CODECS.put(EmbeddedResource.class, new EmbeddedResourceCodec());
        // ContentBlock has its own entry apart from TextContent, ImageContent and the others.
        // Because lookup is by exact class, codecFor(ContentBlock.class) returns ContentBlockCodec
        // and codecFor(TextContent.class) returns TextContentCodec, never one in place of the
        // other.
        CODECS.put(ContentBlock.class, new ContentBlockCodec());
        CODECS.put(ElicitRequestFormParams.class, new ElicitRequestFormParamsCodec());
        CODECS.put(ElicitRequestURLParams.class, new ElicitRequestURLParamsCodec());
        CODECS.put(ElicitRequestParams.class, new ElicitRequestParamsCodec());
        CODECS.put(ResourceContents.class, new ResourceContentsCodec());
        CODECS.put(Request.class, new RequestCodec());
        CODECS.put(RequestParams.class, new RequestParamsCodec());
        CODECS.put(Notification.class, new NotificationCodec());
        CODECS.put(NotificationParams.class, new NotificationParamsCodec());
        // No import for the model's Error appears above, so the simple name Error would mean
        // java.lang.Error, which every Java file sees implicitly. The fully qualified name keeps
        // this key on the protocol model type rather than the JVM throwable.
        CODECS.put(dev.zentetec.core.protocol.mcp.v2025_11_25.models.Error.class, new ErrorCodec());
        CODECS.put(Result.class, new ResultCodec());
        CODECS.put(JSONRPCResultResponse.class, new JSONRPCResultResponseCodec());
        CODECS.put(JSONRPCErrorResponse.class, new JSONRPCErrorResponseCodec());
        CODECS.put(URLElicitationRequiredError.class, new URLElicitationRequiredErrorCodec());
        CODECS.put(CancelledNotificationParams.class, new CancelledNotificationParamsCodec());
        CODECS.put(CancelledNotification.class, new CancelledNotificationCodec());
        CODECS.put(InitializeRequestParams.class, new InitializeRequestParamsCodec());
        CODECS.put(InitializeRequest.class, new InitializeRequestCodec());
        CODECS.put(InitializeResult.class, new InitializeResultCodec());
        CODECS.put(InitializedNotification.class, new InitializedNotificationCodec());
        // Nested types are keyed by their own Class objects. ClientCapabilities.Sampling and
        // ClientCapabilities.Tasks.Requests.Sampling are therefore different keys with different
        // codecs, even though their simple names match.
        CODECS.put(ClientCapabilities.Roots.class, new ClientCapabilities_RootsCodec());
        CODECS.put(ClientCapabilities.Sampling.class, new ClientCapabilities_SamplingCodec());
        CODECS.put(ClientCapabilities.Elicitation.class, new ClientCapabilities_ElicitationCodec());
        CODECS.put(ClientCapabilities.Tasks.class, new ClientCapabilities_TasksCodec());
        CODECS.put(ClientCapabilities.Tasks.Requests.class, new ClientCapabilities_Tasks_RequestsCodec());
        CODECS.put(ClientCapabilities.Tasks.Requests.Sampling.class, new ClientCapabilities_Tasks_Requests_SamplingCodec());
        CODECS.put(ClientCapabilities.Tasks.Requests.Elicitation.class, new ClientCapabilities_Tasks_Requests_ElicitationCodec());
        CODECS.put(ClientCapabilities.class, new ClientCapabilitiesCodec());
        CODECS.put(ServerCapabilities.Prompts.class, new ServerCapabilities_PromptsCodec());
        CODECS.put(ServerCapabilities.Resources.class, new ServerCapabilities_ResourcesCodec());
        CODECS.put(ServerCapabilities.Tools.class, new ServerCapabilities_ToolsCodec());
        CODECS.put(ServerCapabilities.Tasks.class, new ServerCapabilities_TasksCodec());
        CODECS.put(ServerCapabilities.Tasks.Requests.class, new ServerCapabilities_Tasks_RequestsCodec());
        CODECS.put(ServerCapabilities.Tasks.Requests.Tools.class, new ServerCapabilities_Tasks_Requests_ToolsCodec());
        CODECS.put(ServerCapabilities.class, new ServerCapabilitiesCodec());
        CODECS.put(Icon.class, new IconCodec());
        CODECS.put(Implementation.class, new ImplementationCodec());
        CODECS.put(PingRequest.class, new PingRequestCodec());
        CODECS.put(ProgressNotificationParams.class, new ProgressNotificationParamsCodec());
        CODECS.put(ProgressNotification.class, new ProgressNotificationCodec());
        CODECS.put(PaginatedRequestParams.class, new PaginatedRequestParamsCodec());
        CODECS.put(ListResourcesRequest.class, new ListResourcesRequestCodec());
        CODECS.put(ListResourcesResult.class, new ListResourcesResultCodec());
        CODECS.put(ListResourceTemplatesRequest.class, new ListResourceTemplatesRequestCodec());
        CODECS.put(ListResourceTemplatesResult.class, new ListResourceTemplatesResultCodec());
        CODECS.put(ReadResourceRequestParams.class, new ReadResourceRequestParamsCodec());
        CODECS.put(ReadResourceRequest.class, new ReadResourceRequestCodec());
        CODECS.put(ReadResourceResult.class, new ReadResourceResultCodec());
        CODECS.put(ResourceListChangedNotification.class, new ResourceListChangedNotificationCodec());
        CODECS.put(SubscribeRequestParams.class, new SubscribeRequestParamsCodec());
        CODECS.put(SubscribeRequest.class, new SubscribeRequestCodec());
        CODECS.put(UnsubscribeRequestParams.class, new UnsubscribeRequestParamsCodec());
        CODECS.put(UnsubscribeRequest.class, new UnsubscribeRequestCodec());
        CODECS.put(ResourceUpdatedNotificationParams.class, new ResourceUpdatedNotificationParamsCodec());
        CODECS.put(ResourceUpdatedNotification.class, new ResourceUpdatedNotificationCodec());
        CODECS.put(Resource.class, new ResourceCodec());
        CODECS.put(ResourceTemplate.class, new ResourceTemplateCodec());
        CODECS.put(TextResourceContents.class, new TextResourceContentsCodec());
        CODECS.put(BlobResourceContents.class, new BlobResourceContentsCodec());
        CODECS.put(ListPromptsRequest.class, new ListPromptsRequestCodec());
        CODECS.put(ListPromptsResult.class, new ListPromptsResultCodec());
        CODECS.put(GetPromptRequestParams.class, new GetPromptRequestParamsCodec());
        CODECS.put(GetPromptRequest.class, new GetPromptRequestCodec());
        CODECS.put(GetPromptResult.class, new GetPromptResultCodec());
        CODECS.put(Prompt.class, new PromptCodec());
        CODECS.put(PromptArgument.class, new PromptArgumentCodec());
        CODECS.put(PromptMessage.class, new PromptMessageCodec());
        CODECS.put(PromptListChangedNotification.class, new PromptListChangedNotificationCodec());
        CODECS.put(ListToolsRequest.class, new ListToolsRequestCodec());
        CODECS.put(ListToolsResult.class, new ListToolsResultCodec());
        CODECS.put(CallToolResult.class, new CallToolResultCodec());
        CODECS.put(CallToolRequestParams.class, new CallToolRequestParamsCodec());
        CODECS.put(CallToolRequest.class, new CallToolRequestCodec());
        CODECS.put(ToolListChangedNotification.class, new ToolListChangedNotificationCodec());
        CODECS.put(ToolAnnotations.class, new ToolAnnotationsCodec());
        CODECS.put(ToolExecution.class, new ToolExecutionCodec());
        CODECS.put(Tool.class, new ToolCodec());
        CODECS.put(TaskMetadata.class, new TaskMetadataCodec());
        CODECS.put(RelatedTaskMetadata.class, new RelatedTaskMetadataCodec());
        CODECS.put(Task.class, new TaskCodec());
        CODECS.put(CreateTaskResult.class, new CreateTaskResultCodec());
        // GetTaskRequest.Params, GetTaskPayloadRequest.Params and CancelTaskRequest.Params share
        // the simple name Params, but they stay distinct keys here because this map uses Class
        // objects rather than names.
        CODECS.put(GetTaskRequest.Params.class, new GetTaskRequest_ParamsCodec());
        CODECS.put(GetTaskRequest.class, new GetTaskRequestCodec());
        CODECS.put(GetTaskPayloadRequest.Params.class, new GetTaskPayloadRequest_ParamsCodec());
        CODECS.put(GetTaskPayloadRequest.class, new GetTaskPayloadRequestCodec());
        CODECS.put(GetTaskPayloadResult.class, new GetTaskPayloadResultCodec());
        CODECS.put(CancelTaskRequest.Params.class, new CancelTaskRequest_ParamsCodec());
        CODECS.put(CancelTaskRequest.class, new CancelTaskRequestCodec());
        CODECS.put(ListTasksRequest.class, new ListTasksRequestCodec());
        CODECS.put(ListTasksResult.class, new ListTasksResultCodec());
        CODECS.put(TaskStatusNotification.class, new TaskStatusNotificationCodec());
        CODECS.put(SetLevelRequestParams.class, new SetLevelRequestParamsCodec());
        CODECS.put(SetLevelRequest.class, new SetLevelRequestCodec());
        CODECS.put(LoggingMessageNotificationParams.class, new LoggingMessageNotificationParamsCodec());
        CODECS.put(LoggingMessageNotification.class, new LoggingMessageNotificationCodec());
        CODECS.put(CreateMessageRequestParams.class, new CreateMessageRequestParamsCodec());
        CODECS.put(ToolChoice.class, new ToolChoiceCodec());
        CODECS.put(CreateMessageRequest.class, new CreateMessageRequestCodec());
        CODECS.put(CreateMessageResult.class, new CreateMessageResultCodec());
        CODECS.put(SamplingMessage.class, new SamplingMessageCodec());
        CODECS.put(Annotations.class, new AnnotationsCodec());
        CODECS.put(ModelPreferences.class, new ModelPreferencesCodec());
        CODECS.put(ModelHint.class, new ModelHintCodec());
        CODECS.put(CompleteRequestParams.Argument.class, new CompleteRequestParams_ArgumentCodec());
        CODECS.put(CompleteRequestParams.class, new CompleteRequestParamsCodec());
        CODECS.put(CompleteRequest.class, new CompleteRequestCodec());
        CODECS.put(CompleteResult.Completion.class, new CompleteResult_CompletionCodec());
        CODECS.put(CompleteResult.class, new CompleteResultCodec());
        CODECS.put(ResourceTemplateReference.class, new ResourceTemplateReferenceCodec());
        CODECS.put(PromptReference.class, new PromptReferenceCodec());
        CODECS.put(ListRootsRequest.class, new ListRootsRequestCodec());
        CODECS.put(ListRootsResult.class, new ListRootsResultCodec());
        CODECS.put(Root.class, new RootCodec());
        CODECS.put(RootsListChangedNotification.class, new RootsListChangedNotificationCodec());
        CODECS.put(ElicitRequest.class, new ElicitRequestCodec());
        CODECS.put(StringSchema.class, new StringSchemaCodec());
        CODECS.put(NumberSchema.class, new NumberSchemaCodec());
        CODECS.put(BooleanSchema.class, new BooleanSchemaCodec());
        CODECS.put(UntitledSingleSelectEnumSchema.class, new UntitledSingleSelectEnumSchemaCodec());
        CODECS.put(TitledSingleSelectEnumSchema.class, new TitledSingleSelectEnumSchemaCodec());
        CODECS.put(UntitledMultiSelectEnumSchema.Items.class, new UntitledMultiSelectEnumSchema_ItemsCodec());
        CODECS.put(UntitledMultiSelectEnumSchema.class, new UntitledMultiSelectEnumSchemaCodec());
        CODECS.put(TitledMultiSelectEnumSchema.Items.class, new TitledMultiSelectEnumSchema_ItemsCodec());
        CODECS.put(TitledMultiSelectEnumSchema.class, new TitledMultiSelectEnumSchemaCodec());
        CODECS.put(LegacyTitledEnumSchema.class, new LegacyTitledEnumSchemaCodec());
        CODECS.put(ElicitResult.class, new ElicitResultCodec());
        CODECS.put(ElicitationCompleteNotification.Params.class, new ElicitationCompleteNotification_ParamsCodec());
        CODECS.put(ElicitationCompleteNotification.class, new ElicitationCompleteNotificationCodec());
        CODECS.put(EmptyResult.class, new EmptyResultCodec());
        CODECS.put(GetTaskResult.class, new GetTaskResultCodec());
        CODECS.put(CancelTaskResult.class, new CancelTaskResultCodec());
        CODECS.put(TaskStatusNotificationParams.class, new TaskStatusNotificationParamsCodec());
        // UnknownRequest has a class-keyed codec here, but none of the Builder methods adds it
        // under a "request:" key. requestCodec can never return it; it is reachable only through
        // codecFor.
        CODECS.put(UnknownRequest.class, new UnknownRequestCodec());
    }

    /**
     * Resolves a codec for one exact model class: OVERRIDES first, then CODECS. Map.get returns
     * null for an absent key, so a class in neither table yields null. A subclass of a registered
     * class also yields null, since no supertype walk happens. The unchecked casts depend on each
     * table pairing a class with a codec for that same type: registerOverride's signature enforces
     * that for overrides, and the static initializer pairs them by hand.
     */
    @SuppressWarnings("unchecked")
    public static <T> Codec<T> codecFor(Class<T> modelClass) {
        // A null here covers both "no override registered" and "override registered as null".
        // Registering null for a class therefore makes lookups fall through to the built-in codec
        // again.
        Codec<T> override = (Codec<T>) OVERRIDES.get(modelClass);
        if (override != null) return override;
        return (Codec<T>) CODECS.get(modelClass);
    }

    /**
     * Replaces the codec that codecFor returns for this exact class, for every caller in the
     * process, from the next lookup on. A second call for the same class replaces the first. There
     * is no removal method, but putting null makes codecFor fall back to CODECS. Overrides do not
     * reach CodecRegistry instances, whose lookups use their own string-keyed map.
     */
    public static <T> void registerOverride(Class<T> modelClass, Codec<T> codec) {
        OVERRIDES.put(modelClass, codec);
    }

    private CodecRegistry(Builder builder) {
        // Collections.unmodifiableMap wraps the builder's map in a read-only view rather than
        // copying it. Callers of the registry cannot add entries, but register calls made on the
        // same Builder after build() still show up in registries it has already built.
        this.codecs = Collections.unmodifiableMap(builder.codecs);
    }

    /**
     * Looks up the codec stored under "request:" followed by the wire method name; for example,
     * "tools/call" gives the key "request:tools/call". A method whose register call was never made
     * on the Builder returns null. The caller picks T and the cast is unchecked, so asking for the
     * wrong codec type fails with ClassCastException where the caller uses the value, not inside
     * this method.
     */
    public <T> T requestCodec(String method) {
        @SuppressWarnings("unchecked")
        T codec = (T) codecs.get("request:" + method);
        return codec;
    }

    /**
     * Same lookup under the "notification:" prefix. The argument must include the "notifications/"
     * segment, as in "notifications/progress", because the builder stores the full wire name after
     * the prefix and no normalization happens here.
     */
    public <T> T notificationCodec(String method) {
        @SuppressWarnings("unchecked")
        T codec = (T) codecs.get("notification:" + method);
        return codec;
    }

    /**
     * Keys results by Class.getSimpleName(), not the full class. For example,
     * resultCodec(CallToolResult.class) builds "result:CallToolResult". The package is ignored, so
     * any class with the same simple name finds the same entry. A nested class yields only its
     * inner name (GetTaskRequest.Params gives "Params"), which no register method uses. Several
     * request types share "result:EmptyResult", so this returns one codec for all of them.
     */
    public <T> T resultCodec(Class<?> modelClass) {
        @SuppressWarnings("unchecked")
        T codec = (T) codecs.get("result:" + modelClass.getSimpleName());
        return codec;
    }

    /**
     * Returns an empty Builder; a registry built from it without any register calls returns null
     * from every lookup.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects string-keyed codec entries. Each register method adds one protocol message and, for
     * requests, its paired result codec, then returns this so calls can be chained before build().
     * Every call creates new codec instances, separate from the shared ones held in CODECS.
     */
    public static class Builder {
        /**
         * Insertion-ordered. A later put with an existing key replaces the earlier value; this
         * happens to "result:EmptyResult" when more than one empty-result request is registered.
         */
        private final Map<String, Object> codecs = new LinkedHashMap<>();

        /**
         * Stores both the "tools/call" request codec and the CallToolResult result codec. After
         * this single call, a caller can use requestCodec("tools/call") and
         * resultCodec(CallToolResult.class) on the built registry.
         */
        public Builder registerCallToolRequest() {
            codecs.put("request:tools/call", new CallToolRequestCodec());
            codecs.put("result:CallToolResult", new CallToolResultCodec());
            return this;
        }

        public Builder registerCancelTaskRequest() {
            codecs.put("request:tasks/cancel", new CancelTaskRequestCodec());
            codecs.put("result:CancelTaskResult", new CancelTaskResultCodec());
            return this;
        }

        /**
         * The method key "completion/complete" and the result key "CompleteResult" follow
         * different naming. Callers look up the request by wire name and the result by class,
         * never one derived from the other.
         */
        public Builder registerCompleteRequest() {
            codecs.put("request:completion/complete", new CompleteRequestCodec());
            codecs.put("result:CompleteResult", new CompleteResultCodec());
            return this;
        }

        public Builder registerCreateMessageRequest() {
            codecs.put("request:sampling/createMessage", new CreateMessageRequestCodec());
            codecs.put("result:CreateMessageResult", new CreateMessageResultCodec());
            return this;
        }

        /**
         * The request is stored under "elicitation/create" while its result is stored under the
         * ElicitResult simple name. resultCodec must be given ElicitResult.class to find that
         * codec.
         */
        public Builder registerElicitRequest() {
            codecs.put("request:elicitation/create", new ElicitRequestCodec());
            codecs.put("result:ElicitResult", new ElicitResultCodec());
            return this;
        }

        public Builder registerGetPromptRequest() {
            codecs.put("request:prompts/get", new GetPromptRequestCodec());
            codecs.put("result:GetPromptResult", new GetPromptResultCodec());
            return this;
        }

        /**
         * The method "tasks/result" is paired with GetTaskPayloadResult, whose name does not
         * mirror the method. resultCodec must be given GetTaskPayloadResult.class; a lookup built
         * from the method name would miss.
         */
        public Builder registerGetTaskPayloadRequest() {
            codecs.put("request:tasks/result", new GetTaskPayloadRequestCodec());
            codecs.put("result:GetTaskPayloadResult", new GetTaskPayloadResultCodec());
            return this;
        }

        public Builder registerGetTaskRequest() {
            codecs.put("request:tasks/get", new GetTaskRequestCodec());
            codecs.put("result:GetTaskResult", new GetTaskResultCodec());
            return this;
        }

        /**
         * "initialize" has no slash, so its key is "request:initialize". requestCodec must receive
         * the bare method name exactly as stored, since the lookup is plain string concatenation.
         */
        public Builder registerInitializeRequest() {
            codecs.put("request:initialize", new InitializeRequestCodec());
            codecs.put("result:InitializeResult", new InitializeResultCodec());
            return this;
        }

        public Builder registerListPromptsRequest() {
            codecs.put("request:prompts/list", new ListPromptsRequestCodec());
            codecs.put("result:ListPromptsResult", new ListPromptsResultCodec());
            return this;
        }

        public Builder registerListResourceTemplatesRequest() {
            codecs.put("request:resources/templates/list", new ListResourceTemplatesRequestCodec());
            codecs.put("result:ListResourceTemplatesResult", new ListResourceTemplatesResultCodec());
            return this;
        }

        public Builder registerListResourcesRequest() {
            codecs.put("request:resources/list", new ListResourcesRequestCodec());
            codecs.put("result:ListResourcesResult", new ListResourcesResultCodec());
            return this;
        }

        public Builder registerListRootsRequest() {
            codecs.put("request:roots/list", new ListRootsRequestCodec());
            codecs.put("result:ListRootsResult", new ListRootsResultCodec());
            return this;
        }

        public Builder registerListTasksRequest() {
            codecs.put("request:tasks/list", new ListTasksRequestCodec());
            codecs.put("result:ListTasksResult", new ListTasksResultCodec());
            return this;
        }

        public Builder registerListToolsRequest() {
            codecs.put("request:tools/list", new ListToolsRequestCodec());
            codecs.put("result:ListToolsResult", new ListToolsResultCodec());
            return this;
        }

        /**
         * Ping's response uses the shared "result:EmptyResult" key. If this and
         * registerSetLevelRequest are both called, each puts a new EmptyResultCodec there and the
         * second put replaces the first instance, leaving a single entry whatever the order.
         */
        public Builder registerPingRequest() {
            codecs.put("request:ping", new PingRequestCodec());
            codecs.put("result:EmptyResult", new EmptyResultCodec());
            return this;
        }

        public Builder registerReadResourceRequest() {
            codecs.put("request:resources/read", new ReadResourceRequestCodec());
            codecs.put("result:ReadResourceResult", new ReadResourceResultCodec());
            return this;
        }

        /**
         * Writes the same shared "result:EmptyResult" key as the ping, subscribe and unsubscribe
         * registrations; only the request entry is specific to "logging/setLevel".
         */
        public Builder registerSetLevelRequest() {
            codecs.put("request:logging/setLevel", new SetLevelRequestCodec());
            codecs.put("result:EmptyResult", new EmptyResultCodec());
            return this;
        }

        /**
         * Like ping and setLevel, this puts an EmptyResultCodec under "result:EmptyResult",
         * overwriting any instance an earlier empty-result registration stored there.
         */
        public Builder registerSubscribeRequest() {
            codecs.put("request:resources/subscribe", new SubscribeRequestCodec());
            codecs.put("result:EmptyResult", new EmptyResultCodec());
            return this;
        }

        public Builder registerUnsubscribeRequest() {
            codecs.put("request:resources/unsubscribe", new UnsubscribeRequestCodec());
            codecs.put("result:EmptyResult", new EmptyResultCodec());
            return this;
        }

        /**
         * Notification registrations add a single "notification:" entry and no "result:" entry, so
         * resultCodec lookups are unaffected by them.
         */
        public Builder registerCancelledNotification() {
            codecs.put("notification:notifications/cancelled", new CancelledNotificationCodec());
            return this;
        }

        /**
         * The key nests two segments after "notifications/", giving
         * "notification:notifications/elicitation/complete". notificationCodec must be passed
         * "notifications/elicitation/complete" in full to find it.
         */
        public Builder registerElicitationCompleteNotification() {
            codecs.put("notification:notifications/elicitation/complete", new ElicitationCompleteNotificationCodec());
            return this;
        }

        public Builder registerInitializedNotification() {
            codecs.put("notification:notifications/initialized", new InitializedNotificationCodec());
            return this;
        }

        public Builder registerLoggingMessageNotification() {
            codecs.put("notification:notifications/message", new LoggingMessageNotificationCodec());
            return this;
        }

        public Builder registerProgressNotification() {
            codecs.put("notification:notifications/progress", new ProgressNotificationCodec());
            return this;
        }

        public Builder registerPromptListChangedNotification() {
            codecs.put("notification:notifications/prompts/list_changed", new PromptListChangedNotificationCodec());
            return this;
        }

        public Builder registerResourceListChangedNotification() {
            codecs.put("notification:notifications/resources/list_changed", new ResourceListChangedNotificationCodec());
            return this;
        }

        public Builder registerResourceUpdatedNotification() {
            codecs.put("notification:notifications/resources/updated", new ResourceUpdatedNotificationCodec());
            return this;
        }

        public Builder registerRootsListChangedNotification() {
            codecs.put("notification:notifications/roots/list_changed", new RootsListChangedNotificationCodec());
            return this;
        }

        /**
         * Stored under "notifications/tasks/status"; this is the only Builder entry for
         * TaskStatusNotificationCodec, while its params codec exists only in the static CODECS
         * table.
         */
        public Builder registerTaskStatusNotification() {
            codecs.put("notification:notifications/tasks/status", new TaskStatusNotificationCodec());
            return this;
        }

        public Builder registerToolListChangedNotification() {
            codecs.put("notification:notifications/tools/list_changed", new ToolListChangedNotificationCodec());
            return this;
        }

        /**
         * Hands this Builder to the private constructor, and the registry keeps a read-only view
         * of the same map. Calling build() twice therefore gives two registries that see identical
         * entries, including entries added between or after the calls.
         */
        public CodecRegistry build() {
            return new CodecRegistry(this);
        }
    }
}
