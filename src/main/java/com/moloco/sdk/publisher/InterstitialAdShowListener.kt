package com.moloco.sdk.publisher

interface InterstitialAdShowListener : AdShowListener
