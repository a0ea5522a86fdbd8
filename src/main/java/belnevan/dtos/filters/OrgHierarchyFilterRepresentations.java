/*
 * Models an org-hierarchy tree received as filter data. Each node holds an id, a display value and
 * an optional child group, and each group carries one node type for all its nodes. Two recursive
 * walks flatten the tree: one builds delimiter-joined name paths down to leaves whose enclosing
 * group is LINE, and the other gathers the ids of every leaf. Both classes are immutable, are read
 * from JSON through their Lombok builders ignoring unknown fields, and omit null fields when
 * written.
 */
package belnevan.dtos.filters;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;

import n_planning_tool_dtos.org_hierarchy.OrgHierarchyDTOs;

import org_hierarchy.dtos.AdminToolUtil;

public interface OrgHierarchyFilterRepresentations {

  @Builder
  @Data
  @JsonIgnoreProperties(ignoreUnknown = true)
  @AllArgsConstructor
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonDeserialize(builder = OrgHierarchyFilterRepresentations.OHNode.OHNodeBuilder.class)
  final class OHNode {
    @Getter
    private final OrgHierarchyDTOs.SubjectId id;
    @Getter
    private final String value;
    @Getter
    private final OrgHierarchyFilterRepresentations.OHChildGroupNode children;

    // Collects the names of LINE-level leaves, each prefixed with its ancestors' names.
    private List<String> leafLineDisplayNamesPrefixedWithParentDisplayNames(final String prefix, final List<String> acc, final String delimiter, final AdminToolUtil.NodeTypeV2 parentNodeType) {

      // The root starts with an empty prefix, so no delimiter leads the path. With delimiter "/",
      // root "A", child "B" and leaf "C" give "A/B/C".
      final String nextPrefix = prefix.isEmpty() ? this.value : prefix + delimiter + this.value;
      // A node counts as LINE-level by the type of the group containing it; the root has no parent
      // group, so it never qualifies.
      final boolean isLineLevelNode = parentNodeType != null && parentNodeType.equals(AdminToolUtil.NodeTypeV2.LINE);

      // A null child group or an empty node list makes a leaf. A group whose node list is null is
      // neither recorded nor descended into.
      if (this.children == null) {
        if (isLineLevelNode) {
          acc.add(nextPrefix);
        }
      } else if (this.children.getNodes() != null) {
        if (this.children.getNodes().isEmpty()) {
          if (isLineLevelNode) {
            acc.add(nextPrefix);
          }
        } else {
          // Each child is judged by this group's type, and every result lands in the one shared
          // list.
          this.children.getNodes().forEach(c -> c.leafLineDisplayNamesPrefixedWithParentDisplayNames(nextPrefix, acc, delimiter, this.children.getNodeType()));
        }
      }

      return acc;
    }

    /**
     * The walk starts here with an empty prefix, a fresh list and no parent type, so a childless
     * starting node yields an empty list.
     */
    public List<String> leafLineDisplayNamesPrefixedWithParentDisplayNames(final String delimiter) {
      return leafLineDisplayNamesPrefixedWithParentDisplayNames("", new ArrayList<>(), delimiter, null);
    }

    @JsonIgnore
    public List<OrgHierarchyDTOs.SubjectId> leafSubjectId() {
      // Unlike the name walk, a null node list also makes a leaf here, and leaves count whatever
      // their type.
      if (this.children == null || this.children.getNodes() == null || this.children.getNodes().isEmpty()) {
        return Collections.singletonList(this.id);
      } else {
        // The walk is depth-first in child order: a root with leaf X and child Y holding leaves Z
        // and W yields [X, Z, W].
        return this.children.getNodes().stream().flatMap(c -> c.leafSubjectId().stream()).collect(Collectors.toList());
      }
    }

    /**
     * Unknown fields are ignored on the builder too, because Jackson fills the builder rather than
     * the class.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class OHNodeBuilder {
    }
  }

  @JsonIgnoreProperties(ignoreUnknown = true)
  @AllArgsConstructor
  @Builder
  @Data
  @JsonInclude(JsonInclude.Include.NON_NULL)
  @JsonDeserialize(builder = OrgHierarchyFilterRepresentations.OHChildGroupNode.OHChildGroupNodeBuilder.class)
  final class OHChildGroupNode {
    @Getter
    private final AdminToolUtil.NodeTypeV2 nodeType;
    @Getter
    private final String displayName;
    @Getter
    private final List<OrgHierarchyFilterRepresentations.OHNode> nodes;

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder(withPrefix = "", buildMethodName = "build")
    public static class OHChildGroupNodeBuilder {
    }
  }

}
