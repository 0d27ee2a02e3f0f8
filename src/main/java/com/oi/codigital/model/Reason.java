/*
 * Describes a selectable reason that can nest: a name, type and field name, a list of flow items,
 * child reasons in two lists (responsibles and subReasons) and evidence documents. Gson fills it
 * from JSON, and it is both Parcelable and Serializable. The helper methods look only at the first
 * flow item to derive their flags. Parceling recurses into the nested Reason lists through
 * CREATOR.
 */
package com.oi.codigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Reason implements Parcelable, Serializable {

    /**
     * Mapped from the singular JSON key item, though the field holds a list.
     */
    @Expose
    @SerializedName("item")
    private List<FlowItem> items = null;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("fieldName")
    private String fieldName;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("responsibles")
    private List<Reason> responsibles;

    @Expose
    @SerializedName("subReasons")
    private List<Reason> subReasons;

    @Expose
    @SerializedName("evidences")
    private List<DocumentInfo> evidences;

    @Expose
    @SerializedName("isAvailable")
    private boolean isAvailable;

    public static final String TYPE_CLIENT = "Cliente";
    public static final String TYPE_EXTERNAL_FACTOR = "Fator Externo";
    public static final String TYPE_GUIDED_SERVICE = "Atendimento Guiado";

    public Reason() {}

    public String getFieldName() {
        return this.fieldName;
    }

    /**
     * Returns null when the name or the item list is empty, and the first item otherwise. Both
     * name and items must be non-null here. isFirstItemMarked and isFirstItemRestricted build on
     * this result.
     */
    public FlowItem getFirstItem() {
        if (getName().isEmpty() || this.items.isEmpty()) {
            return null;
        }
        return this.items.get(0);
    }
    public List<FlowItem> getItems() {
        return this.items;
    }

    /**
     * Builds a new list of item names in item order. An empty item list gives an empty result, and
     * items must be non-null.
     */
    public ArrayList<String> getItemNames() {
        ArrayList<String> names = new ArrayList<>();
        for (FlowItem item : this.items) {
            names.add(item.getName());
        }

        return names;
    }

    public String getName() {
        return this.name;
    }

    public List<Reason> getResponsibles() {
        return this.responsibles;
    }

    public List<Reason> getSubReasons() {
        return this.subReasons;
    }

    public String getType() {
        return this.type;
    }

    public boolean isAvailable() {
        return this.isAvailable;
    }

    /**
     * True only when a first item exists and it asks for supervisor consultation. A null from
     * getFirstItem yields false.
     */
    public boolean isFirstItemMarked() {
        FlowItem firstItem = getFirstItem();
        if (firstItem != null && firstItem.isConsultSupervisor()) {
            return true;
        }
        return false;
    }

    /**
     * Handles null the same way as isFirstItemMarked, but checks the first item's GPS validation
     * flag.
     */
    public boolean isFirstItemRestricted() {
        FlowItem firstItem = getFirstItem();
        return firstItem != null && firstItem.isValidateGps();
    }

    @Override
    public String toString() {
        // evidences is left out of this text.
        return "Reason{" +
                "items=" + items +
                ", type='" + type + '\'' +
                ", fieldName='" + fieldName + '\'' +
                ", name='" + name + '\'' +
                ", responsible=" + responsibles +
                ", subReasons=" + subReasons +
                ", available=" + isAvailable +
                '}';
    }

    public static final Creator<Reason> CREATOR = new Creator<Reason>() {
        @Override
        public Reason createFromParcel(Parcel in) {
            return new Reason(in);
        }

        @Override
        public Reason[] newArray(int size) {
            return new Reason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(items);
        parcel.writeString(type);
        parcel.writeString(fieldName);
        parcel.writeString(name);
        parcel.writeTypedList(responsibles);
        parcel.writeTypedList(subReasons);
        parcel.writeTypedList(evidences);
        parcel.writeByte((byte) (isAvailable ? 1 : 0));
    }


    /**
     * Each nested list is rebuilt with its element CREATOR, and Reason.CREATOR recurses into the
     * child reasons. A list written as null comes back null.
     */
    protected Reason(Parcel in) {
        items = in.createTypedArrayList(FlowItem.CREATOR);
        type = in.readString();
        fieldName = in.readString();
        name = in.readString();
        responsibles = in.createTypedArrayList(Reason.CREATOR);
        subReasons = in.createTypedArrayList(Reason.CREATOR);
        evidences = in.createTypedArrayList(DocumentInfo.CREATOR);
        this.isAvailable = in.readByte() != 0;
    }

}
