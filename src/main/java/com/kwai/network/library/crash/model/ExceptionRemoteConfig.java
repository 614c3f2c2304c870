package com.kwai.network.library.crash.model;

import com.kwai.network.core.JsonModel;

/** The remote settings of the exception reporter. */
public class ExceptionRemoteConfig extends JsonModel {
    public String label;
    public String primaryName;
    public int primaryValue;
    public String secondaryName;
    public int secondaryValue;
    public String extraName;
    public String detail;
    public String note;
}
