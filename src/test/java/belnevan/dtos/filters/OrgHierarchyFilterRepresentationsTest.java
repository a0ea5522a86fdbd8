/*
 * Checks two walks over an org hierarchy node tree. One joins the values on the path from the root
 * to each line-level leaf. The other collects the subject ids of leaves, where a node whose
 * children have no nodes counts as a leaf.
 */
package belnevan.dtos.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import n_planning_tool_dtos.org_hierarchy.OrgHierarchyDTOs;

import org.junit.jupiter.api.Test;

class OrgHierarchyFilterRepresentationsTest {

  private static final ObjectMapper MAPPER = new ObjectMapper();

  /**
   * Factory F1 holds one floor, Floor1, which holds lines L1 and L2; each children level names its
   * node type.
   */
  private static final String FACTORY = """
      {"id":"s-f","value":"F1","children":{"nodeType":"FLOOR","displayName":"Floor","nodes":[
        {"id":"s-fl","value":"Floor1","children":{"nodeType":"LINE","displayName":"Line","nodes":[
          {"id":"s-l1","value":"L1"},{"id":"s-l2","value":"L2"}]}}]}}""";

  private static OrgHierarchyFilterRepresentations.OHNode read(final String json) throws Exception {
    return MAPPER.readValue(json, OrgHierarchyFilterRepresentations.OHNode.class);
  }

  @Test
  void lineLeavesArePrefixedWithTheirAncestors() throws Exception {
    // Each path joins the values from root to leaf with the given separator, in document order,
    // e.g. F1, Floor1 and L1 give F1/Floor1/L1.
    assertEquals(List.of("F1/Floor1/L1", "F1/Floor1/L2"), read(FACTORY).leafLineDisplayNamesPrefixedWithParentDisplayNames("/"));
  }

  @Test
  void leafSubjectIdsAreCollected() throws Exception {
    assertEquals(List.of(new OrgHierarchyDTOs.SubjectId("s-l1"), new OrgHierarchyDTOs.SubjectId("s-l2")), read(FACTORY).leafSubjectId());
    final String json = """
        {"id":"s-f","value":"F1","children":{"nodeType":"FLOOR","nodes":[
          {"id":"s-fl1","value":"Floor1","children":{"nodeType":"LINE","nodes":[]}},
          {"id":"s-fl2","value":"Floor2","children":{"nodeType":"LINE"}}]}}""";
    // Floor1's empty node list and Floor2's missing one both make those floors leaves, so their
    // own ids are returned.
    assertEquals(List.of(new OrgHierarchyDTOs.SubjectId("s-fl1"), new OrgHierarchyDTOs.SubjectId("s-fl2")), read(json).leafSubjectId());
  }

  @Test
  void onlyLineLevelNodesCountAsLines() throws Exception {
    final String json = """
        {"id":"s-f","value":"F1","children":{"nodeType":"FLOOR","nodes":[
          {"id":"s-fl1","value":"Floor1"},
          {"id":"s-fl2","value":"Floor2","children":{"nodeType":"LINE","nodes":[
            {"id":"s-l1","value":"L1","children":{"nodes":[]}}]}}]}}""";
    // Floor1 has no children but sits at FLOOR level, so it yields no line path. L1 counts even
    // though its children object is present with no nodes.
    assertEquals(List.of("F1/Floor2/L1"), read(json).leafLineDisplayNamesPrefixedWithParentDisplayNames("/"));
    // A root with no children yields an empty list, not its own value.
    assertEquals(List.of(), read("{\"id\":\"s-f\",\"value\":\"F1\"}").leafLineDisplayNamesPrefixedWithParentDisplayNames("/"));
  }
}
