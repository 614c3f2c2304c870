package com.belrenor.account;

import com.belrenor.adextra.AdData;
import com.belrenor.events.ReportData;

/** One ad load of a unit: the ad it loaded and the report snapshot of its request. */
public abstract class Account {
    public ReportData reportData;
    public AdData ad;
}
