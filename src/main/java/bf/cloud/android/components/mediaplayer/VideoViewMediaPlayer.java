/*
 * Displays video from a proxy player and keeps the view's measured size matched to the picture's
 * shape. openVideo builds and configures a MediaplayerBF for the current path and surface. It also
 * registers a listener that stores each aspect ratio the player reports. Ratio changes, from the
 * player or from setVideoAspectRatio, are posted to mHandler, which calls requestLayout so that
 * onMeasure runs again. onMeasure then shrinks one side of the size the base class measured,
 * preferring the user ratio over the reported one, and only for the NORMAL player type.
 */
package bf.cloud.android.components.mediaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import bf.cloud.android.components.mediaplayer.proxy.MediaplayerBF;
import bf.cloud.android.components.mediaplayer.proxy.MediaplayerBF.SizeChangedListener;
import bf.cloud.android.playutils.BasePlayer.PLAYER_TYPE;
import bf.cloud.android.playutils.VideoFrame;

/**
 * 
 * VideoViewMediaPlayer.java
 *
 * the view show MediaPlayer
 */
public class VideoViewMediaPlayer extends VideoViewBase{

	//the media picture size may less than surface size
	float mVideoAspectRatio = -1;
	public VideoViewMediaPlayer(Context context) {
		super(context);
	}

	public VideoViewMediaPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoViewMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = View.MeasureSpec.getMode(measureSpec);
		switch (specMode) {
		case View.MeasureSpec.EXACTLY:
		case View.MeasureSpec.AT_MOST:
			result = View.MeasureSpec.getSize(measureSpec);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			result = getMeasuredHeight();	
			break;
		}
		return result;
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = View.MeasureSpec.getMode(measureSpec);
		switch(specMode) {
		case View.MeasureSpec.EXACTLY:
		case View.MeasureSpec.AT_MOST:
			result = View.MeasureSpec.getSize(measureSpec);
			break;
		case View.MeasureSpec.UNSPECIFIED:
			result = getMeasuredWidth();			
			break;
		}
		return result;
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Log.d(TAG, "onLayout "+changed);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Log.d(TAG, "onMeasure widthMeasureSpec:" + widthMeasureSpec + "/heightMeasureSpec:" + heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int measuredWidth = this.getMeasuredWidth() ;
        int measuredHeight = this.getMeasuredHeight();
        // shrink one side so the view keeps the wanted aspect ratio
        if (mUserVideoAspectRatio > 0 && mPlayerType == PLAYER_TYPE.NORMAL) {
        		// Example: a 1920x1080 view (viewRatio = 1.778) with ratio 4/3 gives diff = -0.25, so
        		// width becomes 1080 * 1.333 = 1440. A zero height gives an infinite viewRatio, which
        		// yields a width of 0.
        		float viewRatio = (float)measuredWidth / measuredHeight ;
			float diff = mUserVideoAspectRatio / viewRatio - 1;
			
			// A positive diff means the target ratio is wider than the view, so the height is cut:
			// a 1080x1080 view with ratio 16/9 gives diff 0.778 and height 1080 / 1.778 = 607.
			// Within 1% either way, both sides stay as measured.
			if(diff > 0.01f){
				measuredHeight = (int) (measuredWidth / mUserVideoAspectRatio);
			} else if(diff < -0.01f){
				measuredWidth = (int) (measuredHeight * mUserVideoAspectRatio);
			}
		}else if (mVideoAspectRatio > 0 && mPlayerType == PLAYER_TYPE.NORMAL) {
			// This branch is used only when no positive user ratio is set. mVideoAspectRatio stays
			// at -1 until the player's size listener reports, so until then the base measurement
			// is kept.
			float viewRatio = (float)measuredWidth / measuredHeight ;
			float diff = mVideoAspectRatio / viewRatio - 1;
			
			if(diff > 0.01f){
				measuredHeight = (int) (measuredWidth / mVideoAspectRatio);
			} else if(diff < -0.01f){
				measuredWidth = (int) (measuredHeight * mVideoAspectRatio);
			}
		}
	       this.setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * The handler is bound to the looper of the thread that constructs the view, so layout
	 * requests sent from the player's size callback run on that thread. Returning false lets the
	 * Handler's own handleMessage run as well.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			Log.d(TAG, "handleMessage ");
			try {
				if(mVideoFrame == null) mVideoFrame = (VideoFrame) getParent();
				requestLayout();
			} catch (Exception e) {
			}
			return false;
		}
	});
	
	@Override
	protected int openVideo() {
		Log.d(TAG,"VideoViewMediaPlayer openVideo mPath:"+mPath);
		// The player needs a non-empty path and a surface texture; without them the method returns
		// -1 and creates no player.
		if (mPath == null || mPath.length() == 0 ||
		        mSurfaceTexture == null) {
		    return -1;
		}
		// Any previous player is released before a new proxy replaces mMediaPlayerProxy.
		release(false);
		mMediaPlayerProxy = new MediaplayerBF(mContext);
		mMediaPlayerProxy.setPlayerType(mPlayerType);
		mMediaPlayerProxy.setRenderMode(mRenderMode, mControlMode);
		mMediaPlayerProxy.setDataSource(mPath);
		if (mHeadTracker != null) {
			mMediaPlayerProxy.setHeadTracker(mHeadTracker);
		}
		mMediaPlayerProxy.setSurfaceSize(mSurfaceWidth, mSurfaceHeight);
		((MediaplayerBF)mMediaPlayerProxy).registSizeChangedListener(new SizeChangedListener() {
			
			@Override
			public void onSizeChanged(float ratio) {
				// The reported ratio is stored and the re-layout is deferred through mHandler
				// instead of calling requestLayout here.
				mVideoAspectRatio = ratio;
				
				mHandler.sendEmptyMessage(0);
				
			}
		});
		if (mMediaPlayerStateChangedListener != null) {
			mMediaPlayerProxy.registStateChangedListener(mMediaPlayerStateChangedListener);
		}
		if (mMediaPlayerErrorListener != null) {
			mMediaPlayerProxy.registMediaPlayerErrorListener(mMediaPlayerErrorListener);
		}
		
		mMediaPlayerProxy.setDisplay(mSurfaceTexture);
		// The parent must be a VideoFrame, or this cast throws.
		mVideoFrame = (VideoFrame) getParent();
		mVideoFrame.showPlaceHolder(true);
		mCurrentState = 2;
		return 0;
	}
	
	@Override
	public void setVideoAspectRatio(float aspectRatio){
		super.setVideoAspectRatio(aspectRatio);
		// Queues a re-layout so that onMeasure applies the new ratio.
		mHandler.sendEmptyMessage(0);
	}
	
}
