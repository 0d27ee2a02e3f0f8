package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The type Optic network.
 */
public class OpticNetwork {

    /**
     * createDefaultElement, isEmpty and toString never touch id. It has no setter, so it is set
     * only through deserialization.
     */
    @SerializedName("id")
    @Expose
    private String id = null;
    @SerializedName("pointCable")
    @Expose
    private String pointCable = null;
    @SerializedName("pointPositionBastidor")
    @Expose
    private String pointPositionBastidor = null;
    @SerializedName("pointDgoDistribution")
    @Expose
    private String pointDgoDistribution = null;
    @SerializedName("pointFiber")
    @Expose
    private String pointFiber = null;
    @SerializedName("pointQueueSide")
    @Expose
    private String pointQueueSide = null;
    @SerializedName("pointQueueType")
    @Expose
    private String pointQueueType = null;
    @SerializedName("pointNumberTray")
    @Expose
    private String pointNumberTray = null;
    @SerializedName("pointPositionTray")
    @Expose
    private String pointPositionTray = null;
    @SerializedName("pointRoom")
    @Expose
    private String pointRoom = null;
    @SerializedName("pointSubBastidor")
    @Expose
    private String pointSubBastidor = null;
    @SerializedName("pointTechnology")
    @Expose
    private String pointTechnology = null;
    @SerializedName("pointTypeTray")
    @Expose
    private String pointTypeTray = null;

    /**
     * Sets every point field except id to an empty string.
     */
    public void createDefaultElement() {
        // isEmpty() still returns true after this call, because "" counts as empty. The effect
        // shows in serialization: Gson writes "" fields but skips null ones by default, so all
        // twelve point keys then appear in the JSON. Fields already holding values are
        // overwritten.
        pointCable = "";
        pointPositionBastidor = "";
        pointDgoDistribution = "";
        pointFiber = "";
        pointQueueSide = "";
        pointQueueType = "";
        pointNumberTray = "";
        pointPositionTray = "";
        pointRoom = "";
        pointSubBastidor = "";
        pointTechnology = "";
        pointTypeTray = "";
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets point cable.
     *
     * @return the point cable
     */
    public String getPointCable() {
        return pointCable;
    }

    /**
     * Gets point dgo distribution.
     *
     * @return the point dgo distribution
     */
    public String getPointDgoDistribution() {
        return pointDgoDistribution;
    }

    /**
     * Gets point fiber.
     *
     * @return the point fiber
     */
    public String getPointFiber() {
        return pointFiber;
    }

    /**
     * Gets point number tray.
     *
     * @return the point number tray
     */
    public String getPointNumberTray() {
        return pointNumberTray;
    }

    /**
     * Gets point position bastidor.
     *
     * @return the point position bastidor
     */
    public String getPointPositionBastidor() {
        return pointPositionBastidor;
    }

    /**
     * Gets point position tray.
     *
     * @return the point position tray
     */
    public String getPointPositionTray() {
        return pointPositionTray;
    }

    /**
     * Gets point queue side.
     *
     * @return the point queue side
     */
    public String getPointQueueSide() {
        return pointQueueSide;
    }

    /**
     * Gets point queue type.
     *
     * @return the point queue type
     */
    public String getPointQueueType() {
        return pointQueueType;
    }

    /**
     * Gets point room.
     *
     * @return the point room
     */
    public String getPointRoom() {
        return pointRoom;
    }

    /**
     * Gets point sub bastidor.
     *
     * @return the point sub bastidor
     */
    public String getPointSubBastidor() {
        return pointSubBastidor;
    }

    /**
     * Gets point technology.
     *
     * @return the point technology
     */
    public String getPointTechnology() {
        return pointTechnology;
    }

    /**
     * Gets point type tray.
     *
     * @return the point type tray
     */
    public String getPointTypeTray() {
        return pointTypeTray;
    }

    /**
     * Checks whether every point field (id excluded) is null or empty.
     *
     * @return true if no point field holds a value
     */
    public boolean isEmpty() {

        // The rule is the same as in MetallicNetwork: null or exactly "" is empty, and whitespace
        // counts as a value. Example: pointFiber = " " alone makes this false. id is left out, so
        // an object holding only an id still counts as empty.
        return (pointCable == null || pointCable.equalsIgnoreCase("")) &&
                (pointPositionBastidor == null || pointPositionBastidor.equalsIgnoreCase("")) &&
                (pointDgoDistribution == null || pointDgoDistribution.equalsIgnoreCase("")) &&
                (pointFiber == null || pointFiber.equalsIgnoreCase("")) &&
                (pointQueueSide == null || pointQueueSide.equalsIgnoreCase("")) &&
                (pointQueueType == null || pointQueueType.equalsIgnoreCase("")) &&
                (pointNumberTray == null || pointNumberTray.equalsIgnoreCase("")) &&
                (pointPositionTray == null || pointPositionTray.equalsIgnoreCase("")) &&
                (pointRoom == null || pointRoom.equalsIgnoreCase("")) &&
                (pointSubBastidor == null || pointSubBastidor.equalsIgnoreCase("")) &&
                (pointTechnology == null || pointTechnology.equalsIgnoreCase("")) &&
                (pointTypeTray == null || pointTypeTray.equalsIgnoreCase(""));

    }

    /**
     * Sets point cable.
     *
     * @param pointCable the point cable
     */
    public void setPointCable(String pointCable) {
        this.pointCable = pointCable;
    }

    /**
     * Sets point dgo distribution.
     *
     * @param pointDgoDistribution the point dgo distribution
     */
    public void setPointDgoDistribution(String pointDgoDistribution) {
        this.pointDgoDistribution = pointDgoDistribution;
    }

    /**
     * Sets point fiber.
     *
     * @param pointFiber the point fiber
     */
    public void setPointFiber(String pointFiber) {
        this.pointFiber = pointFiber;
    }

    /**
     * Sets point number tray.
     *
     * @param pointNumberTray the point number tray
     */
    public void setPointNumberTray(String pointNumberTray) {
        this.pointNumberTray = pointNumberTray;
    }

    /**
     * Sets point position bastidor.
     *
     * @param pointPositionBastidor the point position bastidor
     */
    public void setPointPositionBastidor(String pointPositionBastidor) {
        this.pointPositionBastidor = pointPositionBastidor;
    }

    /**
     * Sets point position tray.
     *
     * @param pointPositionTray the point position tray
     */
    public void setPointPositionTray(String pointPositionTray) {
        this.pointPositionTray = pointPositionTray;
    }

    /**
     * Sets point queue side.
     *
     * @param pointQueueSide the point queue side
     */
    public void setPointQueueSide(String pointQueueSide) {
        this.pointQueueSide = pointQueueSide;
    }

    /**
     * Sets point queue type.
     *
     * @param pointQueueType the point queue type
     */
    public void setPointQueueType(String pointQueueType) {
        this.pointQueueType = pointQueueType;
    }

    /**
     * Sets point room.
     *
     * @param pointRoom the point room
     */
    public void setPointRoom(String pointRoom) {
        this.pointRoom = pointRoom;
    }

    /**
     * Sets point sub bastidor.
     *
     * @param pointSubBastidor the point sub bastidor
     */
    public void setPointSubBastidor(String pointSubBastidor) {
        this.pointSubBastidor = pointSubBastidor;
    }

    /**
     * Sets point technology.
     *
     * @param pointTechnology the point technology
     */
    public void setPointTechnology(String pointTechnology) {
        this.pointTechnology = pointTechnology;
    }

    /**
     * Sets point type tray.
     *
     * @param pointTypeTray the point type tray
     */
    public void setPointTypeTray(String pointTypeTray) {
        this.pointTypeTray = pointTypeTray;
    }

    @Override
    public String toString() {
        // id is not printed. Two objects with different ids but equal point fields produce the
        // same text.
        return "OpticNetwork{" +
                "pointCable='" + pointCable + '\'' +
                ", pointPositionBastidor='" + pointPositionBastidor + '\'' +
                ", pointDgoDistribution='" + pointDgoDistribution + '\'' +
                ", pointFiber='" + pointFiber + '\'' +
                ", pointQueueSide='" + pointQueueSide + '\'' +
                ", pointQueueType='" + pointQueueType + '\'' +
                ", pointNumberTray='" + pointNumberTray + '\'' +
                ", pointPositionTray='" + pointPositionTray + '\'' +
                ", pointRoom='" + pointRoom + '\'' +
                ", pointSubBastidor='" + pointSubBastidor + '\'' +
                ", pointTechnology='" + pointTechnology + '\'' +
                ", pointTypeTray='" + pointTypeTray + '\'' +
                '}';
    }
}
