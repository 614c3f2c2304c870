package alsavio;

public class MediationHost {
    public Object target;
}
