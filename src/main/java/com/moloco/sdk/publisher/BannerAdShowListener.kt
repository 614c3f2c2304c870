package com.moloco.sdk.publisher

interface BannerAdShowListener : AdShowListener
