/*
 * Keeps one process-wide manager that starts, binds and stops a background service class and
 * forwards work to it. Callers get the instance through one of the Context overloads of
 * getInstance, set options (most stored in GlobalValues), then call startService. The run methods
 * pack an action code into a Bundle and pass it through sendToService to the LibraryService
 * reference that setService stores. The bound flag is static and shared, and it decides whether
 * bindService and unbindService unbind. When notifications are enabled, an ongoing notification
 * posted under one fixed id accompanies the service; cancelNotification removes it.
 */
package net.melvivio.droidx3.manager.library;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

import net.melvivio.d3o.library.LibraryServiceConnection;
import net.melvivio.d3o.library.NotificationTask;
import net.melvivio.d3o.library.LibraryService;
import net.melvivio.d3o.library.NotificationHelper;
import net.melvivio.droidx3.ModuleConstants;
import net.melvivio.droidx3.common.Constants;
import net.melvivio.droidx3.common.DXLog;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.library.commonlibrary.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;
import net.melvivio.droidx3.notification.DroidXNotificationChannelListener;
import net.melvivio.droidx3.notification.NotificationUtil;

import app.ui.TaskRunner2;

public class DroidXLibraryManager {
  private static final String TAG = "";
  private static final int MAX_FILTER_VALUE = 31;
  /**
   * Class name that chkProc matches against running services; the constructor and the two-argument
   * getInstance overwrite it, so it can differ from serviceClass once an instance exists.
   */
  private static String serviceClassName = LibraryService.class.getName();

  private static DroidXLibraryManager instance = null;
  private Context context = null;
  private Class<LibraryService> serviceClass;
  /**
   * Static, so it is shared by every reference to the class; bindService sets it, unbindService
   * clears it, and setBound can overwrite it.
   */
  private static boolean bound = false;
  private static String customNotificationClassName = null;

  private DroidXCallbackListenerV2 callbackListener = null;
  private DroidXNotificationChannelListener channelListener = null;
  private NotificationHelper helper;
  private LibraryService service = null;
  /**
   * Only setNotificationUse changes it; startService and stopService read it to decide whether to
   * start the notification thread or cancel the notification.
   */
  private boolean useNotification = false;

  public final static int ALL_MARKET = 0;

  public final static int GOOGLE_MARKET = 1;

  public final static int ONE_STORE = 30;

  /**
   * Built with this manager so the connection can reach it; the same object is passed to both bind
   * and unbind, which Android requires for the unbind to match the binding.
   */
  private ServiceConnection serviceConnection = new LibraryServiceConnection(this);

  private DroidXLibraryManager(Context libContext) {
    this.context = libContext;
    helper = new NotificationHelper(this.context);

    try{
      Class<LibraryService> clazz;
      // The package name is compared with a decoded constant: on a match the service class is
      // loaded by name, otherwise the bundled DroidXLibraryService is used. The casts are
      // unchecked, so a loaded class of another type is not caught here.
      if (this.context.getPackageName().equals(decryptString(""))) {
        clazz = (Class<LibraryService>)
                Class.forName("");
      } else {
        clazz = (Class) DroidXLibraryService.class;
      }

      this.serviceClass = clazz;

      if(clazz != null)
        serviceClassName = clazz.getName();
    }
    catch(ClassNotFoundException e){
      // A failed lookup nulls context, which makes startService and chkProc return false at once;
      // helper has already been created with the original context.
      e.printStackTrace();
      this.serviceClass = null;
      this.context = null;
    }
  }

  /**
   * Takes the service class as given and leaves serviceClassName untouched; getInstance(Context,
   * Class) sets that name itself.
   */
  private DroidXLibraryManager(Context libContext, Class<LibraryService> serviceClassObject) {
    this.context = libContext;
    helper = new NotificationHelper(this.context);
    this.serviceClass = serviceClassObject;
  }
  /**
   * Reposts the ongoing notification: any earlier one with the same id is cancelled, the helper is
   * bound while the notification is built and posted, then released. If the target activity class
   * cannot be loaded it returns before posting, so nothing is shown.
   */
  private void showNotification() {
    NotificationManager notiManager = (NotificationManager) context.getSystemService(decryptString(""));

    if (notiManager != null) {
      // Same id as notify below and cancelNotification, so a repost replaces the earlier
      // notification instead of adding a second one.
      notiManager.cancel(-60876);
      stopHelper();
    }

    // A class set through setUseCustomNotificationInfo takes precedence over the default name.
    String className = customNotificationClassName;
    if (customNotificationClassName == null) {
      className = "";
    }

    Intent intent;
    try {
      intent = new Intent(context, Class.forName(className));
    } catch (ClassNotFoundException e) {
      return;
    }

    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

    int nFlag = 0;
    // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added only above
    // 30; older versions pass no flags.
    if(Build.VERSION.SDK_INT > 30){
      nFlag =  PendingIntent.FLAG_IMMUTABLE;
    }
    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, nFlag);
    int resIcon = context.getResources().getIdentifier(Constants.DX_NOTIFICATION_ICON_W_RES_ID, decryptString(""), context.getPackageName());

    String addr = "";
    String title = "";
    // A failed resource lookup is logged and leaves addr and title empty, so the notification
    // still posts, with blank text.
    try {
      addr = context.getString(context.getResources().getIdentifier(Constants.NOTIFICATION_MSG, decryptString(""), context.getPackageName()));
      title = context.getString(context.getResources().getIdentifier(Constants.NOTIFICATION_TILE, decryptString(""), context.getPackageName()));
    } catch(Exception e) {
      DXLog.LOGE(TAG, decryptString("") + e.getMessage());
    }

    Notification.Builder builder;

    // From API 26 a notification needs a channel, so the channel is created first (reporting to
    // channelListener) and the builder is then tied to its id.
    if (Build.VERSION.SDK_INT >= 26) {
      String description = decryptString("");
      NotificationUtil.CreateNotificationChannel(context,
          description,
          Constants.DX_NOTIFICATION_CHANNEL_ID
        , channelListener );
      builder = new Notification.Builder(context, Constants.DX_NOTIFICATION_CHANNEL_ID);
    } else {
      builder = new Notification.Builder(context);
    }

    Notification notification = builder
      .setContentIntent(contentIntent)
      .setSmallIcon(resIcon)
      .setTicker(title)
      .setWhen(0)
      .setContentTitle(title)
      .setContentText(addr)
      .build();

    DXLog.LOGD(TAG, decryptString(""));
    if (notification != null) {
      // Plain assignment replaces any flags that build set, leaving only the ongoing flag.
      notification.flags = Notification.FLAG_ONGOING_EVENT;
      if(notiManager != null) {
        notiManager.notify(-60876, notification);
      }
      releaseHelper();
    }
  }
  /**
   * On API 26 and above an existing binding is dropped first; below 26 a repeat call binds again
   * without unbinding. Returns the static flag, which keeps its earlier value if the bind throws
   * SecurityException.
   */
  private boolean bindService(){
    if(Build.VERSION.SDK_INT >= 26)
    {
      if(bound)
      {
        unbindService();
      }
    }

    Intent intent = new Intent(context, serviceClass);

    try{
      // Above API 33 the executor overload is used, adding BIND_ALLOW_ACTIVITY_STARTS and
      // delivering connection callbacks on the main executor.
      if(Build.VERSION.SDK_INT > 33) {
        bound = context.bindService(intent, Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_ACTIVITY_STARTS,
          context.getMainExecutor(), serviceConnection);
      } else {
        bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
      }
    }
    catch(SecurityException e){
    }
    return bound;
  }

  private void sendToService(Bundle data)
  {
    // Until setService has stored a reference, every run call only logs an error and its Bundle is
    // discarded.
    if(service != null)
      service.sendMessage(data);
    else
      DXLog.LOGE(TAG, decryptString(""));
  }
  /**
   * Returns true only when the unbind did not throw; finally clears bound in both outcomes, so a
   * later call does not try to unbind again.
   */
  private boolean unbindService()
  {
    boolean bResult = false;
    if(bound){
      try{
        context.unbindService(serviceConnection);
        bResult = true;
        return bResult;
      }
      catch(Exception e){
        DXLog.LOGE(TAG, e.getMessage());
      } finally {
        bound = false;
      }
    }
    return bResult;
  }

  public static String getTag()
  {
    return TAG;
  }

  /**
   * These static accessors take an explicit manager, so code that holds the instance can read and
   * write its private service, listener and notification state.
   */
  public static LibraryService getService(DroidXLibraryManager manager)
  {
    return manager.service;
  }

  public static LibraryService setService(DroidXLibraryManager manager, LibraryService libraryService)
  {
    manager.service = libraryService;
    return libraryService;
  }

  public static DroidXCallbackListenerV2 getCallbackListener(DroidXLibraryManager manager)
  {
    return manager.callbackListener;
  }

  public static void requestNotification(DroidXLibraryManager manager)
  {
    manager.showNotification();
  }

  public static boolean isNotificationUse(DroidXLibraryManager manager)
  {
    return manager.useNotification;
  }

  /**
   * Overwrites the shared flag directly; bindService and unbindService rely on it to decide
   * whether an unbind is needed.
   */
  public static boolean setBound(boolean isBound)
  {
    bound = isBound;
    return isBound;
  }

  public String getDroidXPatternVersion()
  {
    return GlobalValues.getInstalledPatternVersion();
  }

  public void setDXCallbackListener(DroidXCallbackListenerV2 listener)
  {
    callbackListener = listener;
  }

  /**
   * Logs an error and returns null until one of the Context overloads has created the instance.
   */
  public static DroidXLibraryManager getInstance()
  {
    if(instance== null){
      DXLog.LOGE(TAG,decryptString(""));
    }

    return instance;
  }

  /**
   * When notifications are on, it cancels the notification and binds the helper, then unbinds and
   * stops the service by explicit component. The non-short-circuit | makes context.stopService run
   * even when the unbind succeeded. Clearing service means the next startService binds again
   * instead of reusing the old reference.
   */
  public boolean stopService(){
    boolean bResult= false;

    if(useNotification) {
      cancelNotification();
      stopHelper();
    }

    bResult = unbindService();

    ComponentName componentName = new ComponentName(context.getPackageName(), serviceClass.getName());

    Intent intent = new Intent(context,LibraryService.class);
    intent.setComponent(componentName);
    bResult = bResult | context.stopService(intent);

    DXLog.LOGD(TAG, decryptString("")
        + bResult + decryptString("") + bound);

    service = null;

    return bResult;
  }

  public String getDroidXFullVersionText()
  {
    return  decryptString("")
     + ModuleConstants.DroidXReleaseVersion
     + decryptString("")
     + decryptString("")
     + GlobalValues.getEngineVersion()
     + decryptString("")
     + decryptString("")
    + ModuleConstants.DroidXBuildVersion
    + decryptString("")
    + decryptString("")
    + GlobalValues.getInstalledPatternVersion()
    + decryptString("")
    + decryptString("")
    + GlobalValues.getEmbeddedPatternVersion()
    + decryptString("");
  }

  /**
   * Returns false without doing anything if the constructor failed to load a service class and
   * cleared context.
   */
  public boolean startService(){
    Intent intent = null;
    ComponentName componentName = null;
    boolean bResult = false;

    if(context == null){
      return bResult;
    }

    if(Build.VERSION.SDK_INT >= 26)
    {
      // With no service reference yet, only a bind is attempted. Hooking up the listener, starting
      // the notification thread and calling initializeDroidXService happen only on a later call,
      // made after setService has stored the reference.
      if(service == null)
      {
        bResult = bindService();

        if(!bResult){
          DXLog.LOGE(TAG,decryptString(""));
          releaseHelper();
        }
      }
      else
      {
        if(callbackListener != null)
          service.setDXCallbackListener(callbackListener);

        if(useNotification){
          // 26 이상은 알림 서비스를 따로 생성한다.
          new Thread(new NotificationTask(this)).start();
        }

        service.initializeDroidXService();
      }
    }
    else{
      // Below API 26 the service is started explicitly and then bound; if the bind fails, the
      // started service is stopped so it does not keep running unbound.
      componentName = new ComponentName(context.getPackageName(), serviceClass.getName());
      intent = new Intent();
      intent.setComponent(componentName);

      try {
        // Any exception from TaskRunner2.runTasks is ignored, so startup continues.
        TaskRunner2.runTasks();
      } catch (Exception e) {
      }

      componentName = context.startService(intent);
      if(componentName == null){
        DXLog.LOGE(TAG,decryptString("") + componentName);
      }
      else {
        bResult = bindService();
        if(!bResult){
          context.stopService(intent);
        }
      }
    }

    DXLog.LOGD(TAG, decryptString("")
      + bResult + decryptString("") + bound);

    return bResult;
  }

  private void cancelNotification()
  {
    NotificationManager notiManager = (NotificationManager)context.getSystemService(decryptString(""));
    if(notiManager != null) {
      notiManager.cancel(-60876);
    }
  }

  /**
   * Codes 0 to 4 select the release, build, installed pattern, embedded pattern and engine
   * versions; any other code returns a decoded constant.
   */
  public String getDroidXVersion(int version)
  {
    switch(version)
    {
      case 0:
        return ModuleConstants.DroidXReleaseVersion;
      case 1:
        return ModuleConstants.DroidXBuildVersion;
      case 2:
        return GlobalValues.getInstalledPatternVersion();
      case 3:
        return GlobalValues.getEmbeddedPatternVersion();
      case 4:
        return GlobalValues.getEngineVersion();
    }

    return decryptString("");
  }

  public void setLogView(boolean isview){
    GlobalValues.setDXLogView(isview);
  }

  public void setDefaultRemoveDialogMode(boolean isOption)
  {
    GlobalValues.setbDefaultRemoveDialogMode(isOption);
  }

  public void setSDCardMountReceiverMode(boolean isOption)
  {
    GlobalValues.setSDCardMountReceiverOption(isOption);
  }

  private void releaseHelper()
  {
    helper.unbindService();
  }

  /**
   * Creates the instance on the first call only; later calls ignore the context argument and
   * return the existing object.
   */
  public static DroidXLibraryManager getInstance(Context context)
  {
    if(instance == null){
      instance = new DroidXLibraryManager(context);
    }

    return instance;
  }

  /**
   * Unlike the other overload, this always updates serviceClassName, even when an existing
   * instance holds a different serviceClass; a null serviceObject throws NullPointerException at
   * getName.
   */
  public static DroidXLibraryManager getInstance(Context context, Class serviceObject)
  {
    if(instance == null){
      instance = new DroidXLibraryManager(context, serviceObject);
    }

    serviceClassName = serviceObject.getName();
    return instance;
  }

  public void setNotificationUse(boolean useNotify)
  {
    useNotification = useNotify;
  }

  public void setIntroView(boolean isview){
    GlobalValues.setIntroView(isview);
  }

  public void setPackageInstallReceiverMode(boolean isOption)
  {
    GlobalValues.setPackageInstallReceiverOption(isOption);
  }

  public void setUpdateMaxTime(int iTimeMs)
  {
    GlobalValues.setUpdateMaxTime(iTimeMs);
  }

  public void setUseStorage(boolean useStorage) {
    GlobalValues.setUseStorage(useStorage);
  }

  /**
   * Binds the helper; releaseHelper undoes this by unbinding it.
   */
  private void stopHelper()
  {
    DXLog.LOGT(TAG, decryptString(""));
    helper.bindService();
  }

  public void runRootingCheck(){
    Bundle data = new Bundle();

    data.putInt(Constants.DX_ACTION, 16);
    sendToService(data);
  }

  public boolean chkProc(){
    if(context == null)
      return  false;

    // getRunningServices is capped at 1000 entries; from API 26 it reports only the caller's own
    // services, and the package is compared below anyway.
    ActivityManager manager = (ActivityManager)context.getSystemService(decryptString(""));
    List<ActivityManager.RunningServiceInfo> list = null;
    boolean bExist = false;

    if(manager != null){
      list = manager.getRunningServices(1000);
    }

    if(list != null) {
      for (ActivityManager.RunningServiceInfo info : list) {
        String _className = info.service.getClassName();
        String _packageName = info.service.getPackageName();

        // Both the class name and this app's package must match, so the same class name running in
        // another package does not count.
        if (serviceClassName.equals(_className) && context.getPackageName().equals(_packageName)) {
          bExist = true;
          break;
        }
      }
    }

    return bExist;
  }

  /**
   * Uses the same action code as runFastMalwareScan; the only difference is the fast-scan mode
   * written to GlobalValues before sending, so that write must come first.
   */
  public void runMalwareScan(){
    Bundle data = new Bundle();

    data.putInt(Constants.DX_ACTION, 17);
    // 전체검사 모드
    GlobalValues.setFastscanMode(0);

    sendToService(data);
  }

  // 마켓앱 스킵기능 설정
  // isOption : 사용 설정
  //value : 검사 설정 값
  public void setMarketAppSkipScan(boolean isOption, int value) throws IllegalArgumentException{
    // A value above 31 is rejected with IllegalArgumentException before anything is stored;
    // disabling only sets the mode to false and leaves the last stored value in place.
    if(isOption) {
      if(value > 31){
        throw new IllegalArgumentException(decryptString(""));
      }

      GlobalValues.setFileteringScanMode(isOption);
      GlobalValues.setFilteringScanValue(value);
    }
    else{
      GlobalValues.setFileteringScanMode(isOption);
    }
  }

  public void runFastMalwareScan(){
    Bundle data = new Bundle();

    data.putInt(Constants.DX_ACTION, 17);
    // 빠른검사 모드
    GlobalValues.setFastscanMode(1);

    sendToService(data);
  }

  public void runUpdate(){
    Bundle data = new Bundle();

    data.putInt(Constants.DX_ACTION, 2);

    sendToService(data);
  }

  /**
   * A null path restores the default notification activity. Otherwise the class must load
   * (ClassNotFoundException propagates) and must be an Activity or assignable to a class named by
   * a decoded constant; if not, TypeNotPresentException is thrown and the previous setting stays.
   * Only the name is stored, so showNotification loads the class again on each post.
   */
  public void setUseCustomNotificationInfo(String classNamePath) throws ClassNotFoundException, TypeNotPresentException {
    if(classNamePath == null) {
      customNotificationClassName = null;
      return;
    }

    Class<Activity> activityClass = Activity.class;
    Class<?> serviceClass;

    serviceClass = Class.forName(classNamePath);

    if(!(activityClass.isAssignableFrom(serviceClass) || isAssignableClass(serviceClass, decryptString(""))
    )) {
      throw new TypeNotPresentException(decryptString(""), new Throwable(decryptString("")));
    }

    customNotificationClassName = classNamePath;
  }

  /**
   * Sends its own action code with the path under DX_FILE_PATH; unlike runSDCardScan, it leaves
   * the fast-scan mode as it was.
   */
  public void runSDCardCustomScan(String onceCheckSDCardPath){
    Bundle data = new Bundle();

    data.putInt(Constants.DX_ACTION, 19);
    data.putString(Constants.DX_FILE_PATH, onceCheckSDCardPath);

    sendToService(data);
  }

  public void runSDCardScan(){
    Bundle data = new Bundle();

    data.putInt(Constants.DX_ACTION, 18);
    // 전체검사 모드
    GlobalValues.setFastscanMode(0);

    sendToService(data);
  }

  public void setNotificationChannelListener( DroidXNotificationChannelListener listener ) {
    channelListener = listener;
  }


    public void runRootingScan(){
      Bundle data = new Bundle();

      data.putInt(Constants.DX_ACTION, 26);

      sendToService(data);
    }

  /**
   * Returns false instead of throwing when the superclass name cannot be loaded, so an unknown
   * name just fails the check.
   */
  private boolean isAssignableClass(Class clazz, String superClazzName) {
    boolean bRet = false;

    try {
      Class<?> superClazz = Class.forName(superClazzName);
      bRet = superClazz.isAssignableFrom(clazz);
    } catch(ClassNotFoundException e) {
      bRet = false;
    }

    return bRet;
  }
    /**
     * Walking down from the last index, it XORs each character with one of two keys: the last
     * character and every second one before it use key1, the rest key2. For n = 5, indexes 4, 2
     * and 0 take key1 and indexes 3 and 1 take key2. Each step checks for running past index 0, so
     * any length works. The argument is cast to String, so a non-String argument throws
     * ClassCastException.
     */
    public static String decryptString(Object encryptedString) {
      String _encryptedString = (String) encryptedString;
      int n = _encryptedString.length();
      char buffer[] = new char[n];
      char key1 = 0x71, key2 = 0x39;

      for(int i=n-1; i >= 0; --i) {
        buffer[i] = (char)(_encryptedString.charAt(i) ^ key1);
        if(--i < 0) break;
        buffer[i] = (char)(_encryptedString.charAt(i) ^ key2);
        if(--i < 0) break;
        buffer[i] = (char)(_encryptedString.charAt(i) ^ key1);
        if(--i < 0) break;
        buffer[i] = (char)(_encryptedString.charAt(i) ^ key2);
      }

      return new String(buffer);
    }

}
