package com.brilano.sdk.core.api;

/**
 * The domains an OS extension hands the SDK: main and backup, the regional backup, the bid,
 * data, tracking, smart waterfall and CDN TCP domains, and the traffic type.
 */
public class ATOsDmEntity {
    private final String mainDm;
    private final String backupDm;
    private final String ruBpDm;
    private final String bidDm;
    private final String daDm;
    private final String tkDm;
    private final String smartWFDm;
    private final String cdnTcpDm;
    private final String trafficType;

    public ATOsDmEntity(String mainDm, String backupDm, String ruBpDm, String bidDm, String daDm, String tkDm,
                        String smartWFDm, String cdnTcpDm, String trafficType) {
        this.mainDm = mainDm;
        this.backupDm = backupDm;
        this.ruBpDm = ruBpDm;
        this.bidDm = bidDm;
        this.daDm = daDm;
        this.tkDm = tkDm;
        this.smartWFDm = smartWFDm;
        this.cdnTcpDm = cdnTcpDm;
        this.trafficType = trafficType;
    }

    public String getMainDm() {
        return mainDm;
    }

    public String getBackupDm() {
        return backupDm;
    }

    public String getRuBpDm() {
        return ruBpDm;
    }

    public String getBidDm() {
        return bidDm;
    }

    public String getDaDm() {
        return daDm;
    }

    public String getTkDm() {
        return tkDm;
    }

    public String getSmartWFDm() {
        return smartWFDm;
    }

    public String getCdnTcpDm() {
        return cdnTcpDm;
    }

    public String getTrafficType() {
        return trafficType;
    }
}
