package com.zallabex.stock.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.zallabex.stock.network.HttpManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.PhoneBookMatchErrorListener;
import unnamed.PhoneBookMatchListener;

/**
 * Reads the phone book in the background, asks the server which of its mobile numbers belong to
 * users, and hands the callback a map from user id to the name the contact has in the phone
 * book. A failed match, or a phone book without numbers, calls nothing.
 */
public class MatchPhoneBookWithServerTask extends AsyncTask<Void, Void, Map<String, String>> {

    public interface Callback {
        void matchFinish(Map<String, String> hashMap);
    }

    private final Context context;
    private Callback callback;
    /**
     * The contact name of each number sent, in the order of the server's answer.
     */
    private String[] names;

    public MatchPhoneBookWithServerTask(Context context, Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /**
     * After this the task still runs, but tells nobody.
     */
    public void removeCallback() {
        callback = null;
    }

    /**
     * Mobile number to contact name, the first name of a number kept.
     */
    @Override
    protected Map<String, String> doInBackground(Void... params) {
        Map<String, String> contacts = new LinkedHashMap<String, String>();
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
        } catch (SecurityException e) {
            // The contacts permission was not granted: there is nothing to match.
            return contacts;
        }
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String mobile = normalize(cursor.getString(1));
                if (mobile.length() > 0 && !contacts.containsKey(mobile)) {
                    contacts.put(mobile, name);
                }
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /**
     * Keeps the digits and drops the country code 86 of a Chinese mobile number: "+86 138-0013-8000"
     * gives "13800138000".
     */
    private static String normalize(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    @Override
    protected void onPostExecute(Map<String, String> contacts) {
        if (contacts.isEmpty()) {
            return;
        }
        String[] mobiles = contacts.keySet().toArray(new String[contacts.size()]);
        names = contacts.values().toArray(new String[contacts.size()]);
        HttpManager.getInstance().matchContacts(mobiles, new PhoneBookMatchListener(this), new PhoneBookMatchErrorListener(this));
    }

    /**
     * userIds holds, for each number sent, the id of the user with that mobile, or null.
     */
    private void onMatched(String[] userIds) {
        Map<String, String> localNames = new HashMap<String, String>();
        for (int i = 0; i < userIds.length && i < names.length; i++) {
            if (userIds[i] != null) {
                localNames.put(userIds[i], names[i]);
            }
        }
        if (callback != null) {
            callback.matchFinish(localNames);
        }
    }

    /**
     * Static accessor for the response listener, which hands the server's answer back here.
     */
    public static void matchPhoneBookTask(MatchPhoneBookWithServerTask task, String[] userIds) {
        task.onMatched(userIds);
    }
}
