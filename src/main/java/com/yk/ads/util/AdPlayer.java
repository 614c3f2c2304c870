package com.yk.ads.util;

import com.yk.e.pl.BaseAdPlayer;

/** The house ads' video player, under the name the ad classes create it by. */
public class AdPlayer extends BaseAdPlayer {
}
