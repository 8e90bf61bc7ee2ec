/*
 * Hosts the app's main tab screen: it swaps three tab fragments inside one container and runs the
 * account lifecycle around them. onCreate reads the login flag from the launching intent. A
 * logged-in start wires push, chat and the background service. Chat events and the resume/stop
 * callbacks keep the home tab's unread badge current. When the account is taken over elsewhere or
 * removed, logout3 wipes the local session, backs up and deletes the database, and a dialog sends
 * the user to the login screen. Static fields let other classes read the login state, the current
 * tab and location data.
 */
package com.syroto.hobbysocial;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.ShareSDK;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.syroto.hobbysocial.app.AppApplication;
import com.syroto.hobbysocial.common.TitleActivity;
import com.syroto.hobbysocial.controller.UserController;
import com.syroto.hobbysocial.database.ChannelDao;
import com.syroto.hobbysocial.database.DatabaseHelper;
import com.syroto.hobbysocial.database.FriendDao;
import com.syroto.hobbysocial.database.JpushInfoDao;
import com.syroto.hobbysocial.fragment.HomeFragment;
import com.syroto.hobbysocial.fragment.MeFragment;
import com.syroto.hobbysocial.fragment.ShowFragment;
import com.syroto.hobbysocial.huanxin.ChatManagerHolder;
import com.syroto.hobbysocial.huanxin.HuanxinChatManager;
import com.syroto.hobbysocial.model.v4.JpushInfoHome;
import com.syroto.hobbysocial.network.API;
import com.syroto.hobbysocial.service.HsService;
import com.syroto.hobbysocial.util.BaiduUpdateUtil;
import com.syroto.hobbysocial.util.DialogUtil;
import com.syroto.hobbysocial.util.FileUtils;
import com.syroto.hobbysocial.util.FontUtil;
import com.syroto.hobbysocial.util.LogUtil;
import com.syroto.hobbysocial.util.ShareUtil;
import com.syroto.hobbysocial.util.TextUtil;
import com.syroto.hobbysocial.util.UserUtil;
import com.syroto.hobbysocial.view.ConfirmDialog;
import com.syroto.hobbysocial.view.DialogClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends TitleActivity implements View.OnClickListener,
        EMEventListener, DialogClickListener
{

    /**
     * Binder to the background service; null means no location binding is available, and then
     * getLocationParams falls back to stored preferences.
     */
    public static HsService.GeoBinder geoBinder;
    /**
     * Set to the activity in onCreate; until then startHsService and isLocationServiceRunning do
     * nothing and return early or false.
     */
    static Context appContext;

    private DialogUtil dialogUtil = new DialogUtil();

    private Fragment showFragment;
    private Fragment meFragment;
    Fragment homeFragment;

    private ConfirmDialog conflictDialog;
    private ConfirmDialog removedDialog;
    private boolean conflictShown;
    private boolean removedShown;

    /**
     * Intent extra key for the login flag; onCreate reads it with a default of true, so a launch
     * without it counts as logged in.
     */
    public static String hasCookieExtra = "EXTRA_HAS_COOKIE";
    /**
     * Static so other screens can check login state; set on every onCreate from the intent extra.
     */
    public static boolean loggedIn;

    private Button showTab;
    private Button homeTab;
    private TextView unreadBadge;
    private Button secondTab;
    private Button meTab;
    private Button thirdTab;

    private FrameLayout fragmentContainer;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Index last passed to selectTab: 0 show, 1 home, 4 or any unmatched value for me.
     */
    public static int currentTab = 0;

    JpushInfoDao jpushInfoDao;

    /**
     * True only between onResume and onPause of this activity.
     */
    public static boolean resumed = false;

    /**
     * Built with this activity so the callback and handler can reach it; setJpushAlias and
     * resetAlias post to the handler.
     */
    final TagAliasCallback aliasCallback = new PushTagAliasCallback(this);
    final Handler handler = new AliasHandler(this);

    private ChatConnectionListener connectionListener = null;

    /**
     * Static so the static startHsService can bind with it and onDestroy can unbind the same
     * connection.
     */
    private static ServiceConnection serviceConnection = new MainServiceConnection();

    /**
     * Starts the service and also binds it; the started state keeps it alive past the binding, and
     * BIND_AUTO_CREATE would create it anyway.
     */
    public static void startHsService()
    {
        if (appContext != null)
        {
            Intent intent = new Intent(appContext, HsService.class);
            appContext.startService(intent);
            Intent intent2 = new Intent(appContext, HsService.class);
            appContext.bindService(intent2, serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Hides only fragments already created; a null slot means that tab was never opened or set up.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction)
    {
        if (null != homeFragment)
        {
            fragmentTransaction.hide(homeFragment);
        }
        if (null != showFragment)
        {
            fragmentTransaction.hide(showFragment);
        }
        if (null != meFragment)
        {
            fragmentTransaction.hide(meFragment);
        }
    }

    /**
     * Clears all tab highlights, hides every fragment, then adds the chosen fragment on first use
     * or shows the existing one, all in one committed transaction.
     */
    private void selectTab(int index)
    {
        clearTabSelection();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index)
        {
            case 0:
                showTab.setSelected(true);
                if (showFragment == null)
                {
                    showFragment = new ShowFragment();
                    fragmentTransaction.add(R.id.main_container, showFragment);
                }
                else
                {
                    fragmentTransaction.show(showFragment);
                }
                break;

            case 1:
                homeTab.setSelected(true);
                if (homeFragment == null)
                {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.main_container, homeFragment);
                }
                else
                {
                    fragmentTransaction.show(homeFragment);
                }
                break;

            case 2:// 3rd..
                break;

            case 3:// 4th..
                break;

            // The me tab passes 4, so it lands here; any index other than 0 to 3 also opens the me
            // fragment.
            default:
                meTab.setSelected(true);
                if (meFragment == null)
                {
                    meFragment = new MeFragment();
                    fragmentTransaction.add(R.id.main_container, meFragment);
                }
                else
                {
                    fragmentTransaction.show(meFragment);
                }
                break;
        }
        fragmentTransaction.commit();
        // Recorded only after commit, so currentTab always names the tab whose transaction was
        // queued last.
        currentTab = index;
    }

    /**
     * Loads the contact list through the shared chat session; the callback decides what happens
     * once loading ends.
     */
    public static void registerChatListener()
    {
        ChatManagerHolder.ChatSession.getInstance().syncContacts(new ContactSyncCallback());
    }

    /**
     * Builds the gps_geo and gps_str request parameters, both always present: live values from the
     * service, otherwise the last stored fix, otherwise empty strings.
     */
    public static Map<String, String> getLocationParams()
    {

        Map<String, String> params = new HashMap<String, String>();
        ShareUtil util = new ShareUtil();

        // isLocationServiceRunning may start the service or a location request as a side effect,
        // so calling it also refreshes location for later requests.
        if (isLocationServiceRunning() && geoBinder != null)
        {
            params.put("gps_geo", geoBinder.getGeoHash());
            params.put("gps_str", geoBinder.getGeoAddr());
        }
        else
        {
            // Location sharing counts as on when the preference was never set.
            if (util.getBooleanDefaultTrue("SHARELOCATION"))
            {
                // 最后一次定位信息
                params.put("gps_geo", util.getString("GPSGEO"));
                params.put("gps_str", util.getString("GPSSTR"));
            }
            else
            {
                // 不共享位置时为空
                params.put("gps_geo", "");
                params.put("gps_str", "");
            }
        }

        return params;
    }

    /**
     * Returns true when the service was found and a location request started, and also true right
     * after starting a service that was not running; returns false without a context or when the
     * service runs but no binder is held yet.
     */
    public static boolean isLocationServiceRunning()
    {
        if (appContext != null)
        {
            ActivityManager myManager = (ActivityManager) appContext
                    .getSystemService(ACTIVITY_SERVICE);

            // Looks at no more than 200 running services, matching the class by its full name.
            List<ActivityManager.RunningServiceInfo> runningService = myManager
                    .getRunningServices(200);

            if (runningService.size() <= 0)
            {
                return false;
            }

            boolean hasService = false;
            for (int i = 0; i < runningService.size(); i++)
            {

                if (runningService.get(i).service.getClassName().equals(
                        "com.syroto.hobbysocial.service.HsService"))
                {
                    hasService = true;
                    break;
                }
            }

            // 服务未运行
            if (!hasService)
            {
                // The binder is not ready yet, so this call's caller falls back to stored
                // location; later calls can use the live binder.
                startHsService();
                return true;
            }

            // Service found and bound: ask it for a fresh fix before reporting success.
            if (geoBinder != null)
            {
                geoBinder.startLocation();
                return true;
            }

            return false;

        }
        else
        {
            return false;
        }
    }

    /**
     * Kept in a field so onDestroy can remove the same listener instance.
     */
    private void registerConnectionListener()
    {

        connectionListener = new ChatConnectionListener(MainActivity.this);

        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * runOnUiThread runs the refresh on the UI thread, so this can be called from the chat
     * callbacks in onEvent.
     */
    private void refreshConversations()
    {
        runOnUiThread(new UnreadRefreshRunnable(this));
    }

    /**
     * Seeds the home list with fixed entries once per type: one friend-circle row, one
     * message-center row and three help rows. Types that already have rows are left untouched, so
     * repeated launches add no duplicates.
     */
    private void initHomeInfo()
    {
        jpushInfoDao = new JpushInfoDao(this);

        JpushInfoHome jpushInfo1 = new JpushInfoHome("Home Friend Circle",
                501, "", "", "", "", 0, "", "",
                "好友发布的兴趣晒图、生活点滴等", "", 0, "", "", "", "", "", "", "");

        JpushInfoHome jpushInfo2 = new JpushInfoHome("Home Message Center",
                0, "", "", "", "趣友间的关注、互动、系统通知等", 0,
                "", "", "", "", 0, "", "", "", "", "", "", "");

        TextUtil.formatDateAndTime(new Date());

        JpushInfoHome jpushInfo3 = new JpushInfoHome("Home Help",
                0, "", "", "", "请点击查看", 1, "", "",
                "", "", 0, "", "如何发布“兴趣晒图”", "1", "", "", "", "");

        JpushInfoHome jpushInfo4 = new JpushInfoHome("Home Help",
                0, "", "", "", "请点击查看", 1, "", "",
                "", "", 0, "", "如何发布“生活点滴”", "3", "", "", "", "");

        JpushInfoHome jpushInfo5 = new JpushInfoHome("Home Help",
                0, "", "", "", "请点击查看", 1, "", "",
                "", "", 0, "", "如何进行“身份认证”", "9", "", "", "", "");

        List<JpushInfoHome> jpushInfos = new ArrayList<JpushInfoHome>();
        jpushInfos.clear();

        // A null or empty query result both mean the row is missing.
        List<JpushInfoHome> jpushInfos1 = jpushInfoDao
                .findByMsgType("Home Friend Circle");
        if (jpushInfos1 == null || jpushInfos1.size() == 0)
        {
            jpushInfoDao.add(jpushInfo1);
        }
        else
        {
            jpushInfos1.clear();
        }

        List<JpushInfoHome> jpushInfos2 = jpushInfoDao.findByMsgType("Home Message Center");
        if (jpushInfos2 == null || jpushInfos2.size() == 0)
        {
            jpushInfoDao.add(jpushInfo2);
        }
        else
        {
            jpushInfos2.clear();
        }

        // The three help rows are seeded together, and only when no help row of any kind exists.
        List<JpushInfoHome> jpushInfos3 = jpushInfoDao.findByMsgType("Home Help");
        if (jpushInfos3 == null || jpushInfos3.size() == 0)
        {
            jpushInfoDao.add(jpushInfo3);
            jpushInfoDao.add(jpushInfo4);
            jpushInfoDao.add(jpushInfo5);
        }
    }

    /**
     * Caches the tab views and routes all five tab clicks to onClick; the title bar is hidden
     * because the tabs replace it.
     */
    private void bindViews()
    {
        setTitleVisible(false);
        showTab = (Button) findViewById(R.id.main_tab_show);
        homeTab = (Button) findViewById(R.id.main_tab_home);
        unreadBadge = (TextView) findViewById(R.id.main_tab_home_unread);
        secondTab = (Button) findViewById(R.id.main_tab_second);
        meTab = (Button) findViewById(R.id.main_tab_me);
        thirdTab = (Button) findViewById(R.id.main_tab_third);
        meTab = (Button) findViewById(R.id.main_tab_me);

        showTab.setOnClickListener(this);
        homeTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        meTab.setOnClickListener(this);
    }

    /**
     * Adds the startup fragments in one transaction with tags so a recreated activity can find
     * them again. The show fragment is always present; home and me are only created up front for a
     * logged-in user, otherwise selectTab creates them when their tab is first opened.
     */
    private void setupFragments()
    {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // Fragments restored with the saved state are reused instead of added again.
        if (showFragment == null)
        {
            showFragment = fragmentManager.findFragmentByTag("show");
        }
        if (homeFragment == null)
        {
            homeFragment = fragmentManager.findFragmentByTag("home");
        }
        if (meFragment == null)
        {
            meFragment = fragmentManager.findFragmentByTag("me");
        }

        if (showFragment == null)
        {
            showFragment = new ShowFragment();
            fragmentTransaction.add(R.id.main_container, showFragment, "show");
        }

        // Logged-out users never reach these tabs: onClick sends them to the login screen instead.
        if (homeFragment == null && loggedIn)
        {
            homeFragment = new HomeFragment();
            fragmentTransaction.add(R.id.main_container, homeFragment, "home");
        }

        if (meFragment == null && loggedIn)
        {
            meFragment = new MeFragment();
            fragmentTransaction.add(R.id.main_container, meFragment, "me");
        }
        fragmentTransaction.commit();
    }

    private void clearTabSelection()
    {
        homeTab.setSelected(false);
        showTab.setSelected(false);
        secondTab.setSelected(false);
        thirdTab.setSelected(false);
        meTab.setSelected(false);
    }

    /**
     * Builds the UI, registers this as the only live activity, starts the location service and
     * then branches on login state. A logged-in restore after a conflict or removal goes straight
     * to the login screen. A normal logged-in start sets up push, chat, sharing and the update
     * check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        slideDisable(true);
        setTitleLeftButtonVisiable(false);

        // Must be set before startHsService, which does nothing while this is null.
        appContext = this;

        // Clears the application's activity list before adding this one, leaving this as the only
        // tracked activity.
        AppApplication.getApp().clearActivitys();
        AppApplication.getApp().addActivity(this);

        FontUtil.changeFonts(getContentView());

        bindViews();

        startHsService();

        loggedIn = getIntent().getBooleanExtra(hasCookieExtra, true);

        // Guest mode: load the default channel and show only the show tab, with no push or chat
        // setup.
        if (!loggedIn)
        {
            // 未登录
            ChannelDao dao1 = new ChannelDao(appContext);

            dao1.selectDefault();

            fragmentContainer = (FrameLayout) findViewById(R.id.main_container);

            setupFragments();
            selectTab(0);
            fragmentContainer.setVisibility(View.VISIBLE);

        }
        else
        {

            // The flags come from onSaveInstanceState, so a recreated activity whose account was
            // removed or taken over skips setup and goes back to login.
            if (savedInstanceState != null
                    && savedInstanceState.getBoolean("account_removed", false))
            {
                HuanxinChatManager.getInstance().logout(true, null);
                finish();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
            else if (savedInstanceState != null
                    && savedInstanceState
                            .getBoolean("account_is_conflict", false))
            {
                finish();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
            else
            {

                // Push was stopped by logout3 on a previous session, so it is resumed before the
                // alias is set again.
                JPushInterface.resumePush(appContext);
                setJpushAlias();
                initHomeInfo();

                // At most one dialog is shown, conflict first; the shown flags stop a second
                // dialog when onNewIntent delivers the same extra.
                if (getIntent().getBooleanExtra("account_conflict", false)
                        && !conflictShown)
                {
                    showConflictDialog();
                }
                else if (getIntent().getBooleanExtra("account_removed", false)
                        && !removedShown)
                {
                    showRemovedDialog();
                }

                fragmentContainer = (FrameLayout) findViewById(R.id.main_container);

                setupFragments();
                selectTab(0);
                fragmentContainer.setVisibility(View.VISIBLE);

                // The chat session starts after the fragments exist, and the connection listener
                // is registered right after so connection events can reach this activity.
                ChatManagerHolder.ChatSession.getInstance().start();

                registerConnectionListener();

                ShareSDK.initSDK(this);

                BaiduUpdateUtil baiduUpdateUtil = new BaiduUpdateUtil(this);
                BaiduUpdateUtil.mIsDownloading = false;
                baiduUpdateUtil.checkBaiduUpdate();
            }

        }

    }

    /**
     * Stops and unbinds the service, then, for a logged-in session only, dismisses open dialogs
     * and removes the chat connection listener, since only the logged-in path creates them.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unbindService(serviceConnection);
        stopService(new Intent(this, HsService.class));
        if (loggedIn)
        {
            if (conflictDialog != null)
            {
                if (conflictDialog.isShowing())
                {
                    conflictDialog.dismiss();
                }
                conflictDialog = null;
            }
            if (removedDialog != null)
            {
                if (removedDialog.isShowing())
                {
                    removedDialog.dismiss();
                }
                removedDialog = null;
            }
            if (connectionListener != null)
            {
                EMChatManager.getInstance().removeConnectionListener(
                        connectionListener);
            }
        }

    }

    /**
     * Chat events. A message from a sender not in the local friends table first syncs contacts,
     * and the callback gets the message; a known sender is notified and refreshed at once.
     * Offline-message and list-change events only refresh.
     */
    @Override
    public void onEvent(EMNotifierEvent event)
    {
        switch (event.getEvent())
        {
            case EventNewMessage:
                EMMessage message = (EMMessage) event.getData();
                FriendDao friendDao = new FriendDao(appContext);
                // Looked up by the sender's chat user name taken from the message.
                if (!friendDao.existsByImUname(message.getFrom()))
                {
                    ChatManagerHolder.ChatSession.getInstance().syncContacts(
                            new FriendListLoadCallback(this, friendDao,
                                    message));
                }
                else
                {
                    ChatManagerHolder.ChatSession.getInstance().getNotifier()
                            .onNewMessage(message);
                    refreshConversations();
                }
                break;
            case EventOfflineMessage:
                refreshConversations();
                break;
            case EventConversationListChanged:
                refreshConversations();
                break;
            default:
                break;
        }
    }

    /**
     * Same dialog rule as onCreate, for intents that reach the running single instance.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        if (intent.getBooleanExtra("account_conflict", false)
                && !conflictShown)
        {
            showConflictDialog();
        }
        else if (intent.getBooleanExtra("account_removed", false)
                && !removedShown)
        {
            showRemovedDialog();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        resumed = false;
    }

    /**
     * Saves the account flags so onCreate can detect a conflict or removal after the system
     * recreates the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {

        outState.putBoolean("account_is_conflict", accountConflict);
        outState.putBoolean("account_removed", accountRemoved);

        super.onSaveInstanceState(outState);
    }

    /**
     * Registers for chat events and refreshes the badge while visible; onStop undoes the
     * registration and the activity push.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        resumed = true;
        if (loggedIn)
        {
            if (!this.accountConflict && !this.accountRemoved)
            {
                // Badge total is unread stored notices plus unread chat messages; it is skipped
                // after a conflict or removal because logout3 has already reset the user and
                // database.
                setUnreadCount(jpushInfoDao.countUnread()
                        + EMChatManager.getInstance().getUnreadMsgsCount());
                EMChatManager.getInstance().activityResumed();
            }
            ((HuanxinChatManager) HuanxinChatManager.getInstance()).pushActivity(this);
            
            EMChatManager.getInstance().registerEventListener(
                    this,
                    new EMNotifierEvent.Event[] {
                            EMNotifierEvent.Event.EventNewMessage,
                            EMNotifierEvent.Event.EventOfflineMessage,
                            EMNotifierEvent.Event.EventConversationListChanged });
        }
        else
        {

            // Guests never have unread items, so the badge is hidden.
            setUnreadCount(0);
        }

    }

    /**
     * Mirrors onResume: unregisters the same listener and pops the activity that onResume pushed,
     * only when logged in.
     */
    @Override
    protected void onStop()
    {

        if (loggedIn)
        {
            EMChatManager.getInstance().unregisterEventListener(this);
            ((HuanxinChatManager) HuanxinChatManager.getInstance()).popActivity(this);
        }

        super.onStop();
    }

    /**
     * Shared by the conflict and removed dialogs: closes whichever is open and restarts login in
     * forced mode.
     */
    @Override
    public void onPositiveClick()
    {
        if (conflictDialog != null && conflictDialog.isShowing())
        {
            conflictDialog.dismiss();
        }
        if (removedDialog != null && removedDialog.isShowing())
        {
            removedDialog.dismiss();
        }

        finish();
        Intent result = new Intent(this, LoginActivity.class);
        result.putExtra(LoginActivity.modeExtraKey, LoginActivity.MODE_FORCED);
        startActivity(result);
    }

    @Override
    public void onNegativeClick()
    {
    }

    /**
     * Back sends the whole task to the background instead of finishing, so this activity and the
     * service it bound stay alive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only toggles visibility: zero hides the badge, any other value shows it; the number itself
     * is not displayed.
     */
    public void setUnreadCount(int messageTotal)
    {
        if (messageTotal == 0)
        {
            unreadBadge.setVisibility(View.GONE);
        }
        else
        {
            unreadBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set by showConflictDialog; read in onResume and saved in onSaveInstanceState.
     */
    public boolean accountConflict = false;
    private boolean accountRemoved = false;

    public boolean isAccountRemoved()
    {
        return this.accountRemoved;
    }

    /**
     * Flags are set before logout3 so onResume will not query the database that logout3 deletes.
     * The dialog is only created while the activity is not finishing, to avoid showing a window on
     * a closing activity.
     */
    final void showConflictDialog()
    {

        conflictShown = true;
        accountConflict = true;
        logout3();
        HuanxinChatManager.getInstance().logout(false, null);
        if (!isFinishing())
        {
            conflictDialog = ConfirmDialog.create(appContext, getResources()
                    .getString(R.string.app_name),
                    getResources().getString(
                            R.string.alert_you_re_already_logged3), "",
                    getResources().getString(R.string.log_in_again), -1, this);
            conflictDialog.show();
        }

    }

    /**
     * Tabs 1 and 4 need a logged-in user; a guest gets the login screen and the current tab stays
     * unchanged.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.main_tab_second:
                selectTab(2);
                break;
            case R.id.main_tab_third:
                selectTab(3);
                break;
            case R.id.main_tab_show:
                selectTab(0);
                break;
            case R.id.main_tab_home:
                if (!loggedIn)
                {
                    startActivity(new Intent(appContext, LoginActivity.class));
                }
                else
                {
                    selectTab(1);
                }
                break;
            case R.id.main_tab_me:
                if (!loggedIn)
                {
                    startActivity(new Intent(appContext, LoginActivity.class));
                }
                else
                {
                    selectTab(4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same sequence as showConflictDialog, with the removal flag and title, and passing true
     * instead of false to the chat logout.
     */
    final void showRemovedDialog()
    {
        removedShown = true;
        accountRemoved = true;
        logout3();
        HuanxinChatManager.getInstance().logout(true, null);

        if (!isFinishing())
        {
            removedDialog = ConfirmDialog.create(appContext, getResources()
                    .getString(R.string.account_removed_title),
                    getResources().getString(R.string.alert_you_removed), "",
                    getResources().getString(R.string.log_in_again), -1, this);
            removedDialog.show();
        }

    }

    
    /**
     * Tears down the local session: cancels pending API calls, clears stored credentials, resets
     * chat, backs up and then deletes the database, stops push, clears the alias, and logs the
     * user controller out last. The mid is read before that final logout.
     */
    private void logout3()
    {
        ShareUtil util = new ShareUtil();
        API.cancelAll();

        util.setString("COOKIE", "");
        util.setString("REGPHONE", "");
        util.setString("PASSWORD", "");

        ((HuanxinChatManager) (ChatManagerHolder.ChatSession.getInstance()))
                .reset();

        // The user's mid is spliced into the backup file name, so it must be read before
        // UserController.logout.
        String db_backup = UserController.getInstance()
                .getCurrentLoginUserInfo().mid;

        File file = appContext.getExternalFilesDir("message");
        if (null != file)
        {
            File[] array = file.listFiles();
            // Deletes this user's earlier backups: a name whose characters at positions 7 up to 7
            // plus the mid's length equal the mid is removed; for mid "42", the name "1234567" +
            // "42" + "890123" matches at positions 7 and 8.
            for (int i = 0; i < array.length; i++)
            {
                // 删除该用户以前的备份
                if (array[i].getName().length() > (7 + db_backup.length())
                        && array[i].getName()
                                .substring(7, db_backup.length() + 7)
                                .equals(db_backup))
                {
                    FileUtils.delFile(array[i]);
                }
            }
            // Backup name is the first 7 characters of the millisecond timestamp, then the mid,
            // then the rest, so the deletion check above finds it at position 7 next time.
            String timestamp = Long.toString(new java.util.Date(System
                    .currentTimeMillis()).getTime());
            ActivityMeOtherDatabase.exportDatabaseTo(file, timestamp
                    .substring(0, 7)
                    + db_backup
                    + timestamp.substring(7, timestamp.length()));
        }
        // Closes the helper and clears its instance before deleting the file, so the next access
        // opens a fresh database.
        DatabaseHelper.getInstance(appContext).close();
        DatabaseHelper.resetInstance();
        // DATABASE_INSTALLED records whether the database file still exists after the delete
        // attempt.
        if (FileUtils.delFile(appContext.getDatabasePath("quyou.db")))
        {
            LogUtil.d("quyou.db is deleted!");
            util.setBoolean("DATABASE_INSTALLED", false);
        }
        else
        {
            LogUtil.d("quyou.db is not deleted!");
            util.setBoolean("DATABASE_INSTALLED", true);
        }

        JPushInterface.stopPush(appContext);
        resetAlias();

        UserUtil.setCurrentUserId(0L);

        UserController.getInstance().logout();

    }

    /**
     * Sends the same handler message code as setJpushAlias, with an empty alias in place of the
     * user's.
     */
    private void resetAlias()
    {
        handler.sendMessage(handler.obtainMessage(1001, ""));
    }

    /**
     * Builds the push alias from the user id, checks its format, and hands it to the handler as
     * message 1001.
     */
    private void setJpushAlias()
    {
        String alias = "uid_"
                + Long.toString(UserController.getInstance().getUid());
        if (TextUtils.isEmpty(alias))
        {
            dialogUtil.shortToast("alias不能为空");
            return;
        }
        if (!TextUtil.isValidTextFormat1(alias))
        {
            dialogUtil.shortToast("格式不对");
            return;
        }
        handler.sendMessage(handler.obtainMessage(1001, alias));
    }

}
