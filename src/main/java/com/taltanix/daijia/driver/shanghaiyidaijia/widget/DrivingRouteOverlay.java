/*
 * Holds one driving route and draws its way points on a BaiduMap; setData must come before
 * addToMap, else routeLine is null and addToMap throws.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.widget;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 驾车路线图层
 */
public class DrivingRouteOverlay {

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    public void addToMap() {
        baiduMap.addOverlay(routeLine.getWayPoints());
    }
}
