/*
 * Checks filter lists read through the FilterSelection base type. The key field picks the concrete
 * filter class, an unknown key is refused, and each filter type is derived from its key.
 */
package belnevan.dtos.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class FilterSerializationUtilsTest {

  private static final ObjectMapper MAPPER = new ObjectMapper();
  /**
   * The TypeReference keeps the generic element type, so each entry is read as a FilterSelection.
   */
  private static final TypeReference<List<FilterRepresentations.FilterSelection<?>>> FILTERS = new TypeReference<>() {};

  @Test
  void filterWithUnknownKeyIsRefused() {
    final JsonMappingException e = assertThrows(JsonMappingException.class,
        () -> MAPPER.readValue("[{\"key\":\"WAREHOUSE\",\"values\":[\"W1\"]}]", FILTERS));
    // The refusal surfaces as a JsonMappingException whose direct cause is an
    // IllegalArgumentException.
    assertEquals(IllegalArgumentException.class, e.getCause().getClass());
  }

  @Test
  void eachKeyIsReadIntoItsOwnFilterClass() throws Exception {
    final List<String> json = new ArrayList<>();
    for (FilterRepresentations.FilterKey key : FilterRepresentations.FilterKey.values()) {
      // Each key gets one entry, with its name as display name and an empty values list; the
      // entries keep values() order so they can be matched to keys by index.
      json.add("{\"key\":\"" + key + "\",\"displayName\":\"" + key + "\",\"values\":[]}");
    }
    final List<FilterRepresentations.FilterSelection<?>> filters = MAPPER.readValue("[" + String.join(",", json) + "]", FILTERS);

    assertEquals(FilterRepresentations.FilterKey.values().length, filters.size());
    for (int i = 0; i < filters.size(); i++) {
      final FilterRepresentations.FilterKey key = FilterRepresentations.FilterKey.values()[i];
      final FilterRepresentations.FilterSelection<?> filter = filters.get(i);
      assertEquals(key, filter.getKey());
      assertEquals(key.name(), filter.getDisplayName());
      // Only FACTORY_LOCATION_HIERARCHY gives ORG_HIERARCHY; every other key is expected to give
      // BCTX.
      assertEquals(Optional.of(key == FilterRepresentations.FilterKey.FACTORY_LOCATION_HIERARCHY
          ? FilterRepresentations.FilterType.ORG_HIERARCHY : FilterRepresentations.FilterType.BCTX), filter.getFilterType());
    }
  }
}
