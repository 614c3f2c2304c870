package alsavio;

public class AlsaVioReporter {
}
