/*
 * Checks the JSON contract of the OTL report DTOs. The status report request reads each filter
 * into a key-specific subclass. The status response uses snake_case names, colored cells and
 * per-step maps. The single-order report carries its step rows, and two enums are checked for how
 * they are written. Most tests end with a write-then-read round trip compared by equals.
 */
package belnevan.dtos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import belnevan.dtos.filters.FilterRepresentations;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class OTLReportsDTOsTest {

    /**
     * No modules are registered, so these tests show what the DTOs read with default settings.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Test
    void tnaStatusReportRequestReadsEachFilterByItsKey() throws Exception {
        final String json = """
                {"factoryId":"FAC-7","filters":[
                  {"key":"BUYER","displayName":"Buyer","values":["Acme","Globex"]},
                  {"key":"FACTORY_LOCATION_HIERARCHY","displayName":"Location","values":[{"id":"s-f","value":"F1"}]}]}""";
        // factoryId is given as a bare string and is read into its id wrapper.
        final OTLReportsDTOs.TnaStatusReportRequest request = MAPPER.readValue(json, OTLReportsDTOs.TnaStatusReportRequest.class);

        assertEquals("FAC-7", request.getFactoryId().getValue());
        final FilterRepresentations.FilterSelection<?> buyer = request.getFilters().get(0);
        assertEquals(FilterRepresentations.FilterKey.BUYER, buyer.getKey());
        assertEquals("Buyer", buyer.getDisplayName());
        assertEquals(List.of("Acme", "Globex"), buyer.getValues());
        // The JSON gives BUYER no type, so the filter type is expected to come from the key; the
        // filter is also expected to be non-searchable.
        assertEquals(Optional.of(FilterRepresentations.FilterType.BCTX), buyer.getFilterType());
        assertFalse(buyer.isSearchable());
        // The FACTORY_LOCATION_HIERARCHY key makes the reader build the hierarchy subclass, so
        // this cast holds and its values are nodes with id and value.
        final FilterRepresentations.FactoryLocationHierarchyFilter location = (FilterRepresentations.FactoryLocationHierarchyFilter) request.getFilters().get(1);
        assertEquals(Optional.of(FilterRepresentations.FilterType.ORG_HIERARCHY), location.getFilterType());
        assertEquals("F1", location.getValues().get(0).getValue());

        // The writer registers Jdk8Module, which handles the Optional filter type, while the plain
        // MAPPER reads the result back; the round trip must yield an equal request.
        final String written = new ObjectMapper().registerModule(new Jdk8Module()).writeValueAsString(request);
        assertEquals(request, MAPPER.readValue(written, OTLReportsDTOs.TnaStatusReportRequest.class));
    }

    @Test
    void tnaStatusReportResponseIsSnakeCase() throws Exception {
        // Every name is snake_case; step_wise_info maps a step name to a cell holding a value and
        // a color.
        final String json = """
                {"tna_status_rows":[
                  {"buyer":{"value":"Acme","color":"GREEN"},"step_info":"Target Date","step_wise_info":{"Cutting":{"value":"2026-12-01","color":"RED"}}},
                  {"buyer":{"value":"Globex","color":"BLACK"},"product_type":{"value":"Shirt","color":"BLACK"}}],
                 "report_columns_header_info":[{"key":"buyer","displayName":"Buyer"}]}""";
        final CommonRepresentations.PlanReportsResponseDTOLike<OTLReportsDTOs.TnaStatusReportRowDTO> response =
                MAPPER.readValue(json, OTLReportsDTOs.TnaStatusReportResponseDTO.class);

        final List<OTLReportsDTOs.TnaStatusReportRowDTO> rows = response.getReportData();
        assertEquals(2, rows.size());
        // createReportCellInfo builds the same value-and-color cell that the reader produced, so
        // the cells compare by equals.
        assertEquals(OTLReportsDTOs.TnaStatusReportRowDTO.createReportCellInfo("Acme", CommonRepresentations.TextColor.GREEN), rows.get(0).getBuyer());
        // The text "Target Date" is read as TARGET_DATE, so this enum is matched by display text,
        // not by constant name.
        assertEquals(OTLReportsDTOs.StepInfoAttribute.TARGET_DATE, rows.get(0).getStepInfo());
        assertEquals(CommonRepresentations.TextColor.RED, rows.get(0).getStepWiseInfo().get("Cutting").getColor());
        // The second row omits step_info and step_wise_info but adds product_type, so all of these
        // fields are optional on read.
        assertEquals("Shirt", rows.get(1).getProductType().getValue());
        assertEquals(5, OTLReportsDTOs.StepInfoAttribute.stepInfoAttributeValues().size());
        assertEquals("step_info", OTLReportsDTOs.StepInfoAttribute.getStepInfoKey());

        final String written = MAPPER.writeValueAsString(response);
        // Map keys are written as given, and each nested cell writes value before color.
        assertTrue(written.contains("\"step_wise_info\":{\"Cutting\":{\"value\":\"2026-12-01\",\"color\":\"RED\"}}"), written);
        assertEquals(response, MAPPER.readValue(written, OTLReportsDTOs.TnaStatusReportResponseDTO.class));
    }

    @Test
    void otlSpecificReportResponseCarriesOrderAndStepRows() throws Exception {
        // buyer, po and product_type are plain strings at the top level. expected_date is a plain
        // string too, while target_date and actual_date are colored cells.
        final String json = """
                {"buyer":"Acme","po":"PO-1","product_type":"Shirt","tna_step_rows":[
                  {"order":1,"step":"Cutting","critical":true,"target_date":{"value":"2026-12-01","color":"BLACK"},
                   "expected_date":"2026-12-02","actual_date":{"value":"2026-12-03","color":"RED"},"status":"DELAY",
                   "additional_details":"late fabric","completion_date_update_reason":"supplier"},
                  {"order":2,"step":"Sewing","critical":false,"status":"ON_TIME"}]}""";
        final OTLReportsDTOs.OTLSpecificReportResponseDTO response = MAPPER.readValue(json, OTLReportsDTOs.OTLSpecificReportResponseDTO.class);

        assertEquals("Acme", response.getBuyer());
        assertEquals("PO-1", response.getPo());
        assertEquals("Shirt", response.getProductType());
        final OTLReportsDTOs.OTLStepInfoDTO cutting = response.getReportData().get(0);
        assertEquals(1, cutting.getOrder());
        assertEquals("Cutting", cutting.getStep());
        assertTrue(cutting.getCritical());
        assertEquals("2026-12-01", cutting.getTargetDate().getValue());
        assertEquals("2026-12-02", cutting.getExpectedDate());
        assertEquals(CommonRepresentations.TextColor.RED, cutting.getActualDate().getColor());
        // The JSON key "status" is read into the progress status.
        assertEquals(OTLReportsDTOs.TnaStepProgressStatus.DELAY, cutting.getProgressStatus());
        assertEquals("late fabric", cutting.getAdditionalDetails());
        assertEquals("supplier", cutting.getCompletionDateUpdateReason());
        // A row carrying only order, step, critical and status still reads.
        assertEquals(OTLReportsDTOs.TnaStepProgressStatus.ON_TIME, response.getReportData().get(1).getProgressStatus());

        assertEquals(response, MAPPER.readValue(MAPPER.writeValueAsString(response), OTLReportsDTOs.OTLSpecificReportResponseDTO.class));
    }

    @Test
    void enumsAreWrittenByKeyOrDisplayName() throws Exception {
        // The progress status is written by its constant name, while toString gives spaced display
        // text.
        assertEquals("\"IN_PROGRESS\"", MAPPER.writeValueAsString(OTLReportsDTOs.TnaStepProgressStatus.IN_PROGRESS));
        assertEquals("IN PROGRESS", OTLReportsDTOs.TnaStepProgressStatus.IN_PROGRESS.toString());
        // By contrast, StepInfoAttribute is written by its display text, which matches how it is
        // read.
        assertEquals("\"Completion Date Update Reason\"", MAPPER.writeValueAsString(OTLReportsDTOs.StepInfoAttribute.COMPLETION_DATE_UPDATE_REASON));
    }
}
