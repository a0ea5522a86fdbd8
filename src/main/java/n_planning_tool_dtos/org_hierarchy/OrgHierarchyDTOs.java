/*
 * Wraps a subject id as a bare JSON string; the tests compare ids by the equality that @Value
 * provides.
 */
package n_planning_tool_dtos.org_hierarchy;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.AllArgsConstructor;
import lombok.Value;

public interface OrgHierarchyDTOs {

  @Value
  @AllArgsConstructor(onConstructor_ = @JsonCreator)
  class SubjectId {
    @JsonValue
    String value;
  }
}
