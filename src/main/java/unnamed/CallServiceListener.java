package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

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
        // caught and the dial screen is offered instead, so the click handler never throws.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                    "tel:" + activity.getString(R.string.service_phone)));
            activity.startActivity(intent);
        } catch (Exception ex) {
            String phone = activity.getString(R.string.service_phone);
            try {
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            } catch (Exception dialEx) {
                Toast.makeText(activity, phone, Toast.LENGTH_LONG).show();
            }

        }
    }
}
