/*
 * Clickable span for a marked token that draws without underline in one fixed color and, on click,
 * passes the token with its marks stripped to the listener, if one is set.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zallabex.stock.widget.text.SpannableStringUtils;

public final class SpannableClickSpan extends ClickableSpan
{
    final CharSequence text;
    final SpannableStringUtils.SpannableClickListener listener;
    public SpannableClickSpan(CharSequence text, SpannableStringUtils.SpannableClickListener listener)
    {
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(0xFF3B8EDE);
    }

    @Override
    public void onClick(View widget)
    {
        String s = text.toString().trim();
        if (listener != null)
        {
            // Drops two leading chars for "//", else one, and drops the last char unless the token
            // starts with "@": "$ABC$" gives "ABC", "//user:" gives "user", and "@user" gives
            // "user" because trim already removed its closing space.
            listener.onClick(s.subSequence(s.startsWith("//") ? 2 : 1, s.startsWith("@") ? s.length() : s.length() - 1).toString());
        }
    }
}
