package admodel;

public class RequestResult {
}
