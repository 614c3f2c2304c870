/*
 * Shows a full-screen popup where the user picks one or more feedback tags from a two-column grid,
 * types a free-text note, and submits both to a registered ClickListener. Tags come from the list
 * passed to the constructor or, when that list is empty, from a SecurityQuestionApi request.
 * Either way, updateQuestions splits them into selectable items and an input hint. On submit, the
 * tag string is rebuilt from the check flags in questions, so the adapter's toggles and the submit
 * handler share that one list.
 */
package com.jalrilio.duanju.ui.home.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.StringDecoder;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jalrilio.duanju.R;
import com.jalrilio.duanju.app.AppActivity;
import com.jalrilio.duanju.http.api.SecurityQuestionApi;
import com.jalrilio.duanju.http.model.HttpData;
import com.jalrilio.duanju.other.StatsUtil;
import com.jalrilio.duanju.ui.home.adapter.FeedbackTagAdapter;
import com.jalrilio.duanju.ui.home.util.StringTrimmer;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;

import java.util.ArrayList;
import java.util.List;

public class VideoCacheFeedbackPop extends PopupWindow {
    public Context context;
    public ImageView closeButton;
    public EditText inputField;
    public TextView submitButton;
    public FeedbackTagAdapter tagAdapter;
    public RecyclerView recyclerView;
    public ClickListener clickListener;
    /**
     * Rebuilt on every submit click from the checked questions, each followed by a decoded
     * separator.
     */
    public String selectedTags = "";
    public String inputText = "";
    public String hintText = "";
    /**
     * Holds only the selectable tags, not the hint entry; each item's checks flag is what submit
     * reads.
     */
    public List<SecurityQuestionApi.QuestionBean> questions = new ArrayList<>();

    public VideoCacheFeedbackPop(Context context, final AppActivity activity, final LifecycleOwner owner, final List<SecurityQuestionApi.QuestionBean> tags) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_feedback, null);
        closeButton = view.findViewById(R.id.iv_feedback_close);
        submitButton = view.findViewById(R.id.tv_feedback_submit);
        inputField = view.findViewById(R.id.et_input);
        recyclerView = view.findViewById(R.id.rv_list);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsUtil.trackViewClick(v);
                dismiss();
            }
        });
        // An empty list triggers a network load that appends results into this same list object,
        // so the caller's list is filled too. Until the response arrives, the grid has no adapter.
        if (tags.isEmpty()) {
            loadQuestions(activity, owner, tags);
        } else {
            updateQuestions(tags);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsUtil.trackViewClick(v);
                // Cleared before the loop so repeated submits do not accumulate earlier
                // selections.
                selectedTags = "";
                if (questions.size() > 0) {
                    for (SecurityQuestionApi.QuestionBean item : questions) {
                        if (item.getChecks()) {
                            selectedTags += item.getQuestion() + StringDecoder.decode(587);
                        }
                    }
                }

                // With nothing checked the string stays empty, so only the hint toast shows and
                // the listener is not called.
                if (StringUtils.isEmpty(selectedTags)) {
                    ToastUtils.showShort(R.string.text_feedback_tag_hint);
                } else {

                    selectedTags = StringTrimmer.trimTrailingSuffix(selectedTags);

                    inputText = inputField.getText().toString().trim();
                    // Without a listener the submit has no visible effect, and this handler never
                    // dismisses the popup either way.
                    if (clickListener != null) {
                        clickListener.onSubmit(selectedTags, inputText);
                    }
                }
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setOutsideTouchable(true);
        // A PopupWindow must be focusable for the EditText inside it to receive keyboard input.
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.translate_white));
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void loadQuestions(AppActivity context, LifecycleOwner owner, final List<SecurityQuestionApi.QuestionBean> tags) {
        EasyHttp.post(owner)
                .api(new SecurityQuestionApi().setParams(3))
                .request(new HttpCallbackProxy<HttpData<List<SecurityQuestionApi.QuestionBean>>>(context) {
                    @Override
                    public void onHttpSuccess(HttpData<List<SecurityQuestionApi.QuestionBean>> data) {
                        super.onHttpSuccess(data);
                        // A null or empty result, like a failed request, leaves the grid without
                        // tags and the hint unchanged.
                        if (data != null && data.getResult() != null && !data.getResult().isEmpty()) {
                            tags.addAll(data.getResult());
                            updateQuestions(tags);
                        }
                    }

                    @Override
                    public void onHttpFail(Throwable throwable) {
                        super.onHttpFail(throwable);
                    }
                });

    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // Example: on a 2000 px tall screen with an anchor ending at 400 px, the height is 2000 −
        // 400 + 100 = 1700 px. This replaces the MATCH_PARENT height set in the constructor.
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom + 100;
        setHeight(h);
        super.showAsDropDown(anchor);
    }

    public void updateQuestions(List<SecurityQuestionApi.QuestionBean> tags){
        // Clearing first means a repeated call replaces the tags rather than adding to them.
        questions.clear();
        // All entries but the last become tags; the last one is used as the input hint
        for (int i = 0; i < tags.size(); i++) {
            // Every entry, the hint one included, starts unchecked, so earlier selections do not
            // carry over. Example: five entries give four selectable tags and use the fifth's text
            // as the hint. A single entry gives no tags at all, so submit can only show the hint
            // toast.
            tags.get(i).setChecks(false);
            if (i < tags.size() - 1) {
                questions.add(tags.get(i));
            } else if (i == tags.size() - 1) {
                hintText = tags.get(i).getQuestion();
                inputField.setHint(hintText);
            }
        }
        // A new adapter is built on each call and bound to the same questions list that the submit
        // handler reads.
        tagAdapter = new FeedbackTagAdapter(context, questions);
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.setItemClickListener(new FeedbackTagAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // questions is passed in here, the same list whose checks flags the submit handler
                // collects.
                tagAdapter.toggleCheck(questions, position);
            }
        });
    }

    public interface ClickListener {
        void onSubmit(String tag, String explain);
    }

    public ClickListener getListener() {
        return this.clickListener;
    }
}
