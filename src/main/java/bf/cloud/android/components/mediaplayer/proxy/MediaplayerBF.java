/*
 * Plays a media path through android.media.MediaPlayer behind the MediaPlayerProxy interface, and
 * reports the player's callbacks to the inherited state and error listeners and to an optional
 * size listener. Each start() calls stop(), then prepare(), which builds a new MediaPlayer and
 * prepares it synchronously. For the NORMAL player type the player draws on a Surface made from
 * mSurfaceTexture. For the other types it draws on a Surface made from the renderer object d,
 * which prepare() builds from the surface size and path. The path, surface texture and size must
 * therefore be set before start().
 */
package bf.cloud.android.components.mediaplayer.proxy;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.Surface;

import bf.cloud.a.d;
import bf.cloud.android.base.BFVRConst.ControlMode;
import bf.cloud.android.base.BFVRConst.RenderMode;
import bf.cloud.android.playutils.BasePlayer.PLAYER_TYPE;

import java.io.IOException;

public class MediaplayerBF extends MediaPlayerProxy implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener
{

    /**
     * Null before the first successful prepare(), after a failed one and after stop(); prepare()
     * and stop() keep it non-null exactly while mPlayerInitilized is true.
     */
    private MediaPlayer mPlayer = null;

    public MediaplayerBF(Context context) {
        super(context);
        Log.d(TAG, "new MediaplayerBF");
    }

    /**
     * Receives the video's width divided by its height each time the player reports a new video
     * size.
     */
    public interface SizeChangedListener {
        void onSizeChanged(float ratio);
    }

    private SizeChangedListener mSizeChangedListener = null;

    public void registSizeChangedListener(SizeChangedListener listener) {
        mSizeChangedListener = listener;
    }

    public void unregistSizeChangedListener() {
        mSizeChangedListener = null;
    }

    /**
     * Does nothing once initialized. The player is prepared synchronously here, so it is ready on
     * return and onPrepared has nothing to do.
     */
    public void prepare() {
        if (!mPlayerInitilized) {
            if (mPlayerType != PLAYER_TYPE.NORMAL) {

                // The renderer is built before setRenderMode runs, because setRenderMode only
                // configures the renderer when mVideoRenderer is non-null; any earlier call
                // reached only the head-tracker branch.
                mVideoRenderer = new d(mContext, mSurfaceTexture, mSurfaceWidth, mSurfaceHeight, "BfCloudPlayer", mPath);
                mVideoRenderer.a(mHeadTracker);
                setRenderMode(mRenderMode, mControlMode);

                // In this mode the player's output goes to a Surface built from what the
                // renderer's e() returns, not to mSurfaceTexture directly.
                mSurface = new Surface(mVideoRenderer.e());
                mPlayer = new MediaPlayer();
                mPlayer.setSurface(mSurface);

            }else {
                mPlayer = new MediaPlayer();
                mSurface = new Surface(mSurfaceTexture);
                mPlayer.setSurface(mSurface);

            }

            // Listeners are attached before setDataSource and prepare, so errors and info raised
            // while preparing already reach this object.
            mPlayer.setOnBufferingUpdateListener(this);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnSeekCompleteListener(this);
            mPlayer.setOnVideoSizeChangedListener(this);
            mPlayer.setOnInfoListener(this);

            try {
                mPlayer.setDataSource(mPath);
                mPlayer.prepare();
            }catch (IOException e) {
                e.printStackTrace();
                if (mMediaPlayerErrorListener != null) {
                    mMediaPlayerErrorListener.onError(e.toString());
                }
                // A player that could not be prepared is not kept, and start() does not start it.
                mPlayer.release();
                mPlayer = null;
                return;
            }

            mPlayerInitilized = true;
        } else {
            Log.d(TAG, "PlayerInitilized has been inited");
        }
    }

    /**
     * Always restarts from a new player for the current mPath. If prepare fails, no state callback
     * is sent; the error listener has already been told. onStatePreparing is reported only after
     * mPlayer.start().
     */
    public void start() {

        Log.d(TAG, "MediaplayerBF start");
        stop();
        prepare();
        if (mPlayer == null) {
            return;
        }
        mPlayer.start();

        if (mStateChangedListener != null) {
            mStateChangedListener.onStatePreparing();
        }
    }

    /**
     * Like pause, seekTo, getCurrentPosition and getDuration, this uses mPlayer directly, so it
     * must only be called between a successful start() and stop().
     */
    @Override
    public void resume() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    /**
     * The flag and null checks mean a second stop() releases nothing and only calls the head
     * tracker's b() again.
     */
    public void stop() {
        if (mHeadTracker != null) {
            mHeadTracker.b();
        }

        if (mPlayerInitilized) {
            mPlayer.release();
            mPlayer = null;
            mPlayerInitilized = false;
        }
        // The surface the last prepare() made for the player goes with it.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * The stored size is used by the next prepare(); an existing renderer in a non-NORMAL mode
     * gets it at once.
     */
    public void setSurfaceSize(int width, int height) {
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        if ((mPlayerType != PLAYER_TYPE.NORMAL) && (mVideoRenderer != null)) {
            mVideoRenderer.a(width, height);
        }
    }

    public void onSurfaceDestoryed() {

    }

    public void clearDisplay() {

    }

    public void seekTo(int pos) {
        mPlayer.seekTo(pos);
    }

    public void setCurrentState(int state) {

    }

    public void setDataSource(String path) {
        mPath = path;
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public void release() {

    }

    // Turns a drag from (startX, startY) to (endX, endY) into a change of the view angles
    @Override
    public void setRotationXY(float startX, float startY, float endX, float endY) {
        if ((mPlayerType != PLAYER_TYPE.NORMAL) && (mVideoRenderer != null)) {
            // For example, a drag 50 pixels to the right subtracts 50 × 0.2 = 10 from the value
            // read through f() before passing it back through a(float).
            mVideoRenderer.a(mVideoRenderer.f() - (endX - startX) * 0.2F);
            mVideoRenderer.b(mVideoRenderer.g() - (endY - startY) * 0.2F);
        }
    }

    /**
     * Unlike the neighbouring methods, this has no type or null check, so a renderer must already
     * exist, which is the case after prepare() in a non-NORMAL mode.
     */
    public void setRotation(float x, float y, float z) {
        mVideoRenderer.a(x, y, z);
    }

    public void changeScale(float step) {
        if ((mPlayerType == PLAYER_TYPE.FULL_SIGHT) && (mVideoRenderer != null)) {
            mVideoRenderer.c(step);
        }
    }

    public void setScale(float scale) {
        if ((mPlayerType == PLAYER_TYPE.FULL_SIGHT) && (mVideoRenderer != null)) {
            mVideoRenderer.d(scale);
        }
    }

    public float getScale() {
        // -1 means no FULL_SIGHT renderer is present to ask.
        float scale = -1F;
        if ((mPlayerType == PLAYER_TYPE.FULL_SIGHT) && (mVideoRenderer != null)) {
            scale = mVideoRenderer.h();
        }
        return scale;
    }

    @Override
    public void setRenderMode(RenderMode mode, ControlMode control) {
        super.setRenderMode(mode, control);

        // The head tracker gets exactly one call. It gets a() for FULLVIEW3D, which ignores the
        // control argument and forces GYROSCOPE, and for FULLVIEW with GYROSCOPE control. Every
        // other case falls through to b(), including having no renderer.
        if (mVideoRenderer != null) {
            if (mRenderMode == RenderMode.FULLVIEW3D) {
                mVideoRenderer.a(ControlMode.GYROSCOPE);
                mVideoRenderer.a(mRenderMode);
                if (mHeadTracker != null) {
                    mHeadTracker.a();
                }
                return;
            }

            if (mRenderMode == RenderMode.FULLVIEW) {
                mVideoRenderer.a(control);
                mVideoRenderer.a(mRenderMode);
                if (control == ControlMode.GYROSCOPE) {
                    if (mHeadTracker != null) {
                        mHeadTracker.a();
                    }
                    return;
                }
            }
        }

        if (mHeadTracker != null) {
            mHeadTracker.b();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        if (mStateChangedListener != null) {
            mStateChangedListener.onStateEnded();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
        if (mHeadTracker != null) {
            mHeadTracker.b();
        }

        if (mMediaPlayerErrorListener != null) {
            mMediaPlayerErrorListener.onError("what:" + what + "/extra:" + extra);
        }

        // Returning false makes MediaPlayer call onCompletion as well, so onStateEnded follows the
        // error report.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaplayer, int what, int extra) {
        Log.d(TAG, "onInfo what:" + what);

        // Both the end of buffering and the first rendered video frame count as ready. Any other
        // info code is only logged.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (mStateChangedListener != null) {
                    mStateChangedListener.onStateBuffering();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (mStateChangedListener != null) {
                    mStateChangedListener.onStateReady();
                }
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (mStateChangedListener != null) {
                    mStateChangedListener.onStateReady();
                }
                break;
        }

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaplayer) {
        Log.d(TAG, "onSeekComplete");

        // A finished seek is reported as ready, in the same way as the end of buffering.
        if (mStateChangedListener != null) {
            mStateChangedListener.onStateReady();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
        Log.d(TAG, "onVideoSizeChanged width:" + width + "/height:" + height);

        if (mSizeChangedListener != null) {
            // For example, 1920×1080 gives 1.777…. A zero height gives 1.0 instead of the Infinity
            // or NaN that float division would produce.
            float ratio = height == 0 ? 1.0f : ((float)width) / height;
            mSizeChangedListener.onSizeChanged(ratio);
        }
    }

}
