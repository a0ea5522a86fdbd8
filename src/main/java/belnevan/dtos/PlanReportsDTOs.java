/*
 * Groups immutable DTOs for plan reports. One type is a row describing a planned order on a shift,
 * factory, floor and line. The other is a response that pairs a list of those rows with column
 * header descriptions. Both are created through Lombok builders, which Jackson also uses when
 * reading JSON.
 */
package belnevan.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface PlanReportsDTOs {

	@Jacksonized
	@Builder
	@Value // makes all fields private final and generates getters
	@JsonIgnoreProperties(ignoreUnknown = true) // when passing JSON string(body) to the API, any properties that are
												// not declared on DTO should also be ignored
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class PlannedOrderQtyDetailsDTO {
		/**
		 * Lombok's NonNull makes the builder throw NullPointerException when this field, or
		 * another marked reference field, is left null.
		 */
		@NonNull
		String shiftName;
		@NonNull
		String factoryName;
		@NonNull
		String floorNumber;
		@NonNull
		String lineNumber;
		String buyer;
		String style;
		String productType;
		String po;
		String erpKey;
		String color;
		@NonNull
		double orderQty;
		@NonNull
		double smv;
		@NonNull
		long numberOfOperators;
		@NonNull
		double plannedEfficiency;
		@NonNull
		String deliveryDate;
		String planStartDate;
		String planEndDate;
		/**
		 * Order quantities are keyed by a date string, and the map is left out of the JSON when it
		 * is null.
		 */
		Map<String, Long> orderQuantityByDate;
	}
	
	@Value
	@Jacksonized
	@Builder
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class LineLoadingReportResponseDTO implements CommonRepresentations.PlanReportsResponseDTOLike<PlannedOrderQtyDetailsDTO> {
		@NonNull
		List<PlannedOrderQtyDetailsDTO> reportData;
		@NonNull
		List<CommonRepresentations.ColumnHeaderInfoDTO> reportColumnsHeaderInfo;
	}

}
