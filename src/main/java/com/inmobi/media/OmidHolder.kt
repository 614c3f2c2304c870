package com.inmobi.media

import com.iab.omid.library.inmobi.Omid
import com.iab.omid.library.inmobi.adsession.AdSession
import com.iab.omid.library.inmobi.adsession.AdSessionConfiguration
import com.iab.omid.library.inmobi.adsession.AdSessionContext
import com.iab.omid.library.inmobi.adsession.CreativeType
import com.iab.omid.library.inmobi.adsession.ImpressionType
import com.iab.omid.library.inmobi.adsession.Owner
import com.iab.omid.library.inmobi.adsession.Partner

/** The SDK's measurement (OMID) partner, made once OMID is active. */
class OmidManager {
    @JvmField
    @Volatile
    var partner: Partner? = null

    fun sdkVersion(): String = Omid.getVersion()
}

object OmidHolder {
    @JvmField
    val manager: OmidManager = OmidManager()
}

object OmidSessionFactory {
    /**
     * A started OMID session for an html ad in its view; null without a partner or a view. The
     * creative type names OMID's own types (lower case); impression type is the ordinal of OMID's.
     */
    @JvmStatic
    fun create(
        creativeType: String,
        view: RenderView?,
        isolateVerificationScripts: Boolean,
        contentUrl: String?,
        impressionType: Byte,
        customReferenceData: String?
    ): AdSession? {
        val partner = OmidHolder.manager.partner ?: return null
        if (view == null) {
            return null
        }
        val type = CreativeType.values().firstOrNull { it.name.equals(creativeType, true) } ?: CreativeType.HTML_DISPLAY
        val impression = ImpressionType.values().getOrElse(impressionType.toInt()) { ImpressionType.UNSPECIFIED }
        val configuration = AdSessionConfiguration.createAdSessionConfiguration(
            type, impression, Owner.NATIVE, Owner.NONE, isolateVerificationScripts
        )
        val session = AdSession.createAdSession(
            configuration,
            AdSessionContext.createHtmlAdSessionContext(partner, view, contentUrl, customReferenceData)
        )
        session.registerAdView(view)
        session.start()
        return session
    }
}
