package com.ixdedor.bcsmartapp.common.notice;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ixdedor.bcsmartapp.common.notice.model.BCNoticeModel;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 서버의 공지/버전 정보(BCNoticeModel)를 판단하고 스토어로 이동하는 공지 도우미
 */
public class BCNotice {

    /** 공지 없음 */
    public static final int NOTICE_NONE = 0;
    /** 공지 노출 후 진행 */
    public static final int NOTICE_SHOW = 2;
    /** 서비스 중지 공지 노출 후 종료 */
    public static final int NOTICE_STOP = 3;
    /** 강제 업데이트 */
    public static final int NOTICE_UPDATE = 5;

    /**
     * 공지 정보에 따른 공지 유형
     */
    public static int getNoticeType(BCNoticeModel model) {
        if (model.notice == null) {
            return NOTICE_NONE;
        }
        // The stop check comes first, so execute "N" stops the app even when noti is "Y".
        if ("N".equalsIgnoreCase(model.notice.android_execute_yn)) {
            return NOTICE_STOP;
        }
        if ("Y".equalsIgnoreCase(model.notice.android_noti_yn)) {
            return NOTICE_SHOW;
        }
        return NOTICE_NONE;
    }

    /**
     * 설치된 버전이 서버의 최소 버전보다 낮으면 true
     */
    public static boolean isUpdateRequired(Context context, BCNoticeModel model) {
        if (model.version_check == null || model.version_check.android_min_ver == null) {
            return false;
        }
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (installed == null) {
            return false;
        }
        // The versions are compared number by number, and a missing or non-numeric part counts as
        // 0. So "1.2" equals "1.2.0", and "1.10" is newer than "1.9".
        String[] have = installed.split("\\.");
        String[] need = model.version_check.android_min_ver.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int h = i < have.length ? parseNumber(have[i]) : 0;
            int n = i < need.length ? parseNumber(need[i]) : 0;
            if (h != n) {
                return h < n;
            }
        }
        // Equal versions need no update.
        return false;
    }

    private static int parseNumber(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 오늘 0시의 Calendar
     */
    public static Calendar getTodayCanendar() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

    /**
     * 저장된 날짜(ms)부터 오늘까지 지난 일 수
     */
    public static long checkDays(Long savedTime) {
        // A missing time counts from the epoch, which gives a very large number of days.
        long saved = savedTime == null ? 0L : savedTime;
        // The count is taken from today's midnight and rounded toward zero. A time saved yesterday
        // at 10:00 gives 14 h, so 0 days; one saved two days ago at 10:00 gives 38 h, so 1 day.
        return TimeUnit.MILLISECONDS.toDays(getTodayCanendar().getTimeInMillis() - saved);
    }

    /**
     * 스토어의 앱 화면으로 이동
     */
    public static void goGooglePlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a store app to handle market:, the store's web page is opened instead.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            context.startActivity(intent);
        }
    }
}
