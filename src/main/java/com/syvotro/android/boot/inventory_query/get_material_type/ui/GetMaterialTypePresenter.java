/*
 * Turns a successful material-type response into a flat, sorted list of TreePoint rows plus an id
 * lookup map, then hands both to the view; start and failed only forward to the view.
 * initTreeOptionsData flattens the DTO tree. updateData then rebuilds pointMap and sorts pointList
 * with a comparator that reads pointMap, so the map must be filled before sorting. pointList and
 * pointMap are the same two objects on every load: they are cleared and refilled, and the view
 * receives those very instances.
 */
package com.syvotro.android.boot.inventory_query.get_material_type.ui;

import com.syvotro.android.boot.inventory_query.get_material_type.gateway.dto.MaterialTypeTreeDto;
import com.syvotro.android.boot.inventory_query.get_material_type.interactor.GetMaterialTypeOutputPort;
import com.syvotro.android.boot.inventory_query.get_material_type.interactor.GetMaterialTypeResponse;
import com.syvotro.android.boot.search_filter.tree_option.TreePoint;
import com.syvotro.android.boot.search_filter.tree_option.TreeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GetMaterialTypePresenter implements GetMaterialTypeOutputPort {
    GetMaterialTypeView view;
    private List<TreePoint> pointList;
    private HashMap<Integer, TreePoint> pointMap;

    public GetMaterialTypePresenter(GetMaterialTypeView inventoryQueryView) {
        this.view = inventoryQueryView;
        pointList = new ArrayList<>();
        pointMap = new HashMap<>();
    }

    @Override
    public void start() {
        view.showLoading("正在查询物料分类");
    }

    @Override
    public void succeed(GetMaterialTypeResponse response) {
        initTreeOptionsData(response);
        view.getMaterialTypeSucceed(pointList, pointMap);
    }

    @Override
    public void failed(String message) {
        view.showErrorMessage(message);
    }


    /**
     * Walks at most three levels (roots, their children and their grandchildren); nodes nested
     * deeper are not added. Each point is appended right after its parent's subtree so far, and
     * every point gets display order 1.
     */
    private void initTreeOptionsData(GetMaterialTypeResponse response) {
        pointList.clear();
        for (MaterialTypeTreeDto datum : response.materialTypes) {
            TreePoint treePoint = new TreePoint();
            // A node gets leaf flag 1 only when its children list is null or empty, and 0
            // otherwise. Example: a root with two children gets 0, and a root with children = []
            // gets 1.
            new MaterialTypeTreeToTreePointConvert(datum, treePoint, datum.children != null && datum.children.size() > 0 ? 0 : 1, 1).invoke();
            pointList.add(treePoint);
            List<MaterialTypeTreeDto> dataChildren = datum.children;
            if (dataChildren != null) {
                for (MaterialTypeTreeDto dataChild : dataChildren) {
                    TreePoint treePointChildren = new TreePoint();
                    new MaterialTypeTreeToTreePointConvert(dataChild, treePointChildren, dataChild.children != null && dataChild.children.size() > 0 ? 0 : 1, 1).invoke();
                    pointList.add(treePointChildren);
                    List<MaterialTypeTreeDto> dataChildrenThree = dataChild.children;
                    if (dataChildrenThree != null) {
                        for (MaterialTypeTreeDto dataChildThree : dataChildrenThree) {
                            TreePoint treePointChildrenThree = new TreePoint();
                            // Third-level nodes are always flagged as leaves, whatever their own
                            // children list holds.
                            new MaterialTypeTreeToTreePointConvert(dataChildThree, treePointChildrenThree, 1, 1).invoke();
                            pointList.add(treePointChildrenThree);
                        }
                    }
                }
            }
        }
        updateData();
    }

    private void updateData() {
        //level数据初始化
        pointMap.clear();
        for (TreePoint point : pointList) {
            // Keyed by materialTypeId. A later point with the same id replaces the earlier one,
            // and only entries from the current load are kept.
            pointMap.put((point.getMaterialTypeId()), point);
        }
        // Collections.sort is stable, so points that compare equal, such as siblings sharing
        // display order 1, keep the order they were added in.
        Collections.sort(pointList, new Comparator<TreePoint>() {
            @Override
            public int compare(TreePoint o1, TreePoint o2) {
                int o1level = TreeUtils.getLevel(o1, pointMap);
                int o2level = TreeUtils.getLevel(o2, pointMap);
                // Same level: siblings under one parent are ordered by display order. Otherwise
                // the two parents, looked up in pointMap, are compared recursively, so cousins
                // follow the order of their parents.
                if (o1level == o2level) {
                    if (o1.getMaterialParentId() == o2.getMaterialParentId()) {
                        return o1.getDISPLAY_ORDER() < o2.getDISPLAY_ORDER() ? -1 : (o1.getDISPLAY_ORDER() > o2.getDISPLAY_ORDER() ? 1 : 0);
                    }
                    return compare(TreeUtils.getTreePoint(o1.getMaterialParentId(), pointMap), TreeUtils.getTreePoint(o2.getMaterialParentId(), pointMap));
                } else if (o1level > o2level) {
                    if (o1.getMaterialParentId() == o2.getMaterialTypeId()) {
                        return 1;
                    }
                    return compare(TreeUtils.getTreePoint(o1.getMaterialParentId(), pointMap), o2);
                } else {
                    if (o2.getMaterialParentId() == o1.getMaterialTypeId()) {
                        return -1;
                    }
                    return compare(o1, TreeUtils.getTreePoint(o2.getMaterialParentId(), pointMap));
                }
            }
        });
    }
}
