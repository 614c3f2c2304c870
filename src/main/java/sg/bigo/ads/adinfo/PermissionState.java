package sg.bigo.ads.adinfo;

/** PermissionState, written from its callers in the part (a type nothing here creates: only the members called). */
public interface PermissionState {
    boolean isDenied();
    boolean isGranted();
    boolean isRequested();
}
