package alsavio;

/** A step that AdConfigStore runs once the API address is settled: its result, or its failure. */
public abstract class BaseTask {
    /** The argument is unused; subclasses call super(0). */
    public BaseTask(int unused) {
    }

    public abstract void sendResult();

    public abstract void reportFailure();
}
