/*
 * Holds four device facts. SystemDataUtil.getSystemData fills each one through these setters, and
 * Data.setSystemData attaches the result to a queued record.
 */
package com.zalmemex.common.utils.beans;

import java.io.Serializable;

/**
 * Device facts sent along with uploaded data.
 */
public class SystemData implements Serializable {
    /**
     * The id stays at 1, as in Data, so serialized copies stay readable while the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String uuid;
    private String appVersion;
    private String osVersion;
    /**
     * Manufacturer and model joined by one space.
     */
    private String deviceModel;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
