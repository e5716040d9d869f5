package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zallabex.stock.widget.MessageCertifyDialog;

/**
 * Swallows the back key, so the code dialog closes only through its close button.
 */
public class DialogKeyListener implements DialogInterface.OnKeyListener {

    final MessageCertifyDialog dialog;

    public DialogKeyListener(MessageCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
