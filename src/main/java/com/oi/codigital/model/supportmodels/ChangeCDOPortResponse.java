/*
 * Parsed response of a CDO port change, carrying a message, a status string, a remaining time and
 * an Order that describes the request. Every member exposes only a getter over what Gson fills in,
 * and the class itself sets nothing.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeCDOPortResponse

{
    @Expose
    @SerializedName ("message")
    private String message;
    /**
     * Null when the response has no "order" object.
     */
    @Expose
    @SerializedName ("order")
    private Order order;
    @Expose
    @SerializedName ("status")
    private String status;
    /**
     * A primitive int, so a response without "timeRemaining" yields 0 rather than null, and
     * callers cannot tell that apart from a real zero.
     */
    @Expose
    @SerializedName ("timeRemaining")
    private int timeRemaining;

    public String getMessage ()
    {
        return message;
    }

    public Order getOrder ()
    {
        return order;
    }

    public String getStatus ()
    {
        return status;
    }

    public int getTimeRemaining ()
    {
        return timeRemaining;
    }

    /**
     * Static nested, so Gson can create it without an enclosing ChangeCDOPortResponse instance.
     * Its package-private string fields are set by Gson through reflection and read only through
     * the getters below, which never change them.
     */
    public static class Order
    {
        @Expose
        @SerializedName ("subscriberId")
        String subscriberId;
        @Expose
        @SerializedName ("associatedDocument")
        String associatedDocument;
        @Expose
        @SerializedName ("workOrderId")
        String workOrderId;
        @Expose
        @SerializedName ("newPort")
        String newPort;
        @Expose
        @SerializedName ("cdo")
        String cdo;
        @Expose
        @SerializedName ("gponId")
        String gponId;
        @Expose
        @SerializedName ("requestId")
        String requestId;
        @Expose
        @SerializedName ("originEnvironment")
        String originEnvironment;
        @Expose
        @SerializedName ("orderType")
        String orderType;

        public String getAssociatedDocument ()
        {
            return associatedDocument;
        }

        public String getCdo ()
        {
            return cdo;
        }

        public String getGponId ()
        {
            return gponId;
        }

        public String getNewPort ()
        {
            return newPort;
        }

        public String getOrderType ()
        {
            return orderType;
        }

        public String getOriginEnvironment ()
        {
            return originEnvironment;
        }

        public String getRequestId ()
        {
            return requestId;
        }

        public String getSubscriberId ()
        {
            return subscriberId;
        }

        public String getWorkOrderId ()
        {
            return workOrderId;
        }
    }
}
