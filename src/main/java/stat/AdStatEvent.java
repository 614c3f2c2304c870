package stat;

/** One ad statistic sent to the SDK server: which placement, what kind of event and action. */
public class AdStatEvent {
    public String placementId = "";
    public int eventType;
    public String info = "";
    public int action;
}
