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
     * Rebuilds the lesson ids only when the banner string differs from the stored one.
     */
    @Override
    public void onSuccess(int index, String resultString, Object obj) {
        super.onSuccess(index, resultString, obj);
        MusicInfoBean musicInfoBean = (MusicInfoBean) obj;
        if (null != musicInfoBean && null != musicInfoBean.getData() &&
                null != musicInfoBean.getData().getMajor() &&
                null != musicInfoBean.getData().getMajor().getBannerUrl()) {
            String idStr = musicInfoBean.getData().getMajor().getBannerUrl();
            // The stored banner URL must not be null, or equals throws here.
            if (!activity.userPrefs.getBannerUrl().equals(idStr)) {
                // Saved before parsing, so the same string later is skipped even if it yielded no
                // ids.
                activity.userPrefs.setBannerUrl(idStr);
                // "12,34" gives ["12","34"]. A trailing comma adds nothing, and a string of only
                // commas gives zero ids, leaving the old list.
                String[] ids = idStr.split(",");
                if (null != ids && ids.length != 0) {
                    // Cleared only when there are new ids, so an unusable string keeps the current
                    // lessons.
                    activity.lessonIds.clear();
                    for (int i = 0; i < ids.length; i++) {
                        activity.lessonIds.add(ids[i]);
                    }
                    activity.lessonView.showNews(activity.lessonIds);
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
