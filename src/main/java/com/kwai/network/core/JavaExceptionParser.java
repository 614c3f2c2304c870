/*
 * Builds a JavaExceptionMessage from a Java crash file: reads the text, parses it as JSON or falls
 * back to keeping the raw text, then adds log fields and thread info, rewrites the file, appends
 * it to the folder target and renames it, and attaches an extra log. Failures at each stage are
 * added to the inherited errorLog instead of being thrown, and the collected text ends up in
 * errorMessage.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;
import com.kwai.network.library.crash.model.message.ExceptionMessage;
import com.kwai.network.library.crash.model.message.JavaExceptionMessage;

import java.io.File;

import org.json.JSONObject;

/**
 * 解析Java提交的异常
 */

public final class JavaExceptionParser extends CrashParser {

    @Override
    public ExceptionMessage parseMessage(File javaFile, File destJavaFile, File javaFileFolder, String sdCardFolderPath) {
        String infoData = null;
        try {
            infoData = FileUtils2.readTextDefaultCharset(javaFile);
        } catch (Exception ex) {
            errorLog += (ex + StringDecoder.d(34));
        }

        JavaExceptionMessage exceptionMsg = null;
        if (infoData != null) {
            try {
                exceptionMsg = new JavaExceptionMessage();
                JSONObject json = new JSONObject(infoData);
                exceptionMsg.parseJson(json);
            } catch (Exception ex) {
                // A message half-filled by a failed parse is discarded so the fallback below can
                // keep the raw text.
                exceptionMsg = null;
                errorLog += (ex + StringDecoder.d(34));
            }
        }
        // From here the message is never null; raw content is kept only when the file text is
        // non-empty.
        if (exceptionMsg == null) {
            exceptionMsg = new JavaExceptionMessage();
            if (!TextUtils.isEmpty(infoData)) {
                exceptionMsg.rawContent = infoData;
            }
        }
        // All enrichment steps share one try, so a failure skips every later step while fields
        // already set are kept.
        try {
            exceptionMsg.fileKey = CrashInfoCollector.stripLastSuffix(javaFile.getName());
            exceptionMsg.toString();
            //对堆栈文件中的部分信息进行解析
            parseLogFields(new File(sdCardFolderPath + StringDecoder.d(2906)), exceptionMsg);
            parseThreadInfo(javaFileFolder, exceptionMsg);
            // The file is overwritten with the enriched message before it is appended and renamed.
            CrashInfoCollector.writeString(javaFile, exceptionMsg.toString());
            CrashInfoCollector.appendFile(javaFileFolder, javaFile);
            javaFile.renameTo(javaFileFolder);
            exceptionMsg.extraLog = FileUtils2.readTextDefaultCharset(new File(sdCardFolderPath + StringDecoder.d(2907)));
        } catch (final Throwable ex) {
            errorLog += (ex + StringDecoder.d(34));
            Logger4.reportException(ex);
        }
        // Errors from every stage are appended together to the message's existing errorMessage.
        if (!TextUtils.isEmpty(errorLog)) {
            exceptionMsg.errorMessage += errorLog;
        }
        return exceptionMsg;
    }
}
