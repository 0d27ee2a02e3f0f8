/*
 * Generic holder pairing a result of type R with a request body of type B, read from and written
 * to JSON under the keys "result" and "requestBody"; subclasses fix both types and fill the
 * protected fields directly.
 */
package com.oi.codigital.model.decoder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseDecoderModule<R, B>
{
    @SerializedName ("result")
    @Expose
    protected R result;

    @SerializedName ("requestBody")
    @Expose
    protected B requestBody;

    public B getRequestBody ()
    {
        return requestBody;
    }

    public R getResult ()
    {
        return result;
    }

    /**
     * Only the request body has a setter; result is filled by Gson or by a subclass constructor.
     */
    public void setRequestBody (B requestBody)
    {
        this.requestBody = requestBody;
    }

    @Override
    public String toString () {
        return "BaseDecoderModule{" +
                "result=" + result +
                ", body=" + requestBody +
                '}';
    }
}
