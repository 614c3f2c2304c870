package io.bidmachine.rendering.view

import android.app.AlertDialog
import android.content.Context
import io.bidmachine.rendering.model.PrivacySheetParams

/**
 * The ad's privacy sheet: a dialog that lists what the creative's task gave it (each value of its params,
 * one a line). The sheet's own layout is not in the tree, so it is the plainest dialog.
 */
object PrivacySheetDialog {
    @JvmStatic
    fun show(context: Context, params: PrivacySheetParams) {
        val lines = params.json.keys().asSequence().map { key -> "$key: ${params.json.opt(key)}" }.toList()
        AlertDialog.Builder(context)
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
