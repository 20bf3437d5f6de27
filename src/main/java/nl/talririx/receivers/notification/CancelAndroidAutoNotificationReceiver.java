package nl.talririx.receivers.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import b.h.a.g_2;
import b.h.a.h_2;
import b.h.a.p_2;

import java.util.ArrayList;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

public class CancelAndroidAutoNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // A missing extra yields -1, which is then used as the id to post and cancel.
        int notificationId = intent.getIntExtra("notificationId", -1);

        p_2 notificationManager = new p_2(context);

        List list = new ArrayList<String>();
        list.add("");
        long currentTimeMillis = System.currentTimeMillis();
        // The car extender needs an unread conversation, so a single empty message and an empty
        // participant stand in, stamped with the current time.
        h_2.a_2 unreadConversation = new h_2.a_2(
         (String[]) list.toArray(new String[list.size()]), null, null, new String[]{""}, currentTimeMillis);

        g_2 compatNotificationBuilder = new g_2(context, "FMCore-Alerts");
        compatNotificationBuilder.N.icon = R.drawable.app_icon;
        compatNotificationBuilder.a(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
        h_2 carExtender = new h_2();
        carExtender.b = unreadConversation;
        carExtender.a(compatNotificationBuilder);
        // The notification is posted under the given id and cancelled straight after under that
        // same id; the pair must keep using one id.
        notificationManager.a(notificationId, compatNotificationBuilder.a());

        notificationManager.a(notificationId);

    }
}
