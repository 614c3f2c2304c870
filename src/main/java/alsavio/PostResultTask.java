package alsavio;

public class PostResultTask implements java.lang.Runnable {
    public PostResultTask(alsavio.PostCallback p0, int p1, java.util.HashMap p2) {
    }
}
