/*
 * One TNA template step; critical is a boxed Boolean, so it may be null.
 */
package n_planning_tool_dtos.tna_template;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface TnaStepDTOs {

  @Value
  @Builder
  @Jacksonized
  class TnaStep {
    int order;
    String step;
    Boolean critical;
  }
}
