// Stand-in for tv.superawesome.sdk.publisher.AwesomeAds (SuperAwesome's SDK entry, not served): the ad-quality SDK only checks that the class is present.
package tv.superawesome.sdk.publisher;

public class AwesomeAds {
}
