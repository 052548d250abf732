/*
 * Holds one room row linked to its floor by FloorId, with the room's id and name as strings; with
 * the building and floor beans it forms a chain of parent ids from estate down to room.
 */
package com.welbelia.cic_masterpiece.fun.personal_center.model.bean;

import java.io.Serializable;

public class RoomListBean implements Serializable {
    String FloorId;
    String RoomId;
    String RoomName;

    @Override
    public String toString() {
        return "RoomListBean{" +
                "FloorId=" + FloorId +
                ", RoomId=" + RoomId +
                ", RoomName='" + RoomName + '\'' +
                '}';
    }

    public String getFloorId() {
        return FloorId;
    }

    public void setFloorId(String floorId) {
        FloorId = floorId;
    }

    public String getRoomId() {
        return RoomId;
    }

    public void setRoomId(String roomId) {
        RoomId = roomId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }
}
