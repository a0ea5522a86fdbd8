/*
 * Immutable filter DTOs, each carrying a display name and a list of selected values, together with
 * the FilterKey and FilterType enums and the FilterSelection contract they all implement. Every
 * concrete class returns its key, its type and its searchable flag as constants, so only
 * displayName and values are stored and travel through JSON as fields. Lombok generates getters
 * and a builder, and @Jacksonized lets Jackson build each class through that builder. Unknown JSON
 * properties are ignored and null fields are left out on output. Reading a value typed as
 * FilterSelection goes through the deserializer named on that interface.
 */
package belnevan.dtos.filters;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;
import lombok.experimental.FieldDefaults;
import lombok.extern.jackson.Jacksonized;
import belnevan.dtos.filters.OrgHierarchyFilterRepresentations.OHNode;

import java.util.List;
import java.util.Optional;

import static belnevan.dtos.filters.FilterRepresentations.FilterKey.*;
import static belnevan.dtos.filters.FilterRepresentations.FilterType.BCTX;

public interface FilterRepresentations {
    /**
     * Fields declared in an interface are implicitly public static final, so each of these is a
     * shared compile-time string constant reachable through the interface name.
     */
    String KEY = "key";
    String DISPLAY_NAME = "displayName";
    String VALUES = "values";
    String IS_SEARCHABLE = "isSearchable";
    String FILTER_DATA_TYPE = "filterDataType";
    String VALUE = "value";

    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class FactoryLocationHierarchyFilter implements FilterSelection<OHNode> {
        String displayName;
        List<OHNode> values;

        @Override
        public FilterKey getKey() {
            // The key is a constant rather than a field. With ignoreUnknown set, a "key" property
            // in incoming JSON is dropped when this class is built directly, and the method still
            // returns this value.
            return FACTORY_LOCATION_HIERARCHY;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            // The interface allows an empty Optional, but this class always returns a present one.
            return Optional.of(FilterType.ORG_HIERARCHY);
        }

        @Override
        public boolean isSearchable() {
            // Hard-coded, so a searchable flag in input cannot change it.
            return false;
        }

    }

    /**
     * String-valued filter with the same fixed BCTX type and non-searchable flag as the other
     * string filters below.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class TnaStatusFilter implements FilterSelection<String> {
        /**
         * Static, so it is neither a builder property nor serialized. A built instance leaves
         * displayName null unless it is set explicitly; it does not fall back to this text.
         */
        public static final String TNA_STATUS_DISPLAY_NAME = "Tna Status";

        String displayName;
        List<String> values;


        @Override
        public FilterKey getKey() {
            return TNA_STATUS;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            // BCTX is statically imported from FilterType, so this is FilterType.BCTX.
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }

    }

    /**
     * Same shape as TnaStatusFilter; only the returned key differs.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class BuyerFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            return BUYER;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }


    }

    /**
     * Same shape as the other string filters; only the returned key differs.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class StyleFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            return STYLE;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }


    }

    /**
     * Same shape as the other string filters; only the returned key differs.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class POFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            return PO;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }


    }

    /**
     * Same shape as the other string filters; only the returned key differs.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class ColorFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            return COLOR;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }


    }

    /**
     * Same shape as the other string filters; only the returned key differs.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class ERPKeyFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            return ERP_KEY;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }


    }

    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value()
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class ProductTypeFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            return PRODUCT_TYPE;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }


    }

    /**
     * Same shape as the other string filters; only the returned key differs.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class ProductCategoryFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            return PRODUCT_CATEGORY;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }

    }

    /**
     * Same shape as the other string filters; only the returned key differs.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class ShiftNameFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            return SHIFT_NAME;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }

    }

    /**
     * The values are plain strings, and nothing here parses or validates them as dates.
     */
    @Builder
    @AllArgsConstructor
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @Value
    @Jacksonized
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class SnapshotDateFilter implements FilterSelection<String> {
        String displayName;
        List<String> values;

        @Override
        public FilterKey getKey() {
            // Of all the key constants, only this one ends in _KEY. Code that matches keys must
            // use this exact constant.
            return SNAPSHOT_DATE_KEY;
        }

        @Override
        public Optional<FilterType> getFilterType() {
            return Optional.of(BCTX);
        }

        @Override
        public boolean isSearchable() {
            return false;
        }

    }

    /**
     * BCTX is returned by ten classes and ORG_HIERARCHY by FactoryLocationHierarchyFilter alone.
     */
    enum FilterType {
        BCTX, ORG_HIERARCHY
    }

    /**
     * There are eleven constants for eleven classes, and each class returns a different one.
     * Renaming a constant changes the name Jackson writes and reads for it by default.
     */
    enum FilterKey {
        FACTORY_LOCATION_HIERARCHY, TNA_STATUS, BUYER, STYLE, PO, COLOR, PRODUCT_TYPE, PRODUCT_CATEGORY, ERP_KEY,
        SHIFT_NAME, SNAPSHOT_DATE_KEY
    }

    /**
     * Jackson uses this custom deserializer when the declared type is FilterSelection, so it must
     * choose the concrete class. The concrete classes' own builder-based deserialization applies
     * only when they are targeted directly.
     */
    @JsonDeserialize(using = FilterSerializationUtils.FilterSelectionDeSerializationHelper.class)
    interface FilterSelection<T> {

        /**
         * Each class in this interface returns a fixed constant here, never a stored value.
         */
        FilterKey getKey();

        String getDisplayName();

        /**
         * Optional leaves room for a filter with no type, although every implementation here
         * returns a present value.
         */
        Optional<FilterType> getFilterType();

        /**
         * T is String for every filter except the factory location hierarchy filter, which uses
         * OHNode. The list may be null, since nothing here sets a default.
         */
        List<T> getValues();

        /**
         * Every implementation here returns false.
         */
        boolean isSearchable();

    }
}
