/*
 * Request sending language_id and type: language_id starts as a StringDecoder value, and type
 * starts at 1 until setParams changes it. The nested QuestionBean models one question entry with
 * an id, its text and a checks flag, each read and written through plain accessors.
 */
package com.jalrilio.duanju.http.api;

import androidx.annotation.NonNull;

import com.StringDecoder;
import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;

public final class SecurityQuestionApi implements IRequestApi {
    @Override
    public String getApi() {
        return StringDecoder.d(14710);
    }

    @HttpRename("language_id")
    private String language_id = StringDecoder.d(21);
    @HttpRename("type")
    private int type = 1;

    /**
     * Changes only type; language_id keeps its initial value, because no setter is declared for
     * it.
     */
    public final SecurityQuestionApi setParams(int type) {
        this.type = type;
        return this;
    }

    public static final class QuestionBean {
        private boolean checks;
        private int id;
        private String question;

        public final boolean getChecks() {
            return this.checks;
        }

        public final int getId() {
            return this.id;
        }

        public final String getQuestion() {
            return this.question;
        }

        public final void setChecks(boolean checks) {
            this.checks = checks;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setQuestion(String question) {
            this.question = question;
        }

        @Override
        @NonNull
        public String toString() {
            String question = this.question;
            if (question == null) {
                question = "";
            }
            return question;
        }
    }
}
