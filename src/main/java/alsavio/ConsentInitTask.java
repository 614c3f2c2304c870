package alsavio;

public class ConsentInitTask implements java.lang.Runnable {
    public ConsentInitTask(alsavio.ConsentManager p0, com.yk.e.inf.IComCallback p1, android.content.Context p2) {
    }
}
