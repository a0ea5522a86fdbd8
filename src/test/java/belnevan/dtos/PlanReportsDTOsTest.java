/*
 * Checks how line loading report rows are read and written. Unknown JSON fields are ignored at
 * both row and response level. A missing shiftName is refused. Optional fields left null are left
 * out of the written output.
 */
package belnevan.dtos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PlanReportsDTOsTest {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * The first %s is the line number. The second is appended inside the object, so it must start
	 * with a comma or be empty.
	 */
	private static final String ROW = """
			{"shiftName":"A","factoryName":"F1","floorNumber":"1","lineNumber":"%s","orderQty":500,"smv":12.5,
			 "numberOfOperators":30,"plannedEfficiency":0.6,"deliveryDate":"2026-12-20"%s}""";

	@Test
	void lineLoadingReportReadsRowsAndIgnoresUnknownFields() throws Exception {
		// The first row adds buyer, a date-keyed quantity map and an unknown shade field, and the
		// response adds an unknown extra field.
		final String json = "{\"reportData\":[" + ROW.formatted("L1", ",\"buyer\":\"Acme\",\"orderQuantityByDate\":{\"2026-12-12\":250},\"shade\":\"x\"")
				+ "," + ROW.formatted("L2", "") + "],\"reportColumnsHeaderInfo\":[{\"key\":\"lineNumber\",\"displayName\":\"Line\"}],\"extra\":1}";
		final CommonRepresentations.PlanReportsResponseDTOLike<PlanReportsDTOs.PlannedOrderQtyDetailsDTO> report =
				MAPPER.readValue(json, PlanReportsDTOs.LineLoadingReportResponseDTO.class);

		final List<PlanReportsDTOs.PlannedOrderQtyDetailsDTO> rows = report.getReportData();
		assertEquals(List.of("L1", "L2"), rows.stream().map(PlanReportsDTOs.PlannedOrderQtyDetailsDTO::getLineNumber).toList());
		assertEquals("Acme", rows.get(0).getBuyer());
		assertEquals(12.5, rows.get(0).getSmv());
		assertEquals(30, rows.get(1).getNumberOfOperators());
		// Map.of with 250L only equals the read map if the quantities are read as Long, not
		// Integer.
		assertEquals(Map.of("2026-12-12", 250L), rows.get(0).getOrderQuantityByDate());
		assertEquals(report, MAPPER.readValue(MAPPER.writeValueAsString(report), PlanReportsDTOs.LineLoadingReportResponseDTO.class));
	}

	@Test
	void requiredFieldsAreRefusedAndAbsentOptionalOnesLeftOut() throws Exception {
		final String row = ROW.formatted("L1", "");
		// Removing shiftName with its trailing comma keeps the JSON valid, so the failure can only
		// come from the missing required field.
		assertThrows(JsonMappingException.class,
				() -> MAPPER.readValue(row.replace("\"shiftName\":\"A\",", ""), PlanReportsDTOs.PlannedOrderQtyDetailsDTO.class));

		final String written = MAPPER.writeValueAsString(MAPPER.readValue(row, PlanReportsDTOs.PlannedOrderQtyDetailsDTO.class));
		assertTrue(written.contains("\"shiftName\":\"A\""), written);
		assertFalse(written.contains("buyer"), written);
	}
}
