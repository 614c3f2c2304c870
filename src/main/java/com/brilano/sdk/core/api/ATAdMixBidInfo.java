package com.brilano.sdk.core.api;

/**
 * A mixed (network and in-house) bid's information. AdReporter's bid report reads the advertiser
 * name, ad title and package of the bid's entity when the compared bid carries one.
 */
public class ATAdMixBidInfo {

    /** The advertiser name, ad title and package of a bid's ad. */
    public static class BidEntity {
        private String adUserName;
        private String adTittle;
        private String adPackageName;

        public String getAdUserName() {
            return adUserName;
        }

        public String getAdTittle() {
            return adTittle;
        }

        public String getAdPackageName() {
            return adPackageName;
        }
    }
}
