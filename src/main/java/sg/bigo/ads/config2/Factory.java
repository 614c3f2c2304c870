package sg.bigo.ads.config2;

/** Factory, written from its callers in the part. */
public class Factory {
}
