/*
 * Shows text that, once laid out, is cut to maxLinesCollapsed lines with a clickable expand label,
 * and clicking swaps to the full text followed by a collapse label. Every change of text or
 * setting goes through refresh, which shows the plain original and posts updateCollapse so the
 * line count is read after layout. updateCollapse either calls collapse, which builds both
 * spannable versions at once, or shows the original with no label and marks the view expanded.
 * toggle then only swaps the prebuilt texts, and display swaps call super.setText so they do not
 * reset originalText or start refresh again.
 */
package com.jalrilio.duanju.ui.home.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.StatsUtil

class ExpandableTextView1 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Full content as last given to setText or setSourceText; the displayed text differs from it
     * while collapsed or expanded with a label.
     */
    private var originalText: CharSequence = text ?: ""
    private var collapsedText: CharSequence = ""
    private var expandedText: CharSequence = ""
    /**
     * Also set true when the text fits within the limit and no label is shown.
     */
    var isExpanded = false
        private set

    /**
     * collapse reads the end of line maxLinesCollapsed - 1, so values below 1 fall outside what
     * the code handles.
     */
    private var maxLinesCollapsed = 2
    private var expandText = StringDecoder.decode(68653)
    private var collapseText = StringDecoder.decode(68654)
    private var linkColor = Color.BLUE

    init {
        readAttributes(attrs)
        setupMovement()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // Defaults repeat the field initializers, and recycle returns the TypedArray once all
            // values are read.
            val array = context.obtainStyledAttributes(it, R.styleable.ExpandableTextView1)
            maxLinesCollapsed = array.getInt(R.styleable.ExpandableTextView1_maxLinesCollapsed, 2)
            expandText = array.getString(R.styleable.ExpandableTextView1_expandText) ?: StringDecoder.decode(68653)
            collapseText = array.getString(R.styleable.ExpandableTextView1_collapseText) ?: StringDecoder.decode(68654)
            linkColor = array.getColor(R.styleable.ExpandableTextView1_linkColor, Color.BLUE)
            array.recycle()
        }
    }

    /**
     * The span starts at builder.length - expandText.length, so only the label is clickable; with
     * six content characters, a separator of length s and a four-character label it covers [6 + s,
     * 10 + s).
     */
    private fun buildCollapsedText(content: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(content)
        builder.append(StringDecoder.decode(19919))
        builder.append(expandText)

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Each click records a statistic before switching between the two texts.
                StatsUtil.trackViewClick(widget)
                toggle()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, builder.length - expandText.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder
    }

    private fun buildExpandedText(fullContent: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(fullContent)
        builder.append(StringDecoder.decode(823))
        builder.append(collapseText)

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                StatsUtil.trackViewClick(widget)
                toggle()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }, builder.length - collapseText.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder
    }

    private fun setupMovement() {
        movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod is what delivers taps to ClickableSpan, and a zero highlight color
        // removes the tint it paints over a pressed span.
        highlightColor = 0
    }

    private fun showExpanded() {
        super.setText(expandedText, BufferType.SPANNABLE)
    }

    private fun showCollapsed() {
        super.setText(collapsedText, BufferType.SPANNABLE)
    }

    private fun toggle() {
        isExpanded = !isExpanded
        if (isExpanded) showExpanded() else showCollapsed()
    }

    private fun updateCollapse() {
        // Before the first layout pass there is no layout, so the check does nothing.
        val layout = layout ?: return
        // A check posted before an earlier one cut the text leaves the cut or expanded text alone.
        if (!TextUtils.equals(text, originalText)) return

        // With maxLinesCollapsed 2, a text laid out on three lines is cut, while one on two lines
        // is shown whole.
        if (layout.lineCount > maxLinesCollapsed) {
            collapse()
        } else {
            isExpanded = true
            super.setText(originalText, BufferType.NORMAL)
        }
    }

    private fun collapse() {
        val layout = layout ?: return
        // For example, if the second line ends at offset 40 and expandText has 2 characters, the
        // content is cut at 35; an end offset of 3 gives -2, which is raised to 0 and leaves only
        // the separator and label.
        val endIndex = layout.getLineEnd(maxLinesCollapsed - 1)
        // 留出展开文字及分隔符的位置，避免首行过短时截取位置为负
        val collapsedContent =
            originalText.subSequence(0, (endIndex - expandText.length - 3).coerceAtLeast(0)).toString()

        collapsedText = buildCollapsedText(collapsedContent)
        // Built from the full original, so expanding always shows every character regardless of
        // where the cut fell.
        expandedText = buildExpandedText(originalText.toString())

        isExpanded = false
        showCollapsed()
    }

    private fun refresh() {
        // Empty content skips both the redraw and the posted check.
        if (originalText.isEmpty()) return

        // The plain original is shown first so the line count check measures the full text.
        super.setText(originalText, BufferType.NORMAL)
        // post runs after the pending layout, so updateCollapse sees line counts for the text set
        // just above.
        post {
            updateCollapse()
        }
    }

    /**
     * Each setter stores its value and calls refresh, so the cut is recomputed from the original
     * text instead of the currently shown one.
     */
    fun setMaxLinesCollapsed(lines: Int) {
        maxLinesCollapsed = lines
        refresh()
    }

    fun setExpandCollapseTexts(expand: String, collapse: String) {
        expandText = expand
        collapseText = collapse
        refresh()
    }

    fun setLinkColor(color: Int) {
        linkColor = color
        refresh()
    }

    fun setSourceText(content: String) {
        originalText = content
        refresh()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null is stored as an empty string, which refresh then treats as nothing to collapse.
        originalText = text ?: ""
        super.setText(text, type)
        refresh()
    }
}
