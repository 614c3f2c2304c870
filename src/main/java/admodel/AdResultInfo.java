package admodel;

/** The same item answer as {@link AdLoadEvent}, under the name some forwarders use. */
public class AdResultInfo extends AdLoadEvent {
}
