package admodel;

public class AdCallbackData extends admodel.AdLoadEvent {
    public Object errorCode;
    public Object errorMessage;
    public Object revenue;
    public Object adInfo;
    public Object adLoader;
    public Object view;
}
