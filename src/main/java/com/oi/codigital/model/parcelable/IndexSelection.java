/*
 * Records which index or indexes were chosen, along with a label and a key, and carries that
 * record between Android components as a Parcelable. writeToParcel puts selectedIndexes last,
 * after selectedIndex, label, limit, key, names and flags. The Parcel constructor reads the fields
 * in that same order.
 */
package com.oi.codigital.model.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class IndexSelection implements Parcelable {
    private int selectedIndex;
    /**
     * The list is created here because the Parcel constructor fills it in place with readList
     * instead of assigning a new one.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();
    private String label;

    private int limit;
    private String key;
    private ArrayList<String> names = new ArrayList<>() ;
    /**
     * This field is separate from the flags parameter of writeToParcel; only this.flags is written
     * to the parcel.
     */
    private int flags = 0;
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public List<Integer> getSelectedIndexes() {
        return selectedIndexes;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndexes(List<Integer> selectedIndexes) {
        this.selectedIndexes = selectedIndexes;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectedIndex);
        dest.writeString(this.label);
        dest.writeInt(this.limit);
        dest.writeString(this.key);
        dest.writeStringList(this.names);
        dest.writeInt(this.flags);
        // writeList tags each Integer with its type, so it is read back with readList rather than
        // a string-list call.
        dest.writeList(this.selectedIndexes);
    }

    public IndexSelection() {
    }

    protected IndexSelection(Parcel in) {
        this.selectedIndex = in.readInt();
        this.label = in.readString();
        this.limit = in.readInt();
        this.key = in.readString();
        this.names = in.createStringArrayList();
        this.flags = in.readInt();
        // readList appends into the list the field initializer has already created. For example, a
        // written [0, 2] leaves the list holding 0 and 2.
        in.readList(this.selectedIndexes, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<IndexSelection> CREATOR = new Parcelable.Creator<IndexSelection>() {
        @Override
        public IndexSelection createFromParcel(Parcel source) {
            return new IndexSelection(source);
        }

        @Override
        public IndexSelection[] newArray(int size) {
            return new IndexSelection[size];
        }
    };
}
