package com.kwai.network.core

/** The per-config-key CDN model that CdnConfigManager.modelMap holds; nothing in the tree reads or fills its fields. */
class CdnModel
