/*
 * A serializable request form that holds the account, password, confirmation password and device
 * details (type, OS version, UUID) sent for login or registration. The class only stores what its
 * setters receive, so any checking of these values happens outside it.
 */
package com.alvivik.multiplayer.web.request;

import java.io.Serializable;

public class LoginRegisterAccountForm implements Serializable
{

    private String account;
    private String password;
    /**
     * Stored apart from password with no comparison here, so a mismatched confirmation passes
     * through unchanged.
     */
    private String confirmPassword;
    private String deviceType;
    private String osVersion;
    /**
     * Kept as a plain string, with no format check, so any text the setter receives is kept.
     */
    private String deviceUUID;

    public String getAccount()
    {
        return account;
    }

    public String getConfirmPassword()
    {
        return confirmPassword;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getDeviceUUID()
    {
        return deviceUUID;
    }

    public String getOsVersion()
    {
        return osVersion;
    }

    public String getPassword()
    {
        return password;
    }

    public void setAccount(String account)
    {
        this.account = account;
    }

    public void setConfirmPassword(String confirmPassword)
    {
        this.confirmPassword = confirmPassword;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setDeviceUUID(String deviceUUID)
    {
        this.deviceUUID = deviceUUID;
    }

    public void setOsVersion(String osVersion)
    {
        this.osVersion = osVersion;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
