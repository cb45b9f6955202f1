package net.melvivio.droidx3.common;

/**
 * Message keys of the service's bundles and names of the resources that the notifications look up.
 */
public class Constants {

	// bundle and intent keys
	public static final String DX_ACTION = "dx_action";
	public static final String DX_SCAN_TYPE = "dx_scan_type";
	public static final String DX_SCAN_RESULT = "dx_scan_result";
	/**
	 * A boolean extra that the notification action passes on to the uninstall dialog.
	 */
	public static final String DX_MALWARE_REMOVE_TYPE = "dx_malware_remove_type";
	public static final String DX_ENGINE_UPDATE = "dx_engine_update";
	public static final String DX_FILE_PATH = "dx_file_path";

	// keys of the pending scan queue entries
	public static final String DX_QUEUE_TYPE = "dx_queue_type";
	public static final String DX_QUEUE_FILE = "dx_queue_file";
	public static final String DX_QUEUE_PACKAGE = "dx_queue_package";

	// notification channels, group and actions
	public static final String DX_NOTIFICATION_CHANNEL_ID = "dx_notification_channel";
	/**
	 * On Android 8 and later a channel's settings persist under its ID, so changing this value
	 * creates a new channel.
	 */
	public static final String DX_REALTIME_NOTIFICATION_CHANNEL_ID = "dx_realtime_notification_channel";
	public static final String DX_REALTIME_NOTIFICATION_GROUP_KEY = "dx_realtime_notification_group";
	/**
	 * NotificationActionIntentService matches this by prefix, so an action may carry a suffix
	 * after this value.
	 */
	public static final String DX_REALTIME_NOTIFICATION_DELETE_ACTION = "dx_realtime_notification_delete";
	public static final String DX_REALTIME_NOTIFICATION_CONFIRM_ACTION = "dx_realtime_notification_confirm";

	// resource names (looked up with getIdentifier)
	public static final String DX_NOTIFICATION_ICON_W_RES_ID = "dx_notification_icon_w";
	/**
	 * These values must match resource names in the app; getIdentifier gives 0 for a name it
	 * cannot find.
	 */
	public static final String NOTIFICATION_MSG = "dx_notification_msg";
	public static final String NOTIFICATION_TILE = "dx_notification_title";
	public static final String REALTIME_NOTIFICATION_DELETE_ACTION_NAME = "dx_realtime_notification_delete_action";
	public static final String REALTIME_NOTIFICATION_CONFIRM_ACTION_NAME = "dx_realtime_notification_confirm_action";
	public static final String REALTIME_NOTIFICATION_APP_TICKER_NAME = "dx_realtime_notification_app_ticker";
	public static final String REALTIME_NOTIFICATION_FILE_TICKER_NAME = "dx_realtime_notification_file_ticker";
	public static final String REALTIME_NOTIFICATION_CONTENT_APP_TEXT_NAME = "dx_realtime_notification_content_app";
	public static final String REALTIME_NOTIFICATION_CONTENT_FILE_TEXT_NAME = "dx_realtime_notification_content_file";
}
