package com.kwai.network.library.crash.model.message;

import com.kwai.network.core.JsonModel;

/** Why an ANR happened. */
public class AnrReason extends JsonModel {
    public String type;
    public String message;
    public String detail;
}
