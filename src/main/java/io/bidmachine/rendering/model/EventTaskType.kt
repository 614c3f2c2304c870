package io.bidmachine.rendering.model

/**
 * The tasks an event may run on the ad's elements. The tree names no key for them, so each key is
 * the project's own plain name of the task (used in the task logs).
 */
enum class EventTaskType(val key: String) {
    Hide("hide"),
    Mute("mute"),
    UnMute("unMute"),
    Show("show"),
    Repeat("repeat"),
    Open("open"),
    NotifyOpen("notifyOpen"),
    Skip("skip"),
    Close("close"),
    LockVisibility("lockVisibility"),
    UnlockVisibility("unlockVisibility"),
    Track("track"),
    SimulateClick("simulateClick"),
    Schedule("schedule"),
    Start("start"),
    ToggleStateGroups("toggleStateGroups"),
    Progress("progress"),
    Expand("expand"),
    Collapse("collapse"),
    OpenPrivacySheet("openPrivacySheet"),
}
