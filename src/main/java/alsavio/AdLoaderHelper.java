package alsavio;

public class AdLoaderHelper {
}
