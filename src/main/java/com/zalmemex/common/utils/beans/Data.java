package com.zalmemex.common.utils.beans;

import java.io.Serializable;

/**
 * Base of every record queued for upload: its data type (the upload queue and server path it
 * goes to), a format version and the device facts.
 */
public class Data implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String dataType;
    protected int version = 1;
    private SystemData systemData;

    public Data(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }

    public void setSystemData(SystemData systemData) {
        this.systemData = systemData;
    }
}
