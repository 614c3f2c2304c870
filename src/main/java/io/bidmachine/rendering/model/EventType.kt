package io.bidmachine.rendering.model

/**
 * The events an ad's elements and creative report. The tree names no key for them, so each key is
 * the project's own plain name of the event (used in the task logs).
 */
enum class EventType(val key: String) {
    OnClick("onClick"),
    OnStart("onStart"),
    OnPause("onPause"),
    OnResume("onResume"),
    OnSkip("onSkip"),
    OnClose("onClose"),
    OnScheduled("onScheduled"),
    OnProgress("onProgress"),
    OnNavigate("onNavigate"),
    OnFirstQuartile("onFirstQuartile"),
    OnMidpoint("onMidpoint"),
    OnThirdQuartile("onThirdQuartile"),
    OnComplete("onComplete"),
    OnImpression("onImpression"),
    OnMute("onMute"),
    OnUnMute("onUnMute"),
    OnUseCustomClose("onUseCustomClose"),
    OnExpand("onExpand"),
    OnCollapse("onCollapse"),
}
