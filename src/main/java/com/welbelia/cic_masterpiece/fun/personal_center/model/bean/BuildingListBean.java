/*
 * Holds one building row: its id, the id of the estate it belongs to, and its display name, all as
 * strings with plain getters and setters, and Serializable for Java serialization.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model.bean;

import java.io.Serializable;

public class BuildingListBean implements Serializable{
    String BuildingId;
    String EstateId;
    String BuildingName;
    @Override
    public String toString() {
        // Ids print without quotes and the name inside single quotes; a null field prints as null.
        return "BuildingListBean{" +
                "BuildingId=" + BuildingId +
                ", EstateId=" + EstateId +
                ", BuildingName='" + BuildingName + '\'' +
                '}';
    }


    public String getBuildingId() {
        return BuildingId;
    }

    public void setBuildingId(String buildingId) {
        BuildingId = buildingId;
    }

    public String getEstateId() {
        return EstateId;
    }

    public void setEstateId(String estateId) {
        EstateId = estateId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }
}
