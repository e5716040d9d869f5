package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zallabex.stock.AboutActivity;
import com.zallabex.stock.R;

public class CallServiceListener implements DialogInterface.OnClickListener {

    final AboutActivity activity;


    public CallServiceListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception from starting the call, such as no dialer or no call permission, is
        // caught, so the click handler never throws.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                    "tel:" + activity.getString(R.string.service_phone)));
            activity.startActivity(intent);
        } catch (Exception ex) {

        }
    }
}
