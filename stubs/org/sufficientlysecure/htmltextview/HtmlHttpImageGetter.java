/*
 * Stand-in for HtmlHttpImageGetter of the html-textview library, which no registry here serves:
 * only what this app calls. Fetches each image of the HTML from its URL off the main thread
 * and shows it in the TextView when it arrives.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public BitmapDrawable getDrawable(final String source) {
        final UrlDrawable drawable = new UrlDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        textView.post(new Runnable() {
                            @Override
                            public void run() {
                                drawable.image = new BitmapDrawable(textView.getResources(), bitmap);
                                drawable.image.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                drawable.setBounds(drawable.image.getBounds());
                                textView.setText(textView.getText());
                            }
                        });
                    }
                } catch (IOException e) {
                    // the image stays empty
                }
            }
        }).start();
        return drawable;
    }

    /** Empty until its image arrives, then draws it. */
    private static class UrlDrawable extends BitmapDrawable {
        BitmapDrawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
