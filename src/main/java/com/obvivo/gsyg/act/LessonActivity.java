/*
 * Shows the home tab's lesson page. The pager adapter and sign-in button are wired first. A
 * MusicHomeView page is then built and seeded with banner URLs from stored preferences, and a
 * music-info request is sent whose reply goes to LessonBannerCallback. A back press must be
 * repeated within two seconds to exit the whole app, and page start and end are reported to Umeng
 * analytics on resume and pause.
 */
package com.obvivo.gsyg.act;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.obvivo.gsyg.R;
import com.obvivo.gsyg.api.UserApi;
import com.obvivo.gsyg.application.MyApplication;
import com.obvivo.gsyg.base.BaseTitleActivity;
import com.obvivo.gsyg.bean.MusicInfoBean;
import com.obvivo.gsyg.lesson.MusicHomeView;
import com.obvivo.gsyg.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LessonActivity extends BaseTitleActivity {
    /**
     * Holds the pager's pages; loadLessons adds its one entry, the MusicHomeView's view.
     */
    List<View> pageViews = new ArrayList();
    String tabNames[] = { "音乐" };
    private ViewPager pager;
    private LessonPagerAdapter pagerAdapter;
    private ImageView signInButton;
    MusicHomeView lessonView;
    List<String> bannerUrls = new ArrayList<String>();

    private void loadLessons() {
        // The banner image URLs are stored as one comma-separated string. If it is empty, no URLs
        // are added, but the lesson view is still created and paged.
        if (!TextUtils.isEmpty(userPrefs.getBannerUrl())) {// 课程字符串不为空
            // String.split keeps empty entries between commas but drops trailing ones, so "a,,b,"
            // yields "a", "", "b", and all three are added.
            String urls[] = userPrefs.getBannerUrl().split(",");
            if (urls != null && urls.length != 0) {
                for (int i = 0; i < urls.length; i++) {
                    bannerUrls.add(urls[i]);
                }
            }
        }
        lessonView = new MusicHomeView(context);
        pageViews.add(lessonView.getView());
        // The view gets its banner list only when at least one URL was parsed.
        if (bannerUrls.size() != 0) {
            lessonView.showNews(bannerUrls);
        }
        UserApi.getInstance().getMusicInfo("1", context, new LessonBannerCallback(this), MusicInfoBean.class);
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new LessonPagerAdapter(this);

        pager.setAdapter(pagerAdapter);

        signInButton = (ImageView) findViewById(R.id.iv_sign_in);

        signInButton.setOnClickListener(new LessonSignInClickListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lesson);
        MyApplication.getInstance().addActivity(this);

        initTitleBar("首页", false, false);

        // initViews runs first, so the adapter is attached to the pager before loadLessons adds
        // the page to pageViews.
        initViews();
        loadLessons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MyApplication.getInstance().addActivityToStack(this);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores the auto-repeat events a held key sends. Example: a press at
        // t=10000 ms shows the hint and stores 10000; a press at 11500 gives 1500, not over 2000,
        // so the app exits, while a press at 12500 would show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showCustomToast(this, "再按一次，退出应用!");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                MyApplication.getInstance().exitApp(context);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Returning true consumes the back key, so the default handling that finishes the
            // activity does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("课程主页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("课程主页面");
        MobclickAgent.onResume(this);
    }
}
