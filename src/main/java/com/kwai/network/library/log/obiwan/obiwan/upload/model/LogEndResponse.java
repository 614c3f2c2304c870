package com.kwai.network.library.log.obiwan.obiwan.upload.model;

import com.kwai.network.core.JsonModel;

/** The log server's answer to the end of an upload. */
public class LogEndResponse extends JsonModel {
    public String result;
}
