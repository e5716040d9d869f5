package unnamed;

import android.view.View;

import com.zallabex.stock.widget.MessageCertifyDialog;

/**
 * Done button: sends the typed code to confirm the trade.
 */
public class DoneClickListener implements View.OnClickListener {

    final MessageCertifyDialog dialog;

    public DoneClickListener(MessageCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MessageCertifyDialog.submitCode(dialog);
    }
}
