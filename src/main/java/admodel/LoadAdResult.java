package admodel;

public class LoadAdResult {
}
