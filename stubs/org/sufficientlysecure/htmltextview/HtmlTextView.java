/*
 * Stand-in for HtmlTextView of the html-textview library, which no registry here serves:
 * only what this app calls. A TextView that shows HTML.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // Passes no tag handler, unlike the library's setHtml, which supplies its own handler for
        // tags such as lists and code.
        setText(Html.fromHtml(html, imageGetter, null));
    }
}
