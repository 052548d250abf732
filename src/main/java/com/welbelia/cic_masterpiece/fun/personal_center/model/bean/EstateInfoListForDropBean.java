/*
 * Holds one estate entry: its id, its name and a building last-update time, each kept as a string
 * with plain getters and setters, and Serializable for Java serialization.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model.bean;

import java.io.Serializable;

public class EstateInfoListForDropBean implements Serializable{
    String EstateId;
    String EstateChiName;
    /**
     * Kept as the raw string it was given; nothing here parses or compares it as a time.
     */
    String BuildingLastUpdateTime;

    @Override
    public String toString() {
        return "EstateInfoListForDropBean{" +
                "EstateId=" + EstateId +
                ", EstateChiName='" + EstateChiName + '\'' +
                ", BuildingLastUpdateTime='" + BuildingLastUpdateTime + '\'' +
                '}';
    }

    public String getEstateId() {
        return EstateId;
    }

    public void setEstateId(String estateId) {
        EstateId = estateId;
    }

    public String getEstateChiName() {
        return EstateChiName;
    }

    public void setEstateChiName(String estateChiName) {
        EstateChiName = estateChiName;
    }

    public String getBuildingLastUpdateTime() {
        return BuildingLastUpdateTime;
    }

    public void setBuildingLastUpdateTime(String buildingLastUpdateTime) {
        BuildingLastUpdateTime = buildingLastUpdateTime;
    }
}
