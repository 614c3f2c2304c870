package stat;

public class AdStatEvent {
    public Object placementId;
    public Object eventType;
    public Object info;
    public Object action;
}
