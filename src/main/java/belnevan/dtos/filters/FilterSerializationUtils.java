/*
 * Turns a polymorphic filter-selection JSON object into its concrete subclass. It reads the "key"
 * field first, then binds the whole object to the class that key selects. The object is read fully
 * into a tree so that one node can be inspected and then converted, and the conversion uses a
 * private static mapper rather than the caller's.
 */
package belnevan.dtos.filters;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public interface FilterSerializationUtils {

  class FilterSelectionDeSerializationHelper extends JsonDeserializer<FilterRepresentations.FilterSelection<?>> {
    /**
     * This is a plain default mapper, so settings on the outer mapper do not apply when the chosen
     * filter class is bound.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    @Override
    public FilterRepresentations.FilterSelection<?> deserialize(final JsonParser jsonParser, final DeserializationContext deserializationContext) throws IOException {
      // Reading the whole tree lets the key be checked before choosing a type, wherever "key" sits
      // among the fields.
      final JsonNode node = jsonParser.readValueAsTree();

      // valueOf is case-sensitive and throws for a string that names no constant. A missing "key"
      // makes get return null, so asText fails with a NullPointerException.
      final FilterRepresentations.FilterKey filterKey = FilterRepresentations.FilterKey.valueOf(node.get("key").asText());

      switch (filterKey) {
        case FACTORY_LOCATION_HIERARCHY:
          return objectMapper.convertValue(node, FilterRepresentations.FactoryLocationHierarchyFilter.class);
        case BUYER:
          return objectMapper.convertValue(node, FilterRepresentations.BuyerFilter.class);
        case STYLE:
          return objectMapper.convertValue(node, FilterRepresentations.StyleFilter.class);
        case COLOR:
          return objectMapper.convertValue(node, FilterRepresentations.ColorFilter.class);
        case PO:
          return objectMapper.convertValue(node, FilterRepresentations.POFilter.class);
        case PRODUCT_TYPE:
          return objectMapper.convertValue(node, FilterRepresentations.ProductTypeFilter.class);
        case ERP_KEY:
          return objectMapper.convertValue(node, FilterRepresentations.ERPKeyFilter.class);
        case PRODUCT_CATEGORY:
          return objectMapper.convertValue(node, FilterRepresentations.ProductCategoryFilter.class);
        case TNA_STATUS:
          return objectMapper.convertValue(node, FilterRepresentations.TnaStatusFilter.class);
        case SHIFT_NAME:
          return objectMapper.convertValue(node, FilterRepresentations.ShiftNameFilter.class);
        case SNAPSHOT_DATE_KEY:
          return objectMapper.convertValue(node, FilterRepresentations.SnapshotDateFilter.class);
        // This is reached for any FilterKey constant without a case above, so each new key needs
        // its own branch here.
        default:
          throw new IllegalStateException("Received invalid filter datatype: " + filterKey.name());
      }
    }
  }
}
