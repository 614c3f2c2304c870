package com.mbridge.msdk.out;

/** A campaign as the app sees it; the SDK's campaigns (CampaignEx) are campaigns. */
public class Campaign {
}
