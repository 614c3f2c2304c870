package com.kwai.network.library.log.obiwan.obiwan.upload.model;

import com.kwai.network.core.JsonModel;
import java.util.List;

/** Extra data of an upload start: label, flags, ids and names. */
public class StartExtra extends JsonModel {
    public String label;
    public int flags;
    public List<Long> ids;
    public List<String> names;
}
