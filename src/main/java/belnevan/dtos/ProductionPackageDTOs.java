/*
 * Defines the JSON request that attaches a list of TNA steps to an account and records who added
 * them. The shared constants fix the snake_case field names, and the empty nested builder lets
 * Jackson build the immutable class through its Lombok builder.
 */
package belnevan.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import n_planning_tool_dtos.AccountDTOs;
import n_planning_tool_dtos.tna_template.TnaStepDTOs;

public interface ProductionPackageDTOs {

  String ACCOUNT_ID = "account_id";
  String TNA_STEPS = "tna_steps";
  String ADDED_BY = "added_by";

  @Data
  @Builder
  @AllArgsConstructor
  @JsonDeserialize(builder = ProductionPackageTnaStepsRequest.ProductionPackageTnaStepsRequestBuilder.class)
  final class ProductionPackageTnaStepsRequest {
    @JsonProperty(ACCOUNT_ID)
    private final AccountDTOs.AccountId accountId;
    @JsonProperty(TNA_STEPS)
    private final List<TnaStepDTOs.TnaStep> tnaSteps;
    @JsonProperty(ADDED_BY)
    private final String addedBy;

    /**
     * An empty prefix matches Lombok's builder methods, which carry the bare field names;
     * Jackson's default "with" prefix would find no setters.
     */
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class ProductionPackageTnaStepsRequestBuilder {
    }
  }
}
