// Stand-in for Moloco's publisher SDK entry (com.moloco.sdk.publisher.Moloco, not served): the ad-quality SDK only checks that the class is present.
package com.moloco.sdk.publisher;

public class Moloco {
}
