/*
 * Lookup table of four regions whose display names come from string resources, held in a static
 * list that the constructor fills. A region's id is also its list index, and getRegionName relies
 * on that.
 */
package com.alvivik.multiplayer.utils;

import com.alvivik.multiplayer.App;
import com.alvivik.multiplayer.R;

import java.util.ArrayList;
import java.util.List;

public class RegionManager {

    private static List<Region> regions = null;

    private static RegionManager instance;

    public static class Region {
        public int regionId;
        public String regionName;
    }

    public RegionManager() {
        // Each construction replaces the static list, and the names are resolved in the locale in
        // effect at that moment.
        regions = new ArrayList<>();

        Region r = new RegionManager.Region();
        r.regionId = 0;
        r.regionName = App.getContext().getString(R.string.unknow);
        regions.add(r);

        r = new RegionManager.Region();
        r.regionId = 1;
        r.regionName = App.getContext().getString(R.string.asia);
        regions.add(r);

        r = new RegionManager.Region();
        r.regionId = 2;
        r.regionName = App.getContext().getString(R.string.north_america);
        regions.add(r);

        r = new RegionManager.Region();
        r.regionId = 3;
        r.regionName = App.getContext().getString(R.string.europe);
        regions.add(r);
    }

    public static RegionManager getInstance() {
        if (instance == null) {
            instance = new RegionManager();
        }
        return instance;
    }


    public String getRegionName(int regionId) {
        // Valid ids are 0 to 3; any other id, such as 4, throws IndexOutOfBoundsException.
        return regions.get(regionId).regionName;
    }


    /**
     * 获取地区列表
     *
     * @return 地区列表
     */
    public List<Region> getRegions() {
        // Returns the stored list itself, so callers share and can change it.
        return regions;
    }
}
