/*
 * Shared report DTO pieces: a contract for reading row data, a key and display-name column header,
 * and the cell text colors.
 */
package belnevan.dtos;

import java.util.List;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

public interface CommonRepresentations {

    /**
     * Tests read both line loading and TNA status responses through this one type.
     */
    interface PlanReportsResponseDTOLike<T> {
        @NonNull List<T> getReportData();
    }

    @Value
    @Builder
    @Jacksonized
    class ColumnHeaderInfoDTO {
        String key;
        String displayName;
    }

    enum TextColor {
        BLACK, GREEN, RED
    }
}
