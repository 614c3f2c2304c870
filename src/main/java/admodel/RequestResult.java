package admodel;

/** The same per-item request result as {@link LoadAdResult}, under the name some loaders use. */
public class RequestResult extends LoadAdResult {
}
