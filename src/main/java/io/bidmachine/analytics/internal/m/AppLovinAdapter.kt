/*
 * Captures AppLovin communicator messages for analytics through two hooks. In prepare, a
 * MessageReceiver is registered on AppLovin's broadcast manager. In start, an EmptySubscriber is
 * subscribed to the same topic through AppLovinCommunicator. The receiver forwards each message to
 * a CommunicatorSubscriber, which parses the message bundle with BlobCipher and reports either the
 * result or an AnalyticsError to this adapter. The calls must run in the order prepare,
 * initialize, start: initialize attaches the subscriber only to an existing receiver, and start
 * turns on forwarding. stop turns off forwarding and unsubscribes, but the receiver stays
 * registered.
 */
package io.bidmachine.analytics.internal.m

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.SigL360
import com.applovin.communicator.AppLovinCommunicator
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.communicator.AppLovinCommunicatorSubscriber
import com.applovin.impl.sdk.AppLovinBroadcastManager
import io.bidmachine.analytics.internal.a.BlobCipher
import io.bidmachine.analytics.internal.a.ValueParser
import io.bidmachine.analytics.internal.g.AnalyticsError
import io.bidmachine.analytics.internal.g.AnalyticsError.ErrorType
import io.bidmachine.analytics.internal.h.ResultCallback
import io.bidmachine.analytics.internal.i.AdapterHost
import io.bidmachine.analytics.internal.j.BaseAdapter2
import io.bidmachine.analytics.internal.j.BaseAdapter2.AdapterResult
import io.bidmachine.analytics.internal.j.BaseAdapter2.AdapterType
import java.util.Locale

internal class AppLovinAdapter : BaseAdapter2() {

    override val name: String = SigL360.d(12067)

    /**
     * The subscriber is lazy so that subscribe and unsubscribe receive the very same instance. It
     * ignores every message it is sent, because delivery goes through the broadcast receiver
     * instead.
     */
    private val subscriber: Lazy<AppLovinCommunicatorSubscriber> = lazy {
        EmptySubscriber()
    }

    private var listener: MessageReceiver? = null

    override fun initialize(config: AdapterHost.AdapterConfig) {
        super.initialize(config)
        // This does nothing if prepare has not yet created the receiver. In that case no message
        // ever reaches this adapter.
        listener?.setSubscriber(CommunicatorSubscriber(this))
    }

    override fun prepare(context: Context) {
        // The receiver stays registered; start/stop only toggle whether it forwards messages
        listener = MessageReceiver().also {
            AppLovinBroadcastManager.registerReceiver(
                it,
                IntentFilter(SigL360.d(12066))
            )
        }
    }

    override fun start(context: Context) {
        super.start(context)
        listener?.setEnabled(true)
        AppLovinCommunicator.getInstance(context).subscribe(
            subscriber.value,
            SigL360.d(12066),
        )
    }

    override fun stop(context: Context) {
        listener?.setEnabled(false)
        AppLovinCommunicator.getInstance(context).unsubscribe(
            subscriber.value,
            SigL360.d(12066),
        )
    }

    /**
     * Returns null unless the revenue entry parses as a float and the postfix entry is present.
     */
    override fun parseResult(resultData: Map<String, Any>): AdapterResult? {
        val estimatedRevenue =
            ValueParser.parseFloat(resultData[SigL360.d(6819)]) ?: return null
        val postfix = resultData[SigL360.d(4680)]?.toString() ?: return null
        return AdapterResult(estimatedRevenue = estimatedRevenue, postfix = postfix)
    }

    override fun parseType(resultData: Map<String, Any>): AdapterType? {
        val type = resultData[SigL360.d(3663)] ?: return null
        // Labels are compared after Locale.US uppercasing. Several labels can share one type: for
        // example, any of keyOne, keyTwo or keyThree maps to BANNER. A label that matches none
        // gives null.
        return when (type.toString().uppercase(Locale.US)) {
            keyOne, keyTwo, keyThree -> AdapterType.BANNER
            keyFour, keyFive -> AdapterType.INTERSTITIAL
            keySix, keySeven, keyEight -> AdapterType.REWARDED
            keyNine -> AdapterType.NATIVE
            else -> null
        }
    }

    class EmptySubscriber :
        AppLovinCommunicatorSubscriber {
        override fun onMessageReceived(message: AppLovinCommunicatorMessage?) {}

        override fun getCommunicatorId(): String = ""
    }

    class MessageReceiver : AppLovinBroadcastManager.Receiver {

        /**
         * Volatile so that values written by start, stop and initialize are visible to onReceive
         * on whichever thread delivers the broadcast.
         */
        @Volatile
        private var enabled: Boolean = false

        @Volatile
        private var subscriber: AppLovinCommunicatorSubscriber? = null

        fun setSubscriber(subscriber: AppLovinCommunicatorSubscriber) {
            this.subscriber = subscriber
        }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        override fun onReceive(intent: Intent?, data: Map<String?, Any?>?) {
            if (!enabled) return
            // Only communicator messages are forwarded. Other intents, and the data map, are
            // ignored.
            if (intent is AppLovinCommunicatorMessage) {
                subscriber?.onMessageReceived(intent)
            }
        }
    }

    class CommunicatorSubscriber(
        private val callback: ResultCallback
    ) : AppLovinCommunicatorSubscriber {

        /**
         * The fully qualified class name serves as a fixed id and is computed only once.
         */
        private val communicatorId: Lazy<String> = lazy {
            CommunicatorSubscriber::class.java.name
        }

        override fun getCommunicatorId(): String = communicatorId.value

        /**
         * runCatching is inline, so the early returns exit this method itself. Messages on any
         * other topic are dropped. A missing or empty bundle is reported as EMPTY_DATA. A failure
         * in either parsing or the callback is reported as PARSE_ERROR with the wrapped cause. The
         * outer runCatching swallows anything thrown while an error is being reported.
         */
        override fun onMessageReceived(message: AppLovinCommunicatorMessage?) {
            runCatching {
                message ?: return
                if (SigL360.d(12066) != message.topic) return
                val bundle = message.messageData
                if (bundle == null || bundle.size() <= 0) {
                    callback.onResult(
                        AnalyticsError(
                            place = SigL360.d(12067),
                            type = ErrorType.EMPTY_DATA,
                        ),
                    )
                } else {
                    runCatching {
                        callback.onResult(BlobCipher.parse(bundle))
                    }.onFailure {
                        callback.onResult(
                            AnalyticsError(
                                place = SigL360.d(12067),
                                type = ErrorType.PARSE_ERROR,
                                cause = BlobCipher.wrapError(it),
                            ),
                        )
                    }
                }
            }
        }
    }

    // Ad type labels, decoded on first use
    companion object Keys {

        /**
         * Each label is decrypted on first access and then cached. Because lazy is synchronized by
         * default, that first decrypt runs only once even when several threads reach it.
         */
        val keyOne by lazy { BlobCipher.decrypt(SigL360.d(12057)) }
        val keyTwo by lazy { BlobCipher.decrypt(SigL360.d(12061)) }
        val keyThree by lazy { BlobCipher.decrypt(SigL360.d(12060)) }
        val keyFour by lazy { BlobCipher.decrypt(SigL360.d(12058)) }
        val keyFive by lazy { BlobCipher.decrypt(SigL360.d(12059)) }
        val keySix by lazy { BlobCipher.decrypt(SigL360.d(12063)) }
        val keySeven by lazy { BlobCipher.decrypt(SigL360.d(12064)) }
        val keyEight by lazy { BlobCipher.decrypt(SigL360.d(12065)) }
        val keyNine by lazy { BlobCipher.decrypt(SigL360.d(12062)) }
    }
}
