package com.obvivo.gsyg.act;

import com.obvivo.gsyg.api.RequestCallback;
import com.obvivo.gsyg.bean.MusicInfoBean;

// 更新banner图
class LessonBannerCallback extends RequestCallback<MusicInfoBean> {

    final LessonActivity activity;

    LessonBannerCallback(LessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.showLoading("", true);
    }

    /**
     * Rebuilds the banner URLs only when the banner string differs from the stored one.
     */
    @Override
    public void onSuccess(int resultCode, String resultString, Object obj) {
        super.onSuccess(resultCode, resultString, obj);
        MusicInfoBean musicInfoBean = (MusicInfoBean) obj;
        if (null != musicInfoBean && null != musicInfoBean.getData() &&
                null != musicInfoBean.getData().getMajor() &&
                null != musicInfoBean.getData().getMajor().getBannerUrl()) {
            String bannerUrl = musicInfoBean.getData().getMajor().getBannerUrl();
            // The stored banner URL must not be null, or equals throws here.
            if (!activity.userPrefs.getBannerUrl().equals(bannerUrl)) {
                // Saved before parsing, so the same string later is skipped even if it yielded no
                // URLs.
                activity.userPrefs.setBannerUrl(bannerUrl);
                // "12,34" gives ["12","34"]. A trailing comma adds nothing, and a string of only
                // commas gives zero URLs, leaving the old list.
                String[] urls = bannerUrl.split(",");
                if (null != urls && urls.length != 0) {
                    // Cleared only when there are new URLs, so an unusable string keeps the current
                    // banner.
                    activity.bannerUrls.clear();
                    for (int i = 0; i < urls.length; i++) {
                        activity.bannerUrls.add(urls[i]);
                    }
                    activity.lessonView.showNews(activity.bannerUrls);
                }
            }
        }
    }

    @Override
    public void onFailure() {
        super.onFailure();
        activity.releaseLoading();
    }
}
