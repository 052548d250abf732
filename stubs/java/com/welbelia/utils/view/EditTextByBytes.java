// Stand-in for the maker's utils library (view): text field capped by byte length (a Chinese character counts 2).
package com.welbelia.utils.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextByBytes extends EditText {
    public EditTextByBytes(Context context) {
        super(context);
    }

    public EditTextByBytes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Typing or pasting stops at maxBytes: ASCII counts 1 byte, every other character 2. */
    public void setBytesLimit(final int maxBytes) {
        setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int kept = bytesOf(dest, 0, dstart) + bytesOf(dest, dend, dest.length());
                int i = start;
                while (i < end && kept + bytesOf(source, i, i + 1) <= maxBytes) {
                    kept += bytesOf(source, i, i + 1);
                    i++;
                }
                return i == end ? null : source.subSequence(start, i);
            }
        }});
    }

    private static int bytesOf(CharSequence text, int start, int end) {
        int bytes = 0;
        for (int i = start; i < end; i++) {
            bytes += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return bytes;
    }
}
