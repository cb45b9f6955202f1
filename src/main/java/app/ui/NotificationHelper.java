package app.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixdedor.bcsmartapp.R;

public class NotificationHelper {
    public Context context;
    public Intent intent;
    public String text;
    public String title;

    public NotificationHelper(Context context, Intent intent, String title, String text) {
        this.context = context;
        this.intent = intent;
        this.title = title;
        this.text = text;
    }

    private Object dispatchPost(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                short nextInt = (short) (LongSlotStore.cachedInt() ^ 0xfffff372);
                int[] iArr = new int["".length()];
                CharSequenceImpl charSequenceImpl = new CharSequenceImpl("");
                int i2 = 0;
                while (charSequenceImpl.endOfInput()) {
                    int indexOfValue = charSequenceImpl.getIndexOfValue();
                    CharHandler select = CharHandler.select(indexOfValue);
                    iArr[i2] = select.emit(nextInt + nextInt + nextInt + i2 + select.shift(indexOfValue));
                    i2++;
                }
                NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(new String(iArr, 0, i2));
                PendingIntent broadcast = PendingIntent.getActivity(this.context, 0, this.intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                String channelId = LiteralCodec.decodeKeyed("", (short) (RandomSource3.nextInt2() ^ 0xffff89a3),
                        (short) (RandomSource3.nextInt2() ^ 0xffffbd19));
                NotificationCompat.Builder style = new NotificationCompat.Builder(this.context, channelId).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_push_bc)).setContentTitle(this.title).setContentText(this.text).setStyle(new NotificationCompat.BigTextStyle().bigText(this.text));
                NotificationCompat.Builder contentIntent = style.setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentIntent(broadcast);
                NotificationCompat.Builder autoCancel = contentIntent.setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= 26) {
                    autoCancel.setSmallIcon(R.drawable.ic_push_bc);
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                    short nextInt2 = (short) (PcgRandom.nextInt() ^ 0xffff9fec);
                    int[] iArr2 = new int["".length()];
                    CharSequenceImpl charSequenceImpl2 = new CharSequenceImpl("");
                    int i3 = 0;
                    while (charSequenceImpl2.endOfInput()) {
                        int indexOfValue2 = charSequenceImpl2.getIndexOfValue();
                        CharHandler select2 = CharHandler.select(indexOfValue2);
                        int shifted = select2.shift(indexOfValue2);
                        short[] keys = KeyTable.keys;
                        iArr2[i3] = select2.emit(shifted - (keys[i3 % keys.length] ^ nextInt2 + i3));
                        i3++;
                    }
                    notificationChannel.setDescription(new String(iArr2, 0, i3));
                    notificationManager.createNotificationChannel(notificationChannel);
                } else {
                    autoCancel.setSmallIcon(R.drawable.ic_push_bc);
                }
                notificationManager.notify(1234, autoCancel.build());
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int code, Object... args) {
        return dispatchPost(code, args);
    }

    public void post() {
        dispatchPost(441530, new Object[0]);
    }
}
