/*
 * Maps protocol model types to codec objects through two independent lookups. The static side
 * fills a class-keyed default table once, when the class is initialized. codecFor checks a shared
 * override table before that default table, so an override registered for a class wins from then
 * on for every caller. The instance side is built through Builder: each register method adds
 * codecs under string keys made of a namespace prefix and either a method name or a result class's
 * simple name. build wraps that map so requestCodec, notificationCodec and resultCodec can rebuild
 * the same keys. The two sides share no state: overrides never reach a built registry, and the
 * builder creates its own codec instances.
 */
package dev.zentetec.core.protocol.mcp.v2026_07_28.codecs;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registry of codecs keyed by model class.
 *
 * Default codecs registered for every type; users can override by calling {@link #registerOverride(Class, Codec)}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CodecRegistry {

    // Default table, filled only by the static initializer below and never changed afterwards by
    // any method in this class. Keys are exact Class objects and lookup uses plain map equality,
    // so a class without its own entry gets null from codecFor; superclasses and interfaces are
    // not searched. Both sides are wildcards, so the compiler does not check the pairing here;
    // each put must pair a model class with the codec for that same class.
    private static final Map<Class<?>, Codec<?>> CODECS = new LinkedHashMap<>();
    // Override table, consulted before CODECS. Because it is static, an entry is shared by every
    // caller in the same class loader: each later codecFor call for that class gets the override.
    // It starts empty, and nothing in this class removes entries, so an override stays until a
    // later call for the same class replaces it.
    private static final Map<Class<?>, Codec<?>> OVERRIDES = new LinkedHashMap<>();

    static {
        // Runs once when CodecRegistry is first initialized, before any static method can run, so
        // codecFor never sees a partly filled table. Each key appears once; if a class were put
        // twice, the later put would silently replace the earlier codec. Insertion order only
        // affects iteration over the LinkedHashMap, and nothing in this class iterates it, so
        // reordering these lines does not change any lookup. Each codec here is a single instance
        // handed to every caller of codecFor.
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextContent.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.TextContentCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ImageContent.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ImageContentCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.AudioContent.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.AudioContentCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolUseContent.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ToolUseContentCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolResultContent.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ToolResultContentCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SamplingMessageContentBlock.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SamplingMessageContentBlockCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceLink.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceLinkCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.EmbeddedResource.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.EmbeddedResourceCodec());
        // ContentBlock has its own entry besides the content variants above it. Because keys match
        // exactly, codecFor(ContentBlock.class) returns this codec, while
        // codecFor(TextContent.class) returns TextContentCodec.
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ContentBlock.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ContentBlockCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestFormParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ElicitRequestFormParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestURLParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ElicitRequestURLParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ElicitRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceContents.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceContentsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestMetaObject.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.RequestMetaObjectCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationMetaObject.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.NotificationMetaObjectCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResultMetaObject.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResultMetaObjectCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Result.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Request.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.RequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.RequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.RequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Notification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.NotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.NotificationParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.NotificationParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.JSONRPCErrorResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.JSONRPCErrorResponseCodec());
        // The key is the models package's Error type, written in full; it is not java.lang.Error.
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Error.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ParseError.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ParseErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.InvalidRequestError.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.InvalidRequestErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.MethodNotFoundError.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.MethodNotFoundErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.InvalidParamsError.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.InvalidParamsErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.InternalError.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.InternalErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.HeaderMismatchError.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.HeaderMismatchErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.UnsupportedProtocolVersionError.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.UnsupportedProtocolVersionErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.MissingRequiredClientCapabilityError.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.MissingRequiredClientCapabilityErrorCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputRequests.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.InputRequestsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputResponses.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.InputResponsesCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.InputRequiredResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.InputRequiredResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CancelledNotificationParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CancelledNotificationParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CancelledNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CancelledNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.DiscoverRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.DiscoverResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.DiscoverResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.DiscoverResultResponseCodec());
        // Nested types such as ClientCapabilities.Sampling are keys in their own right, separate
        // from the enclosing ClientCapabilities entry two lines below. To get this codec, codecFor
        // must be asked for the nested class itself.
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities.Sampling.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ClientCapabilities_SamplingCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities.Elicitation.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ClientCapabilities_ElicitationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientCapabilities.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ClientCapabilitiesCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities.Prompts.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ServerCapabilities_PromptsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities.Resources.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ServerCapabilities_ResourcesCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities.Tools.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ServerCapabilities_ToolsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ServerCapabilities.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ServerCapabilitiesCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Icon.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.IconCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Implementation.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ImplementationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ProgressNotificationParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ProgressNotificationParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ProgressNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ProgressNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.PaginatedRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.PaginatedRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListResourcesRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListResourcesResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourcesResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListResourcesResultResponseCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListResourceTemplatesRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListResourceTemplatesResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListResourceTemplatesResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListResourceTemplatesResultResponseCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ReadResourceRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ReadResourceRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ReadResourceResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ReadResourceResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ReadResourceResultResponseCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceListChangedNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceListChangedNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionFilter.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SubscriptionFilterCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SubscriptionsListenRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SubscriptionsListenRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenResultMeta.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SubscriptionsListenResultMetaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsListenResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SubscriptionsListenResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsAcknowledgedNotificationParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SubscriptionsAcknowledgedNotificationParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SubscriptionsAcknowledgedNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SubscriptionsAcknowledgedNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceUpdatedNotificationParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceUpdatedNotificationParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceUpdatedNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceUpdatedNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Resource.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceTemplate.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceTemplateCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.TextResourceContents.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.TextResourceContentsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.BlobResourceContents.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.BlobResourceContentsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListPromptsRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListPromptsResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListPromptsResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListPromptsResultResponseCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.GetPromptRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.GetPromptRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.GetPromptResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.GetPromptResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.GetPromptResultResponseCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Prompt.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.PromptCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptArgument.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.PromptArgumentCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptMessage.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.PromptMessageCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptListChangedNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.PromptListChangedNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListToolsRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListToolsResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListToolsResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListToolsResultResponseCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CallToolResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CallToolResultResponseCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CallToolRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CallToolRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CallToolRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolListChangedNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ToolListChangedNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolAnnotations.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ToolAnnotationsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Tool.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ToolCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingMessageNotificationParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.LoggingMessageNotificationParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.LoggingMessageNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.LoggingMessageNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CreateMessageRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ToolChoice.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ToolChoiceCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CreateMessageRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CreateMessageResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CreateMessageResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.SamplingMessage.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.SamplingMessageCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Annotations.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.AnnotationsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ModelPreferences.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ModelPreferencesCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ModelHint.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ModelHintCodec());
        // The nested Argument is keyed separately from CompleteRequestParams on the next line. Its
        // codec class joins the outer and inner names with an underscore, the pattern every nested
        // entry in this block follows.
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequestParams.Argument.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CompleteRequestParams_ArgumentCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequestParams.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CompleteRequestParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CompleteRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResult.Completion.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CompleteResult_CompletionCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CompleteResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.CompleteResultResponse.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.CompleteResultResponseCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ResourceTemplateReference.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ResourceTemplateReferenceCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.PromptReference.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.PromptReferenceCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListRootsRequest.Params.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListRootsRequest_ParamsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListRootsRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListRootsRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ListRootsResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ListRootsResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.Root.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.RootCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ElicitRequestCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.StringSchema.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.StringSchemaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.NumberSchema.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.NumberSchemaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.BooleanSchema.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.BooleanSchemaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.UntitledSingleSelectEnumSchema.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.UntitledSingleSelectEnumSchemaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.TitledSingleSelectEnumSchema.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.TitledSingleSelectEnumSchemaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.UntitledMultiSelectEnumSchema.Items.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.UntitledMultiSelectEnumSchema_ItemsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.UntitledMultiSelectEnumSchema.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.UntitledMultiSelectEnumSchemaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.TitledMultiSelectEnumSchema.Items.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.TitledMultiSelectEnumSchema_ItemsCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.TitledMultiSelectEnumSchema.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.TitledMultiSelectEnumSchemaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.LegacyTitledEnumSchema.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.LegacyTitledEnumSchemaCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ElicitResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ElicitResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.EmptyResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.EmptyResultCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientNotification.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ClientNotificationCodec());
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.ClientResult.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.ClientResultCodec());
        // UnknownRequest is the last default and, like the others, is found only by its exact
        // class. It is not returned for some other request class that lacks its own entry.
        CODECS.put(dev.zentetec.core.protocol.mcp.v2026_07_28.models.UnknownRequest.class, new dev.zentetec.core.protocol.mcp.v2026_07_28.codecs.UnknownRequestCodec());
    }

    // Resolves the codec for exactly modelClass: the override table wins, and the default table is
    // read only when there is no non-null override. Example: after
    // registerOverride(TextContent.class, custom), codecFor(TextContent.class) returns custom,
    // while codecFor(ImageContent.class) still returns ImageContentCodec from CODECS. When neither
    // table has the class, the result is null, so callers must handle a missing codec. A null
    // modelClass is accepted by LinkedHashMap.get and also yields null. The casts are unchecked
    // and hold only because each stored codec was paired with its own class.
    @SuppressWarnings("unchecked")
    public static <T> Codec<T> codecFor(Class<T> modelClass) {
        Codec<T> override = (Codec<T>) OVERRIDES.get(modelClass);
        if (override != null) return override;
        return (Codec<T>) CODECS.get(modelClass);
    }

    // Stores codec as the override for modelClass, replacing any earlier override for that class
    // and leaving the default in CODECS untouched. Unlike the static block, this generic signature
    // makes the compiler tie Codec<T> to Class<T>. A null codec stores a null value, which
    // codecFor treats as no override, so it falls back to the default. Overrides affect only
    // codecFor, never the instance registries built by Builder.
    @SuppressWarnings("unchecked")
    public static <T> void registerOverride(Class<T> modelClass, Codec<T> codec) {
        OVERRIDES.put(modelClass, codec);
    }

    // Instance-based API for typed codec registry
    private final Map<String, Object> codecs;

    // Wraps the builder's map in a read-only view, so nothing in the registry itself can change
    // it. Collections.unmodifiableMap does not copy, so entries later added through the same
    // Builder also appear in registries already built from it, and all registries built from one
    // Builder see the same map. Values are held as Object, so the lookup methods below hand back
    // whatever type the caller asks for.
    private CodecRegistry(Builder builder) {
        this.codecs = Collections.unmodifiableMap(builder.codecs);
    }

    // Looks up the request codec by its wire method name, prefixed with the same "request:"
    // namespace the Builder writes. Example: requestCodec("tools/call") reads key
    // "request:tools/call" and returns the CallToolRequestCodec only if registerCallToolRequest
    // was called; otherwise it returns null. T is inferred from the caller's target type and the
    // cast is erased, so a wrong T surfaces as a ClassCastException where the caller uses the
    // value, not here. A null method becomes the key "request:null", which no Builder method
    // registers.
    @SuppressWarnings("unchecked")
    public <T> T requestCodec(String method) {
        return (T) codecs.get("request:" + method);
    }

    // Same lookup as requestCodec but in the "notification:" namespace, so a request and a
    // notification with the same method string never collide. Example: after
    // registerProgressNotification, notificationCodec("notifications/progress") finds the
    // ProgressNotificationCodec. The argument is the full method name, including its
    // "notifications/" part.
    @SuppressWarnings("unchecked")
    public <T> T notificationCodec(String method) {
        return (T) codecs.get("notification:" + method);
    }

    // Result codecs are keyed by the class's simple name rather than by method, so the caller must
    // already know which result class a request produces. Example:
    // resultCodec(ListToolsResult.class) builds "result:ListToolsResult" and finds the codec
    // stored by registerListToolsRequest. getSimpleName drops the package and any enclosing class,
    // so two result classes with the same simple name map to one key. A null modelClass throws
    // NullPointerException from getSimpleName before any lookup.
    @SuppressWarnings("unchecked")
    public <T> T resultCodec(Class<?> modelClass) {
        return (T) codecs.get("result:" + modelClass.getSimpleName());
    }

    // Each call returns a new, empty Builder; nothing is registered until its register methods
    // run, so a registry built straight away answers null for every lookup.
    public static Builder builder() { return new Builder(); }

    // Collects codecs for an instance registry. Each register method writes fixed keys, creates
    // fresh codec instances unrelated to those in CODECS, and returns this so calls can be
    // chained, as in
    // builder().registerListToolsRequest().registerToolListChangedNotification().build(). Calling
    // a register method twice replaces its entries with new instances under the same keys, so
    // repeats leave the key set unchanged.
    public static class Builder {
        /**
         * Keys are a namespace prefix plus a name: "request:" and "notification:" are followed by
         * the protocol method string, and "result:" by a result class's simple name. These
         * prefixes must match the ones built by the three lookup methods, or lookups return null.
         */
        private final Map<String, Object> codecs = new LinkedHashMap<>();

        /**
         * Each request registration adds two entries: the request codec under its method and the
         * result codec under its class's simple name. The result key text must equal
         * CallToolResult.class.getSimpleName() for resultCodec(CallToolResult.class) to find it;
         * renaming the class without updating this string breaks the lookup with no compile error.
         */
        public Builder registerCallToolRequest() {
            codecs.put("request:tools/call", new CallToolRequestCodec());
            codecs.put("result:CallToolResult", new CallToolResultCodec());
            return this;
        }

        /**
         * The nested CompleteResult.Completion has no entry here, so
         * resultCodec(CompleteResult.Completion.class) would look up "result:Completion" and get
         * null.
         */
        public Builder registerCompleteRequest() {
            codecs.put("request:completion/complete", new CompleteRequestCodec());
            codecs.put("result:CompleteResult", new CompleteResultCodec());
            return this;
        }

        /**
         * Only DiscoverResult is keyed as a result, so resultCodec(DiscoverResultResponse.class)
         * finds nothing in this map, although the static table has a codec for that class.
         */
        public Builder registerDiscoverRequest() {
            codecs.put("request:server/discover", new DiscoverRequestCodec());
            codecs.put("result:DiscoverResult", new DiscoverResultCodec());
            return this;
        }

        /**
         * prompts/get and prompts/list share a "prompts/" start but stay distinct keys, because
         * lookup compares whole strings.
         */
        public Builder registerGetPromptRequest() {
            codecs.put("request:prompts/get", new GetPromptRequestCodec());
            codecs.put("result:GetPromptResult", new GetPromptResultCodec());
            return this;
        }

        public Builder registerListPromptsRequest() {
            codecs.put("request:prompts/list", new ListPromptsRequestCodec());
            codecs.put("result:ListPromptsResult", new ListPromptsResultCodec());
            return this;
        }

        /**
         * resources/templates/list and resources/list below are separate whole-string keys, so
         * neither shadows the other and each method must be registered on its own to be found.
         */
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

        public Builder registerListToolsRequest() {
            codecs.put("request:tools/list", new ListToolsRequestCodec());
            codecs.put("result:ListToolsResult", new ListToolsResultCodec());
            return this;
        }

        /**
         * Only the request and its result are stored; the params class has no key, since the map
         * has only request, notification and result namespaces.
         */
        public Builder registerReadResourceRequest() {
            codecs.put("request:resources/read", new ReadResourceRequestCodec());
            codecs.put("result:ReadResourceResult", new ReadResourceResultCodec());
            return this;
        }

        /**
         * The acknowledged notification has a key of its own, so it needs
         * registerSubscriptionsAcknowledgedNotification as well; registering the request does not
         * register it.
         */
        public Builder registerSubscriptionsListenRequest() {
            codecs.put("request:subscriptions/listen", new SubscriptionsListenRequestCodec());
            codecs.put("result:SubscriptionsListenResult", new SubscriptionsListenResultCodec());
            return this;
        }

        /**
         * Notification registrations add a single entry in the notification namespace and no
         * result codec, so resultCodec returns null for any notification class.
         */
        public Builder registerCancelledNotification() {
            codecs.put("notification:notifications/cancelled", new CancelledNotificationCodec());
            return this;
        }

        /**
         * The key is the wire method notifications/message, not the class name, so
         * notificationCodec must be called with that method string to reach the logging codec.
         */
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

        public Builder registerSubscriptionsAcknowledgedNotification() {
            codecs.put("notification:notifications/subscriptions/acknowledged", new SubscriptionsAcknowledgedNotificationCodec());
            return this;
        }

        /**
         * The prompts, resources and tools list_changed keys differ only inside the path, and each
         * must be registered separately to be found.
         */
        public Builder registerToolListChangedNotification() {
            codecs.put("notification:notifications/tools/list_changed", new ToolListChangedNotificationCodec());
            return this;
        }

        /**
         * Creates the registry over this builder's map without copying it. The builder stays
         * usable afterwards, and its later registrations also reach the registries it already
         * built.
         */
        public CodecRegistry build() {
            return new CodecRegistry(this);
        }
    }
}
