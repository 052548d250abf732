// Stand-in for skin-support (ximsfei): an ImageView that a skin would tint with its accent colour; shown as is here.
package skin.support.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SkinCompatTintColorAccentImageView extends AppCompatImageView {

    public SkinCompatTintColorAccentImageView(Context context) {
        super(context);
    }

    public SkinCompatTintColorAccentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
