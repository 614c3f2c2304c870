/*
 * Base for crash reporters that upload exception messages subject to sampling. resend reads the
 * process-wide crash config and picks a sample rate from the rules that match this package,
 * process and message. It drops the message when a random roll misses that rate. Otherwise it
 * wraps the message as a single event and uploads it, passing the caller's latch along.
 * PendingReport pairs a message with its type.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.config.BlockConfig;
import com.kwai.network.library.crash.model.message.ExceptionMessage;
import com.kwai.network.library.crash.report.ReportEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public abstract class CrashReporter2 implements CrashCallbackHolder {
    public ArrayList<PendingReport> pending = new ArrayList<>();

    public static class PendingReport {
        public ExceptionMessage message;
        public int type;

        public PendingReport(ExceptionMessage exceptionMessage, int i) {
            this.message = exceptionMessage;
            this.type = i;
        }
    }

    public final void resend(ExceptionMessage exceptionMessage, int i, CountDownLatch countDownLatch) {
        if (exceptionMessage != null) {
            try {
                CrashContext crashContext = CrashContext.Holder.INSTANCE;
                CrashConfig crashConfig = crashContext.config;
                // With no config, or with switch mode 2, sampling is skipped and the message is
                // always uploaded.
                if (crashConfig != null && crashConfig.switchConfig.mode != 2) {
                    // Starts from the global rate; each matching rule overwrites it, so the last
                    // matching rule in rateConfigs wins.
                    double d = crashConfig.sampleRate;
                    String str = crashConfig.packageName;
                    String processName = crashContext.getProcessName();
                    for (BlockConfig crashUploadRateConfig : crashConfig.rateConfigs) {
                        // A rule applies when its package list is empty or contains this package
                        // and, likewise, its process list is empty or contains this process; null
                        // rules are skipped.
                        if (!(crashUploadRateConfig == null || (!IoUtils.isNullOrEmpty(crashUploadRateConfig.packageNames) && !crashUploadRateConfig.packageNames.contains(str)) || (!IoUtils.isNullOrEmpty(crashUploadRateConfig.processNames) && !crashUploadRateConfig.processNames.contains(processName)))) {
                            // With no keywords the rule matches any message; otherwise the first
                            // keyword found in the content sets the rate, e.g. keywords "a" and
                            // "b" with content containing "b".
                            if (IoUtils.isNullOrEmpty(crashUploadRateConfig.messageKeywords)) {
                                d = crashUploadRateConfig.sampleRate;
                            } else {
                                String str2 = exceptionMessage.content;
                                Iterator<String> it = crashUploadRateConfig.messageKeywords.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        if (str2.contains(it.next())) {
                                            d = crashUploadRateConfig.sampleRate;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The message is kept with probability d: 0.25 keeps about one in four, 0
                    // drops all, 1 or more keeps all.
                    if (!(Math.random() < d)) {
                        return;
                    }
                }
            } catch (Exception e) {
                Logger4.logWithStack(StringDecoder.decode(70237), e);
            }
            ArrayList<ReportEvent> arrayList = new ArrayList<>(1);
            arrayList.add(IoUtils.buildExceptionEvent(exceptionMessage));
            IoUtils.uploadEvents(arrayList, countDownLatch);
        }
    }
}
