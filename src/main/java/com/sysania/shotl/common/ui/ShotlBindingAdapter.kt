/*
 * Data binding adapters that layouts reach through custom XML attributes, each a static extension
 * that turns one bound value into a change on a view. They cover visibility, HTML or
 * escaped-newline text, an enabled state with a matching background, first-letter capitals,
 * timestamp-to-date text and price text. The adapters share no state and read only their arguments
 * and the view's own text or context. A null text or price input leaves the view as it was.
 */
package com.sysania.shotl.common.ui

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.sysania.shotl.R
import com.sysania.utils.DateConverter
import com.sysania.utils.Info
import com.sysania.utils.PriceFormatter
import java.util.Locale

class ShotlBindingAdapter {
    companion object {
        @JvmStatic
        @BindingAdapter("visibilityBA")
        fun View.setVisibility(visibility: Boolean) {
            // False maps to GONE rather than INVISIBLE, so the hidden view also gives up its
            // layout space.
            this.visibility = if (visibility) View.VISIBLE else View.GONE
        }

        @JvmStatic
        @BindingAdapter("textHtmlBA")
        fun TextView.setTextHtml(text: String?) {
            // A null value leaves whatever text the view already shows.
            text?.let {
                this.text = it.toSpanned()
            }
        }

        private fun String.toSpanned(): Spanned {
            // The overload that takes a flag exists only from API 24 (N), so older devices fall
            // back to the single-argument call.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(this)
            }
        }

        @JvmStatic
        @BindingAdapter("editableBA")
        fun View.setEditTextEditable(value: Boolean) {
            // The enabled state and the background change together, so a field that can't be
            // edited also looks grey.
            if (value) {
                this.isEnabled = true
                this.setBackgroundResource(R.drawable.background_white_4dp)
            } else {
                this.isEnabled = false
                this.setBackgroundResource(R.drawable.background_gray04_4dp)
            }
        }

        @JvmStatic
        @BindingAdapter("textLineFeed")
        fun TextView.setTextWithLineFeed(text: String?) {
            text?.let {
                // The two-character sequence backslash-n becomes a real line break, so "a\\nb"
                // shows "a" and "b" on two lines.
                this.text = it.replace("\\n", "\n")
            }
        }

        @JvmStatic
        @BindingAdapter("capFirstChar")
        fun TextView.capFirstChar(capFirstChar: Boolean) {
            // This works on the text already on the view: "hello" becomes "Hello", while an
            // uppercase or non-letter first character is kept as it is.
            if (capFirstChar) {
                val text = this.text.toString()

                if (text.isNotEmpty()) {
                    val firstChar = text[0]
                    val capitalizedFirstChar =
                        if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault())
                            .toString() else firstChar.toString()

                    this.text = "$capitalizedFirstChar${text.substring(1)}"
                }
            }
        }

        @JvmStatic
        @BindingAdapter(
            "convertDateTimestamp",
            "convertDateFormat",
            "convertDateTimezone",
            "convertDateFormatJava",
            requireAll = false
        )
        fun TextView.convertTimestampToDate(
            timestamp: Long,
            dateFormat: String,
            timezone: String? = Info.Internationalization().getTimezone(),
            dateFormatJava: Int?
        ) {
            // When convertDateFormatJava isn't bound, the string pattern is applied; otherwise the
            // integer format goes to the context-aware converter and the string pattern is
            // ignored.
            if (dateFormatJava == null) {
                this.text =
                    DateConverter.getDateByTimestampAndFormatAndTimezone(
                        timestamp = timestamp,
                        dateFormat = dateFormat,
                        timezone = timezone
                    )
            } else {
                this.text = DateConverter.getDateByTimestampAndDateFormatAndLocaleAndTimezone(
                    context = this.context,
                    timestamp = timestamp,
                    timezone = timezone,
                    dateFormat = dateFormatJava
                )
            }
        }

        @JvmStatic
        @BindingAdapter(
            "amount",
            "currency",
            requireAll = true
        )
        fun TextView.setPrice(amount: Float?, currency: String?) {
            // Both attributes must be present, but either can still be null at bind time, and then
            // the text is left unchanged; formatting always uses Locale.ENGLISH, whatever the
            // device locale.
            if (amount != null && currency != null) {
                this.text =
                    PriceFormatter.getPriceByLocale(this.context, amount, currency, Locale.ENGLISH)
            }
        }
    }
}
