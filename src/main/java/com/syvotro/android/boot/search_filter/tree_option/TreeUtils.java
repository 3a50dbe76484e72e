/*
 * Static helpers that work out a node's depth by following parent ids through the id map.
 */
package com.syvotro.android.boot.search_filter.tree_option;

import java.util.HashMap;

public class TreeUtils {
    /**
     * Recursive depth: a root (parent id 0) is 0 and each parent step adds 1, so a child of a root
     * returns 1. Every ancestor id must be present in pointMap.
     */
    public static int getLevel(TreePoint thisPoint, HashMap<Integer, TreePoint> pointMap) {
        if (thisPoint.getMaterialParentId() == 0) {
            return 0;
        } else {
            return getLevel(getTreePoint(thisPoint.getMaterialParentId(), pointMap), pointMap) + 1;
        }
    }

    /**
     * Returns the mapped node, or null when the id is absent.
     */
    public static TreePoint getTreePoint(Integer id, HashMap<Integer, TreePoint> pointMap) {
        if( pointMap.containsKey(id)) {
            return pointMap.get(id);
        } else {
            return null;
        }
    }
}
