/*
 * Implements the reader's host callbacks. Bookshelf changes are broadcast over EventBus, and ebook
 * and audiobook reading time is reported to the server. When reading resumes or audio plays, a
 * start time is recorded and a 30-second tick is queued on mHandler. Each tick reports 30 seconds
 * if that book type is still not paused, and each report's callback resets the start time and
 * queues the next tick. A pause cancels the pending tick and reports the seconds since the last
 * start time. The pause flags and eStartTime are static, so they are shared by every instance of
 * this activity.
 */
package com.torbedor.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.application.ZYReaderSdkHelper;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.event.PlayEvent;
import com.book.chinaNuclearRead.bean.event.SaveEvent;
import com.book.chinaNuclearRead.network.ApiRetrofit;
import com.dalralia.plug.activity.AbsZYReaderActivity;
import com.dalralia.plug.tools.LOG;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ZYReaderActivity extends AbsZYReaderActivity {

    /**
     * Request code that onActivityResult checks for the payment result.
     */
    private static final int CODE_PAY = 100;
    /**
     * Message codes for the audiobook and ebook ticks.
     */
    private static final int TIMEA = 2;
    private static final int TIMEE = 3;
    /**
     * Both flags start true, so no tick reports anything before onVoicePlay or
     * onBookReadingPageResume clears them.
     */
    private static boolean isAPause =true;
    private static boolean isEPause =true;
    private String aBookId;
    private String bookId;
    /**
     * Stays 0 until the first ebook resume, and a pause only reports when it is above 0.
     */
    private static long eStartTime;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so ticks
     * are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.e(isEPause+"---"+isAPause);
           // A tick always reports a fixed "30" seconds. The flag check drops a tick that fires
           // after its book type was paused.
           if (msg.what==TIMEA){
               if (!isAPause) {
                   readCountSave(aBookId, ParamContent.ABOOK,"30");
               }
            }else if (msg.what==TIMEE){
               if (!isEPause){
                   readCountSave(bookId, ParamContent.EBOOK,"30");
               }
           }
        }
    };
    @Override
    protected void localEpubReadPosition(String epubId, String epubPosition) {
        super.localEpubReadPosition(epubId, epubPosition);
        LogUtils.e("调用了保存位置方法"+epubPosition);
        // After the base class has handled it, the position is sent to the server as an ebook
        // bookmark.
        saveEbookMark(epubId,ParamContent.EBOOK,epubPosition);
    }


    // ===================================章阅统一内容
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    // ===================================内容相关
    @Override
    protected void addToBookshelf(int albumId, boolean isVoiceBook) {
        // Adding a book posts an update token and a SaveEvent with status 0, typed as audio or
        // ebook by isVoiceBook.
        super.addToBookshelf(albumId, isVoiceBook);
        if(isVoiceBook) {
            EventBus.getDefault().post(Contents.UPDATEAUDIO);
            EventBus.getDefault().post(new SaveEvent(String.valueOf(albumId), 0, ParamContent.ZYABOOK));
        }
        else {
            EventBus.getDefault().post(Contents.UPDATEBOOK);
            EventBus.getDefault().post(new SaveEvent(String.valueOf(albumId), 0, ParamContent.ZYEBOOK));
        }

        LogUtils.e("加入书架, " + isVoiceBook);

    }

    @Override
    protected void removeFromBookshelf(int[] ebookIds, int[] voiceBookIds) {
        // Each removed id adds ", id", so the ids 3 and 5 give ", 3, 5". This text is only logged.
        String removedIds = "";
        if(ebookIds != null && ebookIds.length > 0) {
            // Each removed id posts its own update token and a SaveEvent with status 1, so n ids
            // post the token n times.
            for (Integer ebookId : ebookIds) {
                removedIds += (", " + ebookId);
                EventBus.getDefault().post(Contents.UPDATEBOOK);
                EventBus.getDefault().post(new SaveEvent(String.valueOf(ebookId), 1, ParamContent.ZYEBOOK));
            }
        }

        if(voiceBookIds != null && voiceBookIds.length > 0) {
            for (Integer voiceBookId : voiceBookIds) {
                removedIds += (", " + voiceBookId);
                EventBus.getDefault().post(Contents.UPDATEAUDIO);
                EventBus.getDefault().post(new SaveEvent(String.valueOf(voiceBookId), 1, ParamContent.ZYABOOK));
            }
        }

        LogUtils.e("从书架移除书籍, " + removedIds);
    }
//电子书开始
    @Override
    protected void onBookReadingPageResume(String bookId, long curTimeStamp) {
        super.onBookReadingPageResume(bookId, curTimeStamp);
        LogUtils.e("电子书开书, " + bookId);
        isEPause=false;
        // The first ebook report is scheduled 30 seconds after the page resumes.
        mHandler.sendEmptyMessageDelayed(TIMEE,30*1000);
        this.bookId=bookId;
        // eStartTime tracks ebook reading; Contents.startTime tracks audio playback.
        eStartTime=System.currentTimeMillis();
        if(curTimeStamp > 0) {//得最近一次阅读时间戳 , 以及当前时间戳, 计算阅读时长
            long duration = (System.currentTimeMillis()-eStartTime)/1000;//秒
            LogUtils.e("电子书开书, " + duration);
            readCountSave(bookId, ParamContent.EBOOK,String.valueOf(duration));

        }
    }

    @Override
    protected void onBookReadingPagePause(String bookId) {
        super.onBookReadingPagePause(bookId);
        //结书上传结书时长,书ID统计,更新最近书时长
        isEPause=true;
        // Dropping the pending tick stops a 30-second report arriving after the pause.
        mHandler.removeMessages(TIMEE);
        LogUtils.e("电子书关书, ");
        // The duration counts from the later of the resume and the last report callback. For
        // example, with a report at 30 s and a pause at about 45 s, roughly "15" is sent.
        if (eStartTime > 0){
            long duration=(System.currentTimeMillis()-eStartTime)/1000;//秒
            readCountSave(bookId, ParamContent.EBOOK,String.valueOf(duration));
        }
    }


    @Override
    protected void onVoicePlay(int albumId, String imgUrl) {
        super.onVoicePlay(albumId, imgUrl);
        // The flag is cleared before the tick is queued, so that tick will report.
        isAPause=false;
        aBookId=String.valueOf(albumId);
        LogUtils.e("有声书播放, " + albumId+"--"+imgUrl);
        //结书上传开书时长,书ID统计,更新最近书时长
        SPUtils.getInstance().put(Contents.EBOOKIMAGE,imgUrl);
        SPUtils.getInstance().put(Contents.ZHANGYUEVOICEID,albumId);
        EventBus.getDefault().postSticky(new PlayEvent(true));
        Contents.startTime = System.currentTimeMillis();
        // The first audiobook report is scheduled 30 seconds after playback starts.
        mHandler.sendEmptyMessageDelayed(TIMEA,30*1000);
    }

    @Override
    protected void onVoicePause(int albumId) {
        isAPause =true;
        // Dropping the pending tick stops a fixed 30-second report arriving after the pause.
        mHandler.removeMessages(TIMEA);
        LogUtils.e(isAPause+"有声书暂停, " + albumId);
        //结书上传结书时长,书ID统计,更新最近书时长
        EventBus.getDefault().postSticky(new PlayEvent(false));
        // Counts from Contents.startTime. Playing and then pausing after 12 s, with no report in
        // between, sends "12".
        long duration=(System.currentTimeMillis()-Contents.startTime)/1000;//秒
        readCountSave(String.valueOf(albumId), ParamContent.ABOOK,String.valueOf(duration));
    }

    /**
     * 电子书保存进度
     */
    private void saveEbookMark(String id, String type, String position) {

        // The request is made on a new thread. Its result and any error are ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request body holds the book id, the position under the key androidColumn,
                // and the source type.
                HashMap<String, Object> map = new HashMap<>();
                map.put("sourceId", id);
                map.put("androidColumn", position);
                map.put("type", type);
                ApiRetrofit.getInstance().getApiService().saveEbookTag(map).subscribe(new DisposableObserver<BaseModel<Object>>() {
                    @Override
                    public void onNext(BaseModel<Object> objectBaseModel) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }).start();
    }
    /**
     * 提交阅读时长
     *
     * 根据sourceType,sourceId给出不同的阅读时长
     */
    private void readCountSave(String sourceId, String sourceType, String readTimeTotal){
        // Each report runs on its own thread, so several reports can be in flight at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("sourceId", sourceId);
                map.put("sourceType", sourceType);
                // The reading time is sent as a decimal string of seconds.
                map.put("readTimeTotal",readTimeTotal);
                ApiRetrofit.getInstance().getApiService().readCountSave(map).subscribe(new DisposableObserver<BaseModel<Object>>() {
                    @Override
                    public void onNext(BaseModel<Object> objectBaseModel) {
                         // Resetting startTime here means the next pause reports only the seconds
                         // since this report.
                         if (sourceType.equals(ParamContent.EBOOK)) {
                             eStartTime= System.currentTimeMillis();
                         } else {
                             Contents.startTime= System.currentTimeMillis();
                         }
                        LogUtils.e(isEPause+"电子书关了没"+isAPause);
                        if (isAPause||isEPause){
                            mHandler.removeMessages(0);
                        }
                        // Only the source type just reported is rescheduled, and only if it is
                        // still not paused; its pending tick is dropped first, so one cycle runs.
                        if (sourceType.equals(ParamContent.EBOOK)&&!isEPause){
                                mHandler.removeMessages(TIMEE);
                                mHandler.sendEmptyMessageDelayed(TIMEE,30*1000);
                        }else if (sourceType.equals(ParamContent.ABOOK)&&!isAPause){
                            mHandler.removeMessages(TIMEA);
                            mHandler.sendEmptyMessageDelayed(TIMEA,30*1000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed report keeps the cycle going, as a successful one does.
                        if (sourceType.equals(ParamContent.EBOOK)&&!isEPause){
                            mHandler.removeMessages(TIMEE);
                            mHandler.sendEmptyMessageDelayed(TIMEE,30*1000);
                        }else if (sourceType.equals(ParamContent.ABOOK)&&!isAPause){
                            mHandler.removeMessages(TIMEA);
                            mHandler.sendEmptyMessageDelayed(TIMEA,30*1000);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).start();
    }
    // ===================================支付相关

    @Override
    public void onPay(final String orderId, final String payId, final String typeId, final String typeName) {
        // Only logs the order fields; nothing else happens here.
        LOG.d("pay2","onPay orderId="+orderId + ", amount="+payId + ", bookId=" + typeId + ", bookName=" + typeName);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code extra of 0 means success, and any other code fails with the msg extra. A missing
        // intent or a result other than OK fails with code 1.
        if(requestCode == CODE_PAY) {
            // 支付
            if(data != null && resultCode == Activity.RESULT_OK) {
                // When the code extra is absent it defaults to -1, which takes the failure path
                // with code -1.
                int code = data.getIntExtra("code", -1);
                if(code == 0) {
                    onPaySuccess();
                }
                else {
                    onPayFailed(code, data.getStringExtra("msg"));
                }
            }
            else {
                onPayFailed(1, "支付失败");
            }
        }
    }


    // ===================================数据相关
    @Override
    protected String getUid() {
        // Gives an empty string when no user id is saved, and getToken passes the same value on.
        return SPUtils.getInstance().getString(Contents.USERID,"");
    }

    @Override
    protected String getPlatform() {
        // Platform and account extension come from static fields of ZYReaderSdkHelper.
        return ZYReaderSdkHelper.sPlatform;
    }

    @Override
    protected String getToken() {
        return ZYReaderSdkHelper.getToken(getUid());
    }

    @Override
    protected String getAccountExt() {
        return ZYReaderSdkHelper.sAccountExt;
    }


}
