/*
 * A MediaPlayer that sends all five of its callback kinds to one inner dispatcher, so an event the
 * player raises before the matching listener is set is held and replayed when that listener
 * arrives. The constructor registers the dispatcher with the platform through the super setters.
 * The overridden public setters then only store listeners in the dispatcher. For each kind the
 * dispatcher keeps at most one pending event, the most recent one, and release drops the
 * listeners.
 */
package unnamed;

import android.media.MediaPlayer;

import com.quavafen.template.TextHelper;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class BufferedMediaPlayer extends MediaPlayer {

    /**
     * Created in the field initializer, so it already exists when the constructor body registers
     * it with the platform.
     */
    private final ListenerDispatcher dispatcher = new ListenerDispatcher();

    public BufferedMediaPlayer() {
        // Calls the superclass setters directly, because the overridden setters below only update
        // the dispatcher and would register nothing with the platform.
        super.setOnBufferingUpdateListener(dispatcher);
        super.setOnCompletionListener(dispatcher);
        super.setOnVideoSizeChangedListener(dispatcher);
        super.setOnErrorListener(dispatcher);
        super.setOnPreparedListener(dispatcher);
    }

    @Override
    public void release() {
        // Listeners are cleared after the native release, but pending events are left as they are.
        // An event captured earlier can still be replayed if a listener is set later.
        super.release();
        this.dispatcher.clearListeners();
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener){
        dispatcher.setBufferingUpdateListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener){
        dispatcher.setCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener){
        dispatcher.setErrorListener(listener);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener){
        dispatcher.setPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener){
        dispatcher.setVideoSizeListener(listener);
    }

    /**
     * Snapshot of a callback that arrived with no listener set; the subclasses add that callback's
     * extra arguments.
     */
    private static class PendingEvent {
        protected MediaPlayer player;
    }

    private static final class PendingBufferingUpdate extends PendingEvent {
        private int bufferPercent;
    }

    private static final class PendingVideoSize extends PendingEvent {
        private int width, height;
    }

    private static final class PendingError extends PendingEvent {
        private int what, extra;
    }

    /**
     * Forwards player callbacks to the registered listeners; events that arrive
     * before a listener is set are kept and delivered once it is set.
     */
    private static final class ListenerDispatcher implements OnBufferingUpdateListener,
            OnPreparedListener,
            OnCompletionListener,
            OnVideoSizeChangedListener,
            OnErrorListener{

        private OnBufferingUpdateListener bufferingUpdateListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnVideoSizeChangedListener videoSizeListener;

        /**
         * One slot per callback kind, where null means nothing is waiting. A second unheard event
         * of the same kind overwrites the first instead of queueing behind it.
         */
        private PendingBufferingUpdate pendingBufferingUpdate;
        private PendingEvent pendingCompletion;
        private PendingError pendingError;
        private PendingEvent pendingPrepared;
        private PendingVideoSize pendingVideoSize;

        //region Listener Setters

        private void setBufferingUpdateListener(OnBufferingUpdateListener listener) {
            bufferingUpdateListener = listener;
            // Setting a null listener keeps any pending event, so a later non-null listener can
            // still receive it.
            if (pendingBufferingUpdate != null && listener != null) {
                listener.onBufferingUpdate(pendingBufferingUpdate.player,
                        pendingBufferingUpdate.bufferPercent);
                // Cleared after delivery so the same event is replayed at most once.
                pendingBufferingUpdate = null;
            }
        }

        private void setCompletionListener(OnCompletionListener listener) {
            completionListener = listener;
            if (pendingCompletion != null && listener != null) {
                listener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
        }

        private void setErrorListener(OnErrorListener listener) {
            errorListener = listener;
            if (pendingError != null && listener != null) {
                // The boolean returned by a replayed onError is dropped, because the platform call
                // it would have answered has already returned.
                listener.onError(pendingError.player, pendingError.what, pendingError.extra);
                pendingError = null;
            }
        }

        private void setVideoSizeListener(OnVideoSizeChangedListener listener) {
            videoSizeListener = listener;
            if (pendingVideoSize != null && listener != null) {
                listener.onVideoSizeChanged(pendingVideoSize.player, pendingVideoSize.width,
                        pendingVideoSize.height);
                pendingVideoSize = null;
            }
        }

        private void setPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
            if (pendingPrepared != null && listener != null) {
                listener.onPrepared(pendingPrepared.player);
                pendingPrepared = null;
            }
        }

        //endregion

        private void clearListeners(){
            // Only listener references are cleared, so from here on every new callback is stored
            // as pending again.
            bufferingUpdateListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeListener = null;
            LogUtils.logi(null,TextHelper.lookupText(""));
        }

        //region MediaPlayer Listeners

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // With no listener only the newest value survives. Updates of 30 and then 60 percent
            // leave a pending 60, and that is all a later listener receives.
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(mp, percent);
            }else {
                if(pendingBufferingUpdate == null){
                    pendingBufferingUpdate = new PendingBufferingUpdate();
                }
                pendingBufferingUpdate.player = mp;
                pendingBufferingUpdate.bufferPercent = percent;
            }
            LogUtils.logi(null,TextHelper.lookupText("")+percent);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            } else {
                if(pendingCompletion == null){
                    pendingCompletion = new PendingEvent();
                }
                pendingCompletion.player = mp;
            }
            LogUtils.logi(null,TextHelper.lookupText(""));
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Logged before dispatch, so the codes are recorded even if the listener throws.
            LogUtils.logi(null,TextHelper.lookupText("")+what+TextHelper.lookupText("")+extra);
            if (errorListener != null) {
                return errorListener.onError(mp, what, extra);
            } else {
                if(pendingError == null){
                    pendingError = new PendingError();
                }
                pendingError.player = mp;
                pendingError.what = what;
                pendingError.extra = extra;
                // Returning false tells MediaPlayer the error was not handled, and by the platform
                // contract it then calls the completion listener. Here that listener is this
                // dispatcher, so a pending completion may be stored as well.
                return false;
            }
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }else {
                if(pendingPrepared == null){
                    pendingPrepared = new PendingEvent();
                }
                pendingPrepared.player = mp;
            }
            LogUtils.logi(null,TextHelper.lookupText(""));
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(mp, width, height);
            } else {
                if(pendingVideoSize == null){
                    pendingVideoSize = new PendingVideoSize();
                }
                pendingVideoSize.player = mp;
                pendingVideoSize.width = width;
                pendingVideoSize.height = height;
            }
            LogUtils.logi(null,TextHelper.lookupText("")+width+TextHelper.lookupText("")+height);
        }

        //endregion
    }
}
