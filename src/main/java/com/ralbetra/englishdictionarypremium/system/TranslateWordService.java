/*
 * Runs a clipboard watcher that, every three seconds on the main thread, looks up newly copied
 * text in the dictionary provider and posts a notification with its definition. onStartCommand
 * builds the polling Runnable and posts it; each run reposts itself, then stops for good if the
 * translateWordService preference is off. A new clip that findDefinition resolves goes to
 * showNotification, which reads the clipboard again, shows the definition and clears the
 * clipboard. The clipText field carries the last seen text between runs, and onDestroy removes the
 * pending run.
 */
package com.ralbetra.englishdictionarypremium.system;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.ralbetra.dictionarylibrary.data.SearchActions;
import com.ralbetra.englishdictionarypremium.R;
import com.ralbetra.englishdictionarypremium.activity.MainActivity;

public class TranslateWordService extends Service {

    /**
     * Bound to the main looper, so the poll, the provider queries and the Toasts all run on the UI
     * thread.
     */
    private Handler handler;
    private Cursor cursor;
    /**
     * Each run compares the newly read clip against this value to tell whether the clipboard
     * changed.
     */
    private String clipText = "";
    private Runnable clipboardTask;



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Завершаем работу в фоновом режиме, удаляя уведомление из строки состояния
        stopForeground(true);
        if (handler != null) {
            handler.removeCallbacks(clipboardTask);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A new start replaces the loop of the previous one, so only one poll runs.
        if (handler != null) {
            handler.removeCallbacks(clipboardTask);
        }
        handler = new Handler(Looper.getMainLooper());
        clipboardTask = new Runnable() {
            @Override
            public void run() {

                // Reposting first keeps the loop alive even if the rest of the run throws.
                // removeCallbacks below cancels that repost, and the run ends there.
                handler.postDelayed(this, 3000);

                // The preference is read on every run, so turning the feature off stops polling
                // within three seconds, and only another start of the service resumes it.
                if(!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean(SearchActions.translateWordService, false)){

                    handler.removeCallbacks(clipboardTask);
                    Log.d("23132141232131", "Сервис НЕ работает");
                    return;
                }


                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String lastText = clipText;
                try {
                    // getPrimaryClip() is null for an empty clipboard and getText() is null for a
                    // non-text clip; the catch covers both, leaving clipText at its old value,
                    // which then equals lastText and is skipped.
                    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                    clipText = item.getText().toString();
                }
                catch (NullPointerException ex) {
                    // можно обрабатывать ошибочное состояние
                }
                Log.d("23132141232131", "Сервис работает");
                Log.d("333333", "" + clipText);


                // A clip is handled once: a hit clears the clipboard, and a miss is left there but
                // skipped while it stays unchanged, so it is not handled again every 3 seconds.
                if(!clipText.contentEquals("") && !clipText.contentEquals(lastText) && !findDefinition(clipText).isEmpty()) {

                    // For example, copying apple sets clipText to apple; after the notification
                    // the clipboard is emptied, the next run reads an empty clip, and copying
                    // apple again differs from that empty lastText, so it is shown again.
                    showNotification();

                }

            }
        };


        handler.post(clipboardTask);


        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Reads the clip again rather than taking a parameter, so the notification shows whatever the
     * clipboard holds at this moment.
     */
    private void showNotification() {


        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        try {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            clipText = item.getText().toString();
        }
        catch (NullPointerException ex) {
            // можно обрабатывать ошибочное состояние
        }

        Log.d("333333", "" + clipText);



        Intent activityIntent = new Intent(this, MainActivity.class);
        int requestCode = 1;
        // The fixed request code with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent that opens MainActivity.
        PendingIntent intent = PendingIntent.getActivity(this, requestCode, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // With a fixed id, each new word replaces the previous notification instead of adding
        // another.
        int notificationId = 1;


        NotificationManager NM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification;

        // From API 26 a notification must name a channel, so this branch creates one first; older
        // versions take the NotificationCompat path below.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_channel_01",
                    "NotifyServiceActionTranslateWordss",
                    NotificationManager.IMPORTANCE_HIGH);

            // Calling this again with the same id on later notifications does not create a second
            // channel.
            NM.createNotificationChannel(channel);

            // Like the pre-26 builder, a tap opens MainActivity.
            notification = new Notification.Builder(this)
                    .setStyle(new Notification.BigTextStyle().bigText(findDefinition(clipText)))
                    .setContentTitle(clipText)
                    .setContentText(findDefinition(clipText))
                    .setSmallIcon(R.drawable.statusbar_service_icon)
                    .setChannelId("my_channel_01")
                    .setContentIntent(intent)
                    .build();
            // findDefinition runs a provider query on each call, so this branch queries the same
            // word three times after the poll's own lookup.
            Log.d("333333", "" + findDefinition(clipText) );
            clipboard.setText("");

            NM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NM.notify(notificationId, notification);

            return;
        }



        NotificationCompat.Builder notificationBuilder;

        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.statusbar_service_icon)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(findDefinition(clipText)))
                .setContentTitle(clipText)
                .setContentText(findDefinition(clipText));
        Log.d("333333", "" + findDefinition(clipText) );

        clipboard.setText("");

        notificationBuilder.setContentIntent(intent);

        NM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NM.notify(notificationId, notificationBuilder.build());


        }

    /**
     * Matches rows whose word equals the given text followed by one space, so copying apple
     * searches for "apple "; because LIKE is used, % or _ in the copied text act as wildcards and
     * ASCII case is ignored.
     */
    private String findDefinition(String word){

        String itemWord = "";
        String itemDefinition = "";

        cursor = getContentResolver().query(DictionaryProvider.dictionaryUri, null, "word LIKE ? ", new String[] {(word + " ")}, null);

        if (cursor.moveToFirst()) {

            // Each matching row overwrites the values from the one before, so the definition
            // returned is that of the last row, and only the definition leaves the method.
            do {

                itemWord = cursor.getString(cursor.getColumnIndex("accent_word"));
                itemDefinition = cursor.getString(cursor.getColumnIndex("definition"));

                Log.d("333333333", "Word: " + word );
                Log.d("333333333", "Definition: " + itemDefinition );

            } while (cursor.moveToNext());


        }
        else {
            // On a miss the method returns "" and the clipboard keeps the copied text.
            Toast.makeText(this,getResources().getString(R.string.find_word_missing), Toast.LENGTH_SHORT).show();
        }

        cursor.close();
        return itemDefinition;
    }



}
