package admodel;

public class AdResultInfo extends admodel.AdLoadEvent {
    public Object code;
    public Object message;
    public Object revenue;
    public Object info;
    public Object loader;
    public Object view;
}
