package sg.bigo.ads.adinfo;

/** k: holds the settings of the most recently built loader (the loader sets it). */
public class k {
    public static j a;
}
