/*
 * Hosts the app's bottom-tab shell: a TabHost with four child activities (lessons, school, forum,
 * settings), switched by three radio buttons whose icons and label colors follow the static
 * selectedTab number. On creation it loads the "userLogin" preferences and may start a background
 * default login when an openid is stored. It then binds the tab-bar views and builds the tabs. On
 * each resume an optional "tabmark" intent extra is read into the current tag and tab number, and
 * Umeng page tracking runs between resume and pause.
 */
package com.obvivo.gsyg.act;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.obvivo.gsyg.R;
import com.obvivo.gsyg.api.UserApi;
import com.obvivo.gsyg.application.MyApplication;
import com.obvivo.gsyg.bean.ResponseBean;
import com.obvivo.gsyg.util.NetUtil;
import com.obvivo.gsyg.util.UserPrefs;
import com.umeng.analytics.MobclickAgent;

public class MenuActivity extends TabActivity implements View.OnClickListener {
    private ImageView bbsIcon;
    private TabHost tabHost;
    private String currentTag = "home";// 默认的tab
    private RadioButton homeRadio;
    private RadioButton classRadio;
    private RadioButton settingRadio;
    /**
     * Static, so the selected tab number is shared by every instance and kept while the process
     * lives; 1 is home, 2 school, 4 settings, as set by onClick and readTabMark.
     */
    public static int selectedTab = 1;
    Context context;

    UserPrefs userPrefs;
    private TextView schoolLabel, settingLabel, homeLabel, bbsLabel;
    private ImageView homeIcon, classIcon, settingIcon;

    private void bindViews() {
        Intent intent = getIntent();

        // A background login runs only when an openid is stored and the intent extra "is_noauto"
        // is not "yes".
        if (!TextUtils.isEmpty(userPrefs.getOpenid()) && !"yes".equals(intent.getStringExtra("is_noauto"))) {
            syncUserInfo();

        }

        homeIcon = (ImageView) findViewById(R.id.btnhome);
        classIcon = (ImageView) findViewById(R.id.btnclassview);
        settingIcon = (ImageView) findViewById(R.id.btnsetting);

        homeLabel = (TextView) findViewById(R.id.tv_home);
        schoolLabel = (TextView) findViewById(R.id.tv_school);
        settingLabel = (TextView) findViewById(R.id.tv_my_setting);

        homeRadio = (RadioButton) findViewById(R.id.rbhome);
        homeRadio.setOnClickListener(this);
        classRadio = (RadioButton) findViewById(R.id.rbclass);
        classRadio.setOnClickListener(this);
        settingRadio = (RadioButton) findViewById(R.id.rbsetting);
        settingRadio.setOnClickListener(this);
    }

    private void readTabMark() {
        Intent intent = getIntent();

        if (!TextUtils.isEmpty(intent.getStringExtra("tabmark"))) {
            // An unrecognized tabmark still replaces currentTag but leaves selectedTab unchanged.
            // Example: "setting" sets currentTag to "setting" and selectedTab to 4.
            currentTag = intent.getStringExtra("tabmark");
            if (currentTag.equals("home"))
                selectedTab = 1;
            else if (currentTag.equals("myclass"))
                selectedTab = 2;
            else if (currentTag.equals("setting"))
                selectedTab = 4;
        }
    }

    private void setupTabs() {
        tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator("课程").setContent(new Intent(this, LessonActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("myclass").setIndicator("学校")
                .setContent(new Intent(this, SchoolActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("chat").setIndicator("论坛").setContent(new Intent(this, TalkActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("setting").setIndicator("我的")
                .setContent(new Intent(this, MySettingActivity.class)));

        // setupTabs runs from onCreate, before the first onResume calls readTabMark, so here
        // currentTag still holds its default "home".
        tabHost.setCurrentTabByTag(currentTag);

        updateTabIcons();
    }

    private void updateTabIcons() {
        // All icons and labels are first reset to their normal look, so that only the tab chosen
        // below stays highlighted after a switch.
        homeIcon.setImageResource(R.drawable.index_normal);
        classIcon.setImageResource(R.drawable.school_normal);
        settingIcon.setImageResource(R.drawable.setting_normal);

        schoolLabel.setTextColor(getResources().getColor(R.color.uncheck));
        homeLabel.setTextColor(getResources().getColor(R.color.uncheck));
        settingLabel.setTextColor(getResources().getColor(R.color.uncheck));

        switch (selectedTab) {
            case 1:
                homeIcon.setImageResource(R.drawable.index_press);
                homeLabel.setTextColor(getResources().getColor(R.color.titlebar_bg));
                break;
            case 2:
                classIcon.setImageResource(R.drawable.school_press);
                schoolLabel.setTextColor(getResources().getColor(R.color.titlebar_bg));
                break;
            case 3:
                bbsIcon.setImageResource(R.drawable.bbs_press);
                bbsLabel.setTextColor(getResources().getColor(R.color.titlebar_bg));
                break;
            case 4:
                settingIcon.setImageResource(R.drawable.setting_press);
                settingLabel.setTextColor(getResources().getColor(R.color.titlebar_bg));
                break;
            default:
                break;
        }
    }

    private void syncUserInfo() {
        // The login is skipped with no network or no stored openid. Its response goes to
        // MenuLoginCallback.
        if (NetUtil.isNetworkConnected(this) && !TextUtils.isEmpty(userPrefs.getOpenid())) {
            UserApi.getInstance().loginDefault(context, new MenuLoginCallback(this), ResponseBean.class);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button switches the TabHost by tag and stores the matching number before
        // updateTabIcons, which reads selectedTab to pick the highlighted icon; the "chat" tab has
        // no button here.
        switch (v.getId()) {
            case R.id.rbhome:
                tabHost.setCurrentTabByTag("home");
                selectedTab = 1;
                updateTabIcons();
                break;

            case R.id.rbclass:
                tabHost.setCurrentTabByTag("myclass");
                selectedTab = 2;
                updateTabIcons();
                break;
            case R.id.rbsetting:
                tabHost.setCurrentTabByTag("setting");
                selectedTab = 4;
                updateTabIcons();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android rejects window features
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_menu);

        // userPrefs and context must be set before bindViews, which reads the stored openid and
        // may pass context to the login request.
        userPrefs = new UserPrefs(this, "userLogin");
        context = this;
        MyApplication.getInstance().addActivity(this);

        // bindViews must precede setupTabs, because setupTabs ends in updateTabIcons, which uses
        // the icon and label views found there.
        bindViews();
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MyApplication.getInstance().addActivityToStack(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // readTabMark runs on every resume and only updates currentTag and selectedTab; it does
        // not switch the TabHost or redraw the icons itself.
        readTabMark();
        MobclickAgent.onPageStart("主页面");
        MobclickAgent.onResume(this);
    }
}
