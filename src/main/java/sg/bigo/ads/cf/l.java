package sg.bigo.ads.cf;

/** l: the SDK's feature switches by number. */
public class l extends sg.bigo.ads.adinfo.l {
}
