package sg.bigo.ads.parcel;

/** PoolConfig, written from its callers in the part. */
public class PoolConfig {
    public int getCpuSize() { return 0; }
    public int getIoSize() { return 0; }
    public int getLongSize() { return 0; }
    public int getMediumSize() { return 0; }
    public int getSerialSize() { return 0; }
    public int getShortSize() { return 0; }
    public int getTimerSize() { return 0; }
    public boolean isBatchFlag() { return false; }
    public boolean isCpuFlag() { return false; }
    public boolean isDefaultFlag() { return false; }
    public boolean isIoFlag() { return false; }
    public boolean isLongFlag() { return false; }
    public boolean isMediumFlag() { return false; }
    public boolean isSerialFlag() { return false; }
    public boolean isShortFlag() { return false; }
    public boolean isTimerFlag() { return false; }
}
