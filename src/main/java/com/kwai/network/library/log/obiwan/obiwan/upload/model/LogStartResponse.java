package com.kwai.network.library.log.obiwan.obiwan.upload.model;

import com.kwai.network.core.JsonModel;
import java.util.List;

/** The log server's answer to the start of an upload. */
public class LogStartResponse extends JsonModel {
    public boolean flag;
    public String firstText;
    public String secondText;
    public List<String> firstTextList;
    public List<String> secondTextList;
}
