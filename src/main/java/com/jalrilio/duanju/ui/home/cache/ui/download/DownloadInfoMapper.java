package com.jalrilio.duanju.ui.home.cache.ui.download;
