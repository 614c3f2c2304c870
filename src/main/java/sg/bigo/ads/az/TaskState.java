package sg.bigo.ads.az;

/** TaskState, written from its callers in the part. */
public class TaskState {
    public static sg.bigo.ads.az.TaskState COMPLETED;
    public static sg.bigo.ads.az.TaskState CREATED;
    public static sg.bigo.ads.az.TaskState DOWNLOADING;
    public static sg.bigo.ads.az.TaskState FAILED;
    public static Object PAUSED;
    public static sg.bigo.ads.az.TaskState PREPARED;
    public static sg.bigo.ads.az.TaskState QUEUED;
}
