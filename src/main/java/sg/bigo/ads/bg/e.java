package sg.bigo.ads.bg;

/** e: where a request's work and callbacks run. */
public interface e extends java.util.concurrent.Executor {
}
