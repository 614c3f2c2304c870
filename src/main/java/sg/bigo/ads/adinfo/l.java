package sg.bigo.ads.adinfo;

/** l: feature switches by bit index, off unless set. */
public class l {
    public long bits;

    public boolean a(int index) {
        return (bits >> index & 1L) != 0L;
    }
}
