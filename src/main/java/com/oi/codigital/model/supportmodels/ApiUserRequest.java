/*
 * Request body that sends a user registration (key "matricula"), a SAML response, device info, a
 * UUID token, a version, a network value and a list of installed app names. The two-argument
 * constructor fills only registration and SAML response, and the four-argument one adds version
 * and network. Device, token and installed apps stay null until their setters are called.
 */
package com.oi.codigital.model.supportmodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.UUID;

public class ApiUserRequest
{
    @SerializedName ("matricula")
    private String userRegistration;
    @SerializedName ("samlResponse")
    private String samlResponse;

    @SerializedName ("device")
    private ApiDeviceInfo device;

    /**
     * Gson writes a UUID in its standard string form.
     */
    @SerializedName ("token")
    private UUID token;
    @SerializedName ("version")
    private String version;
    @SerializedName ("network")
    private String network;
    @SerializedName ("installedApps")
    private List<String> installedApps;

    /**
     * Leaves every field null, so the request can be built entirely through setters.
     */
    public ApiUserRequest () { }

    public ApiUserRequest (String userRegistration, String samlResponse)
    {
        this.userRegistration = userRegistration;
        this.samlResponse = samlResponse;
    }

    public ApiUserRequest (String userRegistration, String samlResponse, String version, String network)
    {
        this.userRegistration = userRegistration;
        this.samlResponse = samlResponse;
        this.version = version;
        this.network = network;
    }

    public ApiDeviceInfo getDevice ()
    {
        return device;
    }

    public List<String> getInstalledApps ()
    {
        return installedApps;
    }

    public String getNetwork ()
    {
        return network;
    }

    public String getSamlResponse ()
    {
        return samlResponse;
    }

    public UUID getToken ()
    {
        return token;
    }

    public String getUserRegistration ()
    {
        return userRegistration;
    }

    public String getVersion ()
    {
        return version;
    }

    public void setDevice (ApiDeviceInfo device)
    {
        this.device = device;
    }

    public void setInstalledApps (List<String> installedApps)
    {
        this.installedApps = installedApps;
    }

    public void setNetwork (String network)
    {
        this.network = network;
    }

    public void setSamlResponse (String samlResponse)
    {
        this.samlResponse = samlResponse;
    }

    public void setToken (UUID token)
    {
        this.token = token;
    }

    /**
     * Named setUserEnrollment but writes userRegistration, the same field returned by
     * getUserRegistration and sent as "matricula".
     */
    public void setUserEnrollment (String userRegistration)
    {
        this.userRegistration = userRegistration;
    }

    public void setVersion (String version)
    {
        this.version = version;
    }
}
