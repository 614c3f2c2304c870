package alsavio;

public class DataLoader {
    public DataLoader(alsavio.IdResolver p0) {
    }
}
