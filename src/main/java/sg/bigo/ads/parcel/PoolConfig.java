package sg.bigo.ads.parcel;

/** PoolConfig, written from its callers in the part (a type nothing here creates: only the members called). */
public interface PoolConfig {
    int getCpuSize();
    int getIoSize();
    int getLongSize();
    int getMediumSize();
    int getSerialSize();
    int getShortSize();
    int getTimerSize();
    boolean isBatchFlag();
    boolean isCpuFlag();
    boolean isDefaultFlag();
    boolean isIoFlag();
    boolean isLongFlag();
    boolean isMediumFlag();
    boolean isSerialFlag();
    boolean isShortFlag();
    boolean isTimerFlag();
}
