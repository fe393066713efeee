package dev.zentetec.core.protocol.mcp.v2025_11_25.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.jspecify.annotations.Nullable;

/**
 * All four fields are nullable, so an empty JSON object reads as a record of nulls.
 */
@JsonIgnoreProperties(
  ignoreUnknown=true
)
public record ModelPreferences (
  @JsonProperty("hints") @Nullable List<ModelHint> hints,
  @JsonProperty("costPriority") @Nullable Double costPriority,
  @JsonProperty("speedPriority") @Nullable Double speedPriority,
  @JsonProperty("intelligencePriority") @Nullable Double intelligencePriority
) {

  /**
   * @return  A new builder instance of ModelPreferences
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * @return  Optional hints to use for model selection.
   *   
   * If multiple hints are specified, the client MUST evaluate them in order
   * (such that the first match is taken).
   * 
   * The client SHOULD prioritize these hints over the numeric priorities, but
   * MAY still use the priorities to select from ambiguous matches.
   */
  @JsonProperty("hints")
  public @Nullable List<ModelHint> hints() {
    // Order is significant, as the doc above describes. The list is stored as given, not sorted or
    // copied.
    return this.hints;
  }

  /**
   * @return  How much to prioritize cost when selecting a model. A value of 0 means cost
   * is not important, while a value of 1 means cost is the most important
   * factor.
   */
  @JsonProperty("costPriority")
  public @Nullable Double costPriority() {
    // The 0 to 1 range is documented but not checked. Null means the priority was not given, which
    // differs from 0.0. For example, costPriority 0.8 with speedPriority 0.2 weights cost well
    // above latency.
    return this.costPriority;
  }

  /**
   * @return  How much to prioritize sampling speed (latency) when selecting a model. A
   * value of 0 means speed is not important, while a value of 1 means speed is
   * the most important factor.
   */
  @JsonProperty("speedPriority")
  public @Nullable Double speedPriority() {
    return this.speedPriority;
  }

  /**
   * @return  How much to prioritize intelligence and capabilities when selecting a
   * model. A value of 0 means intelligence is not important, while a value of 1
   * means intelligence is the most important factor.
   */
  @JsonProperty("intelligencePriority")
  public @Nullable Double intelligencePriority() {
    return this.intelligencePriority;
  }

  public static final class Builder {

    private List<ModelHint> hints;

    private Double costPriority;

    private Double speedPriority;

    private Double intelligencePriority;
    private Builder() {}

    public Builder hints(List<ModelHint> value) {
      this.hints = value;
      return this;
    }

    public Builder costPriority(Double value) {
      this.costPriority = value;
      return this;
    }

    public Builder speedPriority(Double value) {
      this.speedPriority = value;
      return this;
    }

    public Builder intelligencePriority(Double value) {
      this.intelligencePriority = value;
      return this;
    }

    /**
     * No range or null checks are made, so a value outside 0 to 1 passes through exactly as set.
     */
    public ModelPreferences build() {
      return new ModelPreferences(
        this.hints,
        this.costPriority,
        this.speedPriority,
        this.intelligencePriority
      );
    }
  }
}
