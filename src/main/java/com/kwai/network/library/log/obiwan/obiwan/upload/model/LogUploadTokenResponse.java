package com.kwai.network.library.log.obiwan.obiwan.upload.model;

import com.kwai.network.core.JsonModel;

/** The log server's upload token. */
public class LogUploadTokenResponse extends JsonModel {
    public String token;
}
