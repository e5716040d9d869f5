/*
 * Backs the confirm dialog shown for a push message. OK passes the receiver, context and intent
 * stored at construction to PushReceiver.handleOpenedNotification. Cancel does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zallabex.stock.receiver.PushReceiver;
import com.zallabex.stock.widget.ConfirmDialog;

/**
 *  推送给消息的弹框监听
 */
public class PushConfirmListener implements ConfirmDialog.OnBtnClickListener {

    final PushReceiver receiver;
    final Context context;
    final Intent intent;

    public PushConfirmListener(PushReceiver receiver,
                        Context context,
                        Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onOKBtnClick() {

        PushReceiver.handleOpenedNotification(receiver, context, intent);
    }

    @Override
    public void onCancelBtnClick() {
        // Nothing to do here.
    }
}
