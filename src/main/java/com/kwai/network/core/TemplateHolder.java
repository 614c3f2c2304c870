/*
 * Holds a template string and its resolved form, replacing each placeholder built from a parameter
 * key with that parameter's value. Each call starts from the last resolved text, so repeated calls
 * build on earlier substitutions. Resolution is synchronized on the instance.
 */
package com.kwai.network.core;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.Map;

public class TemplateHolder {
    public String text;
    public String resolvedText = "";

    public TemplateHolder(String text) {
        this.text = text;
    }

    public String getResolvedText() {
        // An empty resolved text counts as unresolved, so the original text is returned.
        return TextUtils.isEmpty(this.resolvedText) ? this.text : this.resolvedText;
    }

    public void resolveParams(Map<String, String> params) {
        synchronized (this) {
            String resolved = this.getResolvedText();
            // If both the resolved text and the original are empty, nothing changes.
            if (!TextUtils.isEmpty(resolved)) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with an empty key or value are skipped, so their placeholders stay
                    // in the text for a later call to fill.
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        String placeholder = StringDecoder.decode(64534) + entry.getKey() + StringDecoder.decode(323);
                        if (resolved.contains(placeholder)) {
                            // String.replace substitutes every occurrence of the placeholder, not
                            // just the first.
                            resolved = resolved.replace(placeholder, entry.getValue());
                        }
                    }
                }

                if (resolved != null) {
                    this.resolvedText = resolved;
                }
            }
        }
    }
}
