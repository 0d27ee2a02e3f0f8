/*
 * Describes one item: a SpinnerType kind, a text and an int drawable value. Gson or the setters
 * fill it.
 */
package com.oi.codigital.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpinnerItem {

    public enum SpinnerType {
        TITULO,
        INFO,
        DESC,
        TITULO_BOX,
        IMAGE
    }

    /**
     * Gson maps the JSON string to the enum constant with the same name, so "TITULO" becomes
     * TITULO.
     */
    @SerializedName("tipo")
    @Expose
    private SpinnerType tipo;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Read from the JSON key spelled "drawlable", so the key must keep that spelling to match the
     * incoming JSON.
     */
    @SerializedName("drawlable")
    @Expose
    private int drawable;

    public int getDrawable() {
        return drawable;
    }

    public String getText() {
        return text;
    }

    public SpinnerType getTipo() {
        return tipo;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTipo(SpinnerType tipo) {
        this.tipo = tipo;
    }

    @Override
    public String toString() {
        return "SpinnerInfoObject{" +
                "tipo=" + tipo +
                ", text='" + text + '\'' +
                ", drawable=" + drawable +
                '}';
    }
}
