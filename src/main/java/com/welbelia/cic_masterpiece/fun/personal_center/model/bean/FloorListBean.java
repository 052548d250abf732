/*
 * Holds one floor row linked to its building by BuildingId, with the floor's own id and name as
 * strings, plain accessors, and Java serialization support.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model.bean;

import java.io.Serializable;

public class FloorListBean implements Serializable {
    String BuildingId;
    String FloorId;
    String FloorName;

    @Override
    public String toString() {
        // Ids print unquoted and the floor name in single quotes, so a null name shows as 'null'
        // while a null id shows as null.
        return "FloorListBean{" +
                "BuildingId=" + BuildingId +
                ", FloorId=" + FloorId +
                ", FloorName='" + FloorName + '\'' +
                '}';
    }


    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String buildingId) {
        BuildingId = buildingId;
    }

    public String getFloorId() {
        return FloorId;
    }

    public void setFloorId(String floorId) {
        FloorId = floorId;
    }

    public String getFloorName() {
        return FloorName;
    }

    public void setFloorName(String floorName) {
        FloorName = floorName;
    }
}
