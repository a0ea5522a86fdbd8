/*
 * Defines the JSON shapes of the TNA status report: a request holding a factory id and filter
 * selections, a response of rows with fixed text columns and per-step cells, and a per-order
 * response listing its steps. Each class is an immutable Lombok value type that Jackson reads back
 * through its builder, whose methods carry no "with" or "set" prefix. The string constants give
 * the JSON keys used by OTLStepInfoDTO and by StepInfoAttribute.getStepInfoKey, so renaming one
 * changes both the written and the read form.
 */
package belnevan.dtos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

import n_planning_tool_dtos.AccountDTOs;

import belnevan.dtos.filters.FilterRepresentations;

public interface OTLReportsDTOs {


    /**
     * Shared JSON keys; OTLStepInfoDTO and its builder both reference them, which keeps serialised
     * and deserialised names identical.
     */
    String ORDER = "order";
    String STEP = "step";
    String CRITICAL = "critical";
    String TARGET_DATE = "target_date";
    String EXPECTED_DATE = "expected_date";
    String ACTUAL_DATE = "actual_date";
    String PROGRESS_STATUS = "status";
    String STEP_INFO = "step_info";
    String ADDITIONAL_DETAILS = "additional_details";
    String COMPLETION_DATE_UPDATE_REASON = "completion_date_update_reason";


    /**
     * Carries no naming strategy, so its keys stay camelCase ("factoryId", "filters"), unlike the
     * snake_case classes below; null fields are left out when written, and unknown keys are
     * dropped when read.
     */
    @Value
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @Builder(builderClassName = "TnaStatusReportRequestBuilder")
    @JsonDeserialize(builder = TnaStatusReportRequest.TnaStatusReportRequestBuilder.class)
    class TnaStatusReportRequest {
        private final AccountDTOs.FactoryId factoryId;
        private final List<FilterRepresentations.FilterSelection<?>> filters;

        /**
         * Body is empty because Lombok generates the builder methods; the annotation only tells
         * Jackson to call factoryId(...) instead of withFactoryId(...).
         */
        @JsonPOJOBuilder(withPrefix = "")
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class TnaStatusReportRequestBuilder {
        }
    }

    /**
     * One report cell: display text plus its text colour. Neither the class nor its builder
     * ignores unknown properties, so with Jackson's default settings an extra key inside a cell
     * fails deserialisation.
     */
    @Value
    @AllArgsConstructor
    @Builder(builderClassName = "ReportCellInfoBuilder", toBuilder = true)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = ReportCellInfo.ReportCellInfoBuilder.class)
    class ReportCellInfo {
        private final String value;
        private final CommonRepresentations.TextColor color;

        @JsonPOJOBuilder(withPrefix = "")
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class ReportCellInfoBuilder {

        }
    }

    /**
     * One row of the status report: seven fixed columns, each a coloured cell, the step attribute
     * the row shows, and a map of cells per step.
     */
    @Value
    @AllArgsConstructor
    @Builder(buildMethodName = "build", toBuilder = true)
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = TnaStatusReportRowDTO.TnaStatusReportRowDTOBuilder.class)
    class TnaStatusReportRowDTO {

        @JsonProperty(value = "buyer")
        private final ReportCellInfo buyer;
        @JsonProperty(value = "style")
        private final ReportCellInfo style;

        @JsonProperty(value = "season")
        private final ReportCellInfo season;

        @JsonProperty(value = "po")
        private final ReportCellInfo po;

        @JsonProperty(value = "erp")
        private final ReportCellInfo erp;

        @JsonProperty(value = "color")
        private final ReportCellInfo color;

        @JsonProperty(value = "product_type")
        private final ReportCellInfo productType;

        @JsonProperty(value = "step_info")
        private final StepInfoAttribute stepInfo;

        /**
         * Has no explicit key; the snake_case strategy writes it as "step_wise_info". Its map keys
         * are not constrained here.
         */
        private final Map<String, ReportCellInfo> stepWiseInfo;

        /**
         * Convenience factory with the same effect as the all-args constructor, e.g.
         * createReportCellInfo("12-Mar", color) gives a cell with that text and colour.
         */
        public static ReportCellInfo createReportCellInfo(final String value, final CommonRepresentations.TextColor color) {
            return new ReportCellInfo(value, color);
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class TnaStatusReportRowDTOBuilder {

            @JsonProperty(value = "buyer")
            private ReportCellInfo buyer;
            @JsonProperty(value = "style")
            private ReportCellInfo style;

            @JsonProperty(value = "season")
            private ReportCellInfo season;

            @JsonProperty(value = "po")
            private ReportCellInfo po;

            @JsonProperty(value = "erp")
            private ReportCellInfo erp;

            @JsonProperty(value = "color")
            private ReportCellInfo color;

            @JsonProperty(value = "product_type")
            private ReportCellInfo productType;

            @JsonProperty(value = "step_info")
            private StepInfoAttribute stepInfo;

        }
    }

    /**
     * Labels of the per-step attributes a row can show; the display label, not the constant name,
     * is what appears in JSON.
     */
    enum StepInfoAttribute {

        TARGET_DATE("Target Date"),
        EXPECTED_DATE("Expected Date"),
        ACTUAL_DATE("Actual Date"),
        ADDITIONAL_DETAILS("Additional Details"),
        COMPLETION_DATE_UPDATE_REASON("Completion Date Update Reason");

        private final String name;


        StepInfoAttribute(String name) {
            this.name = name;
        }

        @Override
        @JsonValue
        public String toString() {
            return name;
        }

        /**
         * Returns the same label as toString.
         */
        public String getValue() {
            return name;
        }
        /**
         * Returns a fixed-size list in declaration order, built from a fresh values() array on
         * each call; adding or removing elements throws UnsupportedOperationException.
         */
        public static List<StepInfoAttribute> stepInfoAttributeValues() {
            return Arrays.asList(values());
        }

        /**
         * Returns "step_info", the same key TnaStatusReportRowDTO uses for its stepInfo property.
         */
        public static String getStepInfoKey(){
            return  STEP_INFO;
        }
    }

    /**
     * Full status report: its rows plus the column headers, written as "tna_status_rows" and
     * "report_columns_header_info".
     */
    @Value
    @AllArgsConstructor
    @Builder(builderClassName = "TnaStatusReportResponseDTOBuilder")
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = TnaStatusReportResponseDTO.TnaStatusReportResponseDTOBuilder.class)
    class TnaStatusReportResponseDTO implements CommonRepresentations.PlanReportsResponseDTOLike<TnaStatusReportRowDTO> {
        private final List<TnaStatusReportRowDTO> tnaStatusRows;
        private final List<CommonRepresentations.ColumnHeaderInfoDTO> reportColumnsHeaderInfo;

        /**
         * Hands back the held list itself, not a copy, so it is null whenever the response was
         * built without rows.
         */
        @Override
        public @NonNull List<TnaStatusReportRowDTO> getReportData() {
            return tnaStatusRows;
        }

        @JsonPOJOBuilder(withPrefix = "")
        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        public static class TnaStatusReportResponseDTOBuilder {

        }
    }

    /**
     * Report for a single order: its identifying values as plain strings rather than coloured
     * cells, followed by one entry per step and the column headers.
     */
    @Value
    @AllArgsConstructor
    @Builder(buildMethodName = "build")
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
    @JsonDeserialize(builder = OTLSpecificReportResponseDTO.OTLSpecificReportResponseDTOBuilder.class)
    class OTLSpecificReportResponseDTO implements CommonRepresentations.PlanReportsResponseDTOLike<OTLStepInfoDTO> {

        @JsonProperty(value = "buyer")
        private final String buyer;
        @JsonProperty(value = "style")
        private final String style;

        @JsonProperty(value = "season")
        private final String season;

        @JsonProperty(value = "po")
        private final String po;

        @JsonProperty(value = "erp")
        private final String erp;

        @JsonProperty(value = "color")
        private final String color;

        @JsonProperty(value = "product_type")
        private final String productType;

        private final List<OTLStepInfoDTO> tnaStepRows;
        private final List<CommonRepresentations.ColumnHeaderInfoDTO> reportColumnsHeaderInfo;

        /**
         * Exposes the step rows as the report data under the shared interface; like the row
         * response, it returns the field directly.
         */
        @Override
        public @NonNull List<OTLStepInfoDTO> getReportData() {
            return tnaStepRows;
        }


        @JsonIgnoreProperties(ignoreUnknown = true)
        @JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        public static class OTLSpecificReportResponseDTOBuilder {

            @JsonProperty(value = "buyer")
            private String buyer;
            @JsonProperty(value = "style")
            private String style;

            @JsonProperty(value = "season")
            private String season;

            @JsonProperty(value = "po")
            private String po;

            @JsonProperty(value = "erp")
            private String erp;

            @JsonProperty(value = "color")
            private String color;

            @JsonProperty(value = "product_type")
            private String productType;

        }
    }

    /**
     * One step of an order. It has no naming strategy, so every key comes from the constants
     * above; targetDate and actualDate are coloured cells while expectedDate is plain text.
     */
    @Value
    @AllArgsConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(builder = OTLStepInfoDTO.OTLStepInfoDTOBuilder.class)
    @Builder(builderClassName = "OTLStepInfoDTOBuilder")
    class OTLStepInfoDTO {

        /**
         * Primitive int, so JSON without "order" leaves the builder default of 0 rather than null.
         */
        @JsonProperty(value = ORDER)
        private final int order;
        @JsonProperty(value = STEP)
        private final String step;

        /**
         * Boxed Boolean, so a missing "critical" key stays null instead of becoming false.
         */
        @JsonProperty(value = CRITICAL)
        private final Boolean critical;

        @JsonProperty(value = TARGET_DATE)
        private final ReportCellInfo targetDate;

        @JsonProperty(value = EXPECTED_DATE)
        private final String expectedDate;

        @JsonProperty(value = ACTUAL_DATE)
        private final ReportCellInfo actualDate;

        /**
         * Written under "status", not "progress_status", because the constant says so.
         */
        @JsonProperty(value = PROGRESS_STATUS)
        private final TnaStepProgressStatus progressStatus;

        @JsonProperty(value = ADDITIONAL_DETAILS)
        private final String additionalDetails;

        @JsonProperty(value = COMPLETION_DATE_UPDATE_REASON)
        private final String completionDateUpdateReason;

        @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class OTLStepInfoDTOBuilder {

            @JsonProperty(value = ORDER)
            private int order;

            @JsonProperty(value = STEP)
            private String step;

            @JsonProperty(value = CRITICAL)
            private Boolean critical;

            @JsonProperty(value = TARGET_DATE)
            private ReportCellInfo targetDate;

            @JsonProperty(value = EXPECTED_DATE)
            private String expectedDate;

            @JsonProperty(value = ACTUAL_DATE)
            private ReportCellInfo actualDate;

            @JsonProperty(value = PROGRESS_STATUS)
            private TnaStepProgressStatus progressStatus;

            @JsonProperty(value = ADDITIONAL_DETAILS)
            private String additionalDetails;

            @JsonProperty(value = COMPLETION_DATE_UPDATE_REASON)
            private String completionDateUpdateReason;

        }
    }

    enum TnaStepProgressStatus {

        EARLY("EARLY", "EARLY"),
        ON_TIME("ON_TIME", "ONTIME"),
        DELAY("DELAY", "DELAY"),
        IN_PROGRESS("IN_PROGRESS", "IN PROGRESS");

        @JsonValue
        private final String key;
        private final String displayName;

        TnaStepProgressStatus(String key, String displayName) {
            this.key = key;
            this.displayName = displayName;
        }

        /**
         * Returns the display name, so logging or string concatenation shows "IN PROGRESS";
         * passing that text to valueOf throws, since valueOf matches constant names.
         */
        @Override
        public String toString() {
            return this.displayName;
        }

        public String getKey() {
            return key;
        }
    }
}
