/*
 * Single-string id wrappers that Jackson reads through the @JsonCreator constructor and writes as
 * a bare JSON string through @JsonValue.
 */
package n_planning_tool_dtos;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import lombok.AllArgsConstructor;
import lombok.Value;

public interface AccountDTOs {

    @Value
    @AllArgsConstructor(onConstructor_ = @JsonCreator)
    class AccountId {
        @JsonValue
        String value;
    }

    @Value
    @AllArgsConstructor(onConstructor_ = @JsonCreator)
    class FactoryId {
        @JsonValue
        String value;
    }
}
