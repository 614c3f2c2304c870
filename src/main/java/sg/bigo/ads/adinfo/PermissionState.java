package sg.bigo.ads.adinfo;

/** PermissionState, written from its callers in the part. */
public class PermissionState {
    public boolean isDenied() { return false; }
    public boolean isGranted() { return false; }
    public boolean isRequested() { return false; }
}
