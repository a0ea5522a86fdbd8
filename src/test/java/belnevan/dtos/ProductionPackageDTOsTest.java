/*
 * Checks that a TNA steps request reads snake_case keys into its account id, step list and author.
 * Writing it back must yield the exact input string.
 */
package belnevan.dtos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import n_planning_tool_dtos.tna_template.TnaStepDTOs;

import org.junit.jupiter.api.Test;

class ProductionPackageDTOsTest {

  @Test
  void tnaStepsRequestIsReadAndWritten() throws Exception {
    final ObjectMapper mapper = new ObjectMapper();
    final String json = """
        {"account_id":"ACC-1","tna_steps":[{"order":1,"step":"Cutting","critical":true},{"order":2,"step":"Sewing","critical":false}],"added_by":"planner"}""";
    final ProductionPackageDTOs.ProductionPackageTnaStepsRequest request = mapper.readValue(json, ProductionPackageDTOs.ProductionPackageTnaStepsRequest.class);

    assertEquals("ACC-1", request.getAccountId().getValue());
    assertEquals(List.of(TnaStepDTOs.TnaStep.builder().order(1).step("Cutting").critical(true).build(),
        TnaStepDTOs.TnaStep.builder().order(2).step("Sewing").critical(false).build()), request.getTnaSteps());
    assertEquals("planner", request.getAddedBy());
    // An exact string match fixes the key order account_id, tna_steps, added_by and the field
    // order inside each step.
    assertEquals(json, mapper.writeValueAsString(request));
  }
}
