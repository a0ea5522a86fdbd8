/*
 * Deserializes the request with a plain Jackson ObjectMapper and walks its filter list once. Each
 * filter prints its key, type and raw values. Location-hierarchy filters also expand each root
 * node into its line paths, joined with " / ", and into its leaf subject ids.
 */
import belnevan.dtos.OTLReportsDTOs;
import belnevan.dtos.filters.FilterRepresentations;
import belnevan.dtos.filters.OrgHierarchyFilterRepresentations;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

// Reads a TNA status report request from the JSON file given as the one argument and prints its filters.
public class ReadTnaStatusReportRequest {
    public static void main(String[] args) throws Exception {
        // args[0] is required; with no argument the array access fails before anything is read.
        final OTLReportsDTOs.TnaStatusReportRequest request =
                new ObjectMapper().readValue(new File(args[0]), OTLReportsDTOs.TnaStatusReportRequest.class);
        System.out.println("factory: " + request.getFactoryId().getValue());
        for (FilterRepresentations.FilterSelection<?> filter : request.getFilters()) {
            // orElse(null) makes an absent filter type print as the word null.
            System.out.println(filter.getKey() + " (" + filter.getFilterType().orElse(null) + "): " + filter.getValues());
            if (filter instanceof FilterRepresentations.FactoryLocationHierarchyFilter) {
                // The instanceof check above lets this cast hold, and it types the values as
                // hierarchy nodes rather than strings.
                for (OrgHierarchyFilterRepresentations.OHNode root : ((FilterRepresentations.FactoryLocationHierarchyFilter) filter).getValues()) {
                    System.out.println("  lines: " + root.leafLineDisplayNamesPrefixedWithParentDisplayNames(" / "));
                    System.out.println("  leaf ids: " + root.leafSubjectId());
                }
            }
        }
    }
}
