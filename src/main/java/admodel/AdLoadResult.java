package admodel;

public class AdLoadResult extends admodel.AdLoadEvent {
    public Object code;
    public Object message;
    public Object revenue;
    public Object adData;
    public Object loader;
    public Object view;
}
