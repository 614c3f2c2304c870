package com.kwai.network.core

/** The rewarded ad page that a reward show presenter ([RewardAdController]) and its message handlers report to. */
interface RewardListener
