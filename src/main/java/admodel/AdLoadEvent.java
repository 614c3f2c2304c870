package admodel;

public class AdLoadEvent {
    public int code;
    public String message;
    public Object score;
    public Object info;
    public Object source;
    public Object tag;
}
