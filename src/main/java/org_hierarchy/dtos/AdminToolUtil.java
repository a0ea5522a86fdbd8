/*
 * Org hierarchy node levels, running from factory down to line.
 */
package org_hierarchy.dtos;

public interface AdminToolUtil {

  enum NodeTypeV2 {
    FACTORY, FLOOR, LINE
  }
}
