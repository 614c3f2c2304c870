// Stand-in for InMobi's SDK (com.inmobi.ads, not served): a publisher's watermark for its ads. The ad
// unit only holds one and hands it to its render view; no caller reads a member of it.
package com.inmobi.ads;

public class WatermarkData {
}
