/*
 * Converts report events to database records and back, and turns each source request into a JSON
 * object and back. toRecord stores the source request as JSON text and the headers as UTF-8 bytes
 * of JSON, with an empty array when there are none; toEntity reverses both. attributeToJson and
 * attributeFromJson must use the same keys and values, so that a stored record reads back as the
 * same source request variant.
 */
package io.bidmachine.analytics.internal.C

import com.StringDecoder
import io.bidmachine.analytics.internal.g.ReportEvent2
import org.json.JSONObject

/**
 * Логика преобразования для [ReportEvent2] и [Record]
 */
object RecordMapper {

    // Преобразовать из Entity в Db модель
    fun toRecord(report: ReportEvent2): Record = Record(
        id = report.id,
        type = report.type,
        sentAt = report.createdAt,
        endpoint = report.endpoint,
        sourceRequest = attributeToJson(report.sourceRequest).toString(),
        headers = report.headers?.let{AdiSignalProvider.toJson(it)}?.toString()?.toByteArray() ?: ByteArray(0),
        payload = report.payload
    )

    // Преобразовать из Db в Entity модель
    fun toEntity(record: Record): ReportEvent2 = ReportEvent2(
        id = record.id,
        type = record.type,
        createdAt = record.sentAt,
        endpoint = record.endpoint,
        sourceRequest = attributeFromJson(JSONObject(record.sourceRequest)),
        headers = record.headers.takeIf{it.isNotEmpty()}?.let{AdiSignalProvider.fromJson(JSONObject(String(it)))},
        payload = record.payload
    )

    // Преобразовать из JSON-объекта в [ReportEvent2.SourceRequest]
    fun attributeFromJson(data: JSONObject): ReportEvent2.SourceRequest {
        // A missing discriminator defaults to the value that attributeToJson writes for file
        // requests, so such data decodes as a FileSourceRequest.
        val source = data.optString(StringDecoder.decode(185), StringDecoder.decode(43350))
        // Only an exact match with the value written for HTTP requests picks the HTTP branch; any
        // other value falls through to the file variant.
        return if (source == StringDecoder.decode(103499)) {
            val params = data.optString(StringDecoder.decode(1607))
            val url = data.optString(StringDecoder.decode(839))
            // опциональное поле: если нет — null
            val headersKey = StringDecoder.decode(33516)
            // has is checked first because optString alone would return a non-null default for a
            // missing key, and putOpt leaves the key out when headers is null.
            val headers = if (data.has(headersKey)) data.optString(headersKey) else null
            // опциональное поле: если нет — true
            val isArchive = data.optBoolean(StringDecoder.decode(103500), true)
            ReportEvent2.SourceRequest.HttpSourceRequest(
                params = params,
                url = url,
                headers = headers,
                isArchive = isArchive
            )
        } else {
            val params = data.optString(StringDecoder.decode(1607))
            // The file path uses the same key (index 839) that holds the URL for HTTP requests, so
            // only the discriminator tells the two variants apart.
            val filePath = data.optString(StringDecoder.decode(839))
            ReportEvent2.SourceRequest.FileSourceRequest(params, filePath)
        }
    }

    // Преобразовать из [ReportEvent2.SourceRequest] в JSON-объект
    fun attributeToJson(source: ReportEvent2.SourceRequest): JSONObject = JSONObject().apply {
        // Each branch writes the discriminator first, then exactly the fields that
        // attributeFromJson reads back for that variant.
        when (source) {
            is ReportEvent2.SourceRequest.FileSourceRequest -> {
                put(StringDecoder.decode(185), StringDecoder.decode(43350))
                put(StringDecoder.decode(1607), source.params)
                put(StringDecoder.decode(839), source.filePath)
            }
            is ReportEvent2.SourceRequest.HttpSourceRequest -> {
                put(StringDecoder.decode(185), StringDecoder.decode(103499))
                put(StringDecoder.decode(1607), source.params)
                put(StringDecoder.decode(839), source.url)
                // опциональное поле: кладём, если не null; иначе — пропускаем
                putOpt(StringDecoder.decode(33516), source.headers)
                put(StringDecoder.decode(103500), source.isArchive)
            }
        }
    }
}
