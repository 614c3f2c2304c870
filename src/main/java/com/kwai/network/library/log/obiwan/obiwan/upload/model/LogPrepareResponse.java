package com.kwai.network.library.log.obiwan.obiwan.upload.model;

import com.kwai.network.core.JsonModel;

/** The log server's answer to an upload's prepare step: its token. */
public class LogPrepareResponse extends JsonModel {
    public String token;
}
