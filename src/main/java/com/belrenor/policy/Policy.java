package com.belrenor.policy;

import com.belrenor.ad2.LabelValue;
import com.belrenor.ad2.ResultInfo;

// One rule that decides on a labelled value and records the outcome it was given.
public interface Policy {
    ResultInfo decide(LabelValue labelValue);

    void record(LabelValue labelValue, ResultInfo result);
}
