package com.belrenor.datastore;

/** A counter row of one group/item pair as RecordDao.findRow reads it: its current count. */
public final class UnitRow {
    public int count;
}
