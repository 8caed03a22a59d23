/*
 * Routes taps on books, audio, videos, posts, activities, banners and tasks to the matching screen
 * by building an explicit Intent with a Bundle of extras. Every public entry point except the two
 * goTopic overloads first checks MainApplication.isLogin(), and a logged-out user is sent to
 * LoginActivity instead. goMyComment, goTask and jumpBanner switch on a type string to pick the
 * destination, sometimes delegating to the single-target helpers, and goTask also posts sticky
 * EventBus CommEvents to switch tabs before finishing the calling Activity. Every path ends in one
 * of the two startActivity overloads at the bottom.
 */
package com.book.chinaNuclearRead.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.book.chinaNuclearRead.activity.QuestionnaireActivity;
import com.book.chinaNuclearRead.activity.TalkArticleActivity;
import com.book.chinaNuclearRead.activity.TalkDetailsActivity;
import com.book.chinaNuclearRead.activity.VoteActivity;
import com.book.chinaNuclearRead.activity.VoteDetailsActivity;
import com.book.chinaNuclearRead.answer.AskDetailsActivity;
import com.book.chinaNuclearRead.application.MainApplication;
import com.book.chinaNuclearRead.audio.AudioDetail2Activity;
import com.book.chinaNuclearRead.audio.AudioPlayActivity;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.event.CommEvent;
import com.book.chinaNuclearRead.book.BookDetail2Activity;
import com.book.chinaNuclearRead.book.DanCommentActivity;
import com.book.chinaNuclearRead.book.LibraryDetailActivity;
import com.book.chinaNuclearRead.book.topic.DanTopicListActivity;
import com.book.chinaNuclearRead.book.topic.TopicDetailsActivity;
import com.book.chinaNuclearRead.book.topic.TopicList2Activity;
import com.book.chinaNuclearRead.community.ArticleActivity;
import com.book.chinaNuclearRead.community.BarPostListActivity;
import com.book.chinaNuclearRead.community.EssayDetailsActivity;
import com.book.chinaNuclearRead.community.NoticeActivity;
import com.book.chinaNuclearRead.community.PostActivity;
import com.book.chinaNuclearRead.community.SurveyDetailsActivity;
import com.book.chinaNuclearRead.community.SurveyResultActivity;
import com.book.chinaNuclearRead.live.LiveDetailsActivity;
import com.book.chinaNuclearRead.live.LiveListActivity;
import com.book.chinaNuclearRead.main.CommUrlActivity;
import com.book.chinaNuclearRead.mine.EditUserActivity;
import com.book.chinaNuclearRead.mine.LoginActivity;
import com.book.chinaNuclearRead.mine.integral.MySignActivity;
import com.book.chinaNuclearRead.organ.ExhibitDetailsActivity;
import com.book.chinaNuclearRead.organ.ExpertDetailsActivity;
import com.book.chinaNuclearRead.organ.OrganDetailsActivity;
import com.book.chinaNuclearRead.organ.ShortVideoPlayActivity;
import com.book.chinaNuclearRead.special.ClassifyExpertActivity;
import com.book.chinaNuclearRead.special.ClassifySpecialActivity;
import com.book.chinaNuclearRead.special.SpecialActivity;
import com.book.chinaNuclearRead.video.VideoDetailActivity;
import com.book.chinaNuclearRead.video.VideoPlayActivity;

import org.greenrobot.eventbus.EventBus;

public class JumpUtils {
    // 电子书详情
    public static void goBookDetail(Context mContext, EbookBean b) {
        // A logged-out user gets LoginActivity with no extras, so the requested id is not carried
        // along. The same guard opens almost every method below.
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", b.getId());
            startActivity(mContext, BookDetail2Activity.class, bundle);
        }
    }
    /**
     * Opens the same screen with the same single "id" extra as the bean overload, for callers that
     * hold only the id.
     */
    public static void goBookDetail(Context mContext, String id,String type) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, BookDetail2Activity.class, bundle);
        }
    }
    //有声书
    public static void goAudioDetail(Context mContext, EbookBean b) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", b.getId());
            bundle.putString("type", b.getAudioCategory());
            startActivity(mContext, AudioDetail2Activity.class, bundle);
        }
    }
    /**
     * Uses the same "id" and "type" keys as the bean overload, so both overloads hand
     * AudioDetail2Activity extras of the same shape.
     */
    public static void goAudioDetail(Context mContext, String id,String sourceType,String type) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            startActivity(mContext, AudioDetail2Activity.class, bundle);
        }
    }
    //点赞通知
    public static void goNoticeDetail(Context mContext, String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, NoticeActivity.class, bundle);
        }
    }
    public static void goPostDetail(Context mContext, String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, PostActivity.class, bundle);
        }
    }
    /**
     * Passes the whole CommentBean as a Serializable under "bean" rather than an id. The extras
     * are serialized on the way to the new screen, so the receiver works on a copy and its changes
     * do not reach b.
     */
    public static void goDanCommentDetail(Context mContext, CommentBean b) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", b);
            startActivity(mContext, DanCommentActivity.class, bundle);
        }
    }
    public static void goArticleDetail(Context mContext, String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, ArticleActivity.class, bundle);
        }
    }
    //吧帖子列表
    public static void goBarPostList(Context mContext, String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, BarPostListActivity.class, bundle);
        }
    }
    //视频详情
    public static void goVideoDetail(Context mContext, String id, int type) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putInt("type", type);
            startActivity(mContext, VideoDetailActivity.class, bundle);
        }
    }
    //点击视频
    public static void goVideoPlay(Context mContext, String id,int position) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putInt("position", position);
            bundle.putString("jumpType","Normal");
            startActivity(mContext, AudioPlayActivity.class, bundle);
        }
    }
    //机构详情
    public static void goOrganDetail(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, OrganDetailsActivity.class, bundle);
        }
    }
    //专家信息详情
    public static void goExpertDetail(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putInt("showIndex",0);
            startActivity(mContext, ExpertDetailsActivity.class, bundle);
        }
    }
    //专家信息详情
    public static void goExpertDetail(Context mContext, String id,int showIndex) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putInt("showIndex",showIndex);
            startActivity(mContext, ExpertDetailsActivity.class, bundle);
        }
    }
    //短视频播放页面
    public static void goShortVideoPlay(Context mContext,String id, String sourceType, int mCurrentPosition) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("sourceType", sourceType);
            bundle.putInt("mCurrentPosition", mCurrentPosition);
            startActivity(mContext, ShortVideoPlayActivity.class, bundle);
        }
    }
    //短视频播放页面
    public static void goShortVideoPlay(Context mContext,String id, String sourceType) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("sourceType", sourceType);
            startActivity(mContext, ShortVideoPlayActivity.class, bundle);
        }
    }
    // 文库详情
    public static void goLibraryDetail(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, LibraryDetailActivity.class,bundle);
        }
    }
    //问答详情
    public static void goAskDetail(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, AskDetailsActivity.class, bundle);
        }
    }
    //直播详情
    public static void goLiveDetail(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, LiveDetailsActivity.class,bundle);
        }
    }
    //专题详情
    public static void goTopicDetail(Context mContext,String id,String title) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("title", title);
            startActivity(mContext, TopicDetailsActivity.class,bundle);
        }
    }
    //喜讯详情
    public static void goTalkDetail(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, TalkDetailsActivity.class,bundle);
        }
    }
    //随笔详情
    public static void goEssayDetails(Context mContext,String id ,String type) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            startActivity(mContext, EssayDetailsActivity.class,bundle);
        }
    }
    //问卷结果
    public static void goSurveyResult(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, SurveyResultActivity.class,bundle);
        }
    }
    //投票详情
    public static void goVoteDetail(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, VoteActivity.class,bundle);
        }
    }
    //投票详情
    public static void goVoteDetail2(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, VoteDetailsActivity.class,bundle);
        }
    }
    //问卷详情
    public static void goQuestionnaireDetail(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, QuestionnaireActivity.class,bundle);
        }
    }
    //调查问卷详情
    public static void goSurveyDetail(Context mContext,String id ,String type) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            startActivity(mContext, SurveyDetailsActivity.class,bundle);
        }
    }
    //喜讯文章详情
    public static void goTalkArticle(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, TalkArticleActivity.class,bundle);
        }
    }
    //展览详情
    public static void goExhibitDetails(Context mContext,String id) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            startActivity(mContext, ExhibitDetailsActivity.class,bundle);
        }
    }
    //我的评论
    public static void goMyComment(Context mContext,String id,String sourceType) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            // A switch on a null String throws NullPointerException, so a missing sourceType
            // returns silently instead.
            if (sourceType == null) {
                return;
            }
            // One bundle serves the whole switch, and each case fills it at most once. The
            // delegating cases ignore it and build their own.
            Bundle bundle = new Bundle();
            switch (sourceType) {
                case "video" :
                case  "videoSource":
                    bundle.putString("id", id);
                    startActivity(mContext, VideoPlayActivity.class, bundle);
                    break;
                case "shortVideo" :

                    // The delegate repeats the login check, which passes because it was just
                    // checked. The literal "comment" becomes the sourceType extra of the
                    // short-video screen.
                    goShortVideoPlay(mContext,id,"comment");
                    break;
                case "ebook" :
                    bundle.putString("id",id);
                    startActivity(mContext, BookDetail2Activity.class,bundle);
                    break;
                case "post" :
                    bundle.putString("id",id);
                    startActivity(mContext, PostActivity.class,bundle);
                    break;
                case "abook" :
                    bundle.putString("id",id);
                    bundle.putString("type", ParamContent.ABOOK);
                    startActivity(mContext, AudioDetail2Activity.class,bundle);
                    break;
                case "audio" :
                    bundle.putString("id",id);
                    bundle.putString("type", ParamContent.AUDIO);
                    startActivity(mContext, AudioDetail2Activity.class,bundle);
                    break;
                // "study", "vote" and "topic" all reach VoteDetailsActivity through goVoteDetail2.
                case "study" :
                case "vote" :
                    goVoteDetail2(mContext,id);
                    break;
                case "topic":
                    goVoteDetail2(mContext,id);
                    break;
                case "writing":
                case "article":
                    bundle.putString("id",id);
                    startActivity(mContext, ArticleActivity.class,bundle);
                    break;
            }
        }
    }
    //内容跳转
    public static void goTask(Activity mContext, String type) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            switch (type) {
                case "comment" : //评论推荐内容
                    // postSticky delivers to current subscribers and keeps the most recent
                    // CommEvent for subscribers that register later. Both posts happen before
                    // finish(), so they are already out when the caller closes.
                    EventBus.getDefault().postSticky(new CommEvent(Contents.MAINTAB, 0));
                    EventBus.getDefault().postSticky(new CommEvent(Contents.HOMETAB,0));
                    mContext.finish();
                    break;
                case "sign" : //每日签到
                    // Opens the sign-in screen without finishing, so the caller stays on the back
                    // stack.
                    startActivity(mContext, MySignActivity.class);
                    break;
                // "publish" and "activity" are matched but do nothing, and the Activity stays
                // open.
                case "publish" :
                    break;
                case "activity" :
                    break;
                case "live" ://直播预约、参加一次
                    // Opens the live list without extras and leaves the caller open.
                    startActivity(mContext, LiveListActivity.class);
                    break;
                case "improve" :
                    startActivity(mContext, EditUserActivity.class);
                    break;
                case "videoSource" ://微课上完一次
                    // Same pattern as "comment": select the main tab, then a home tab, then close
                    // the caller. Only the home index differs per case.
                    EventBus.getDefault().postSticky(new CommEvent(Contents.MAINTAB, 0));
                    // Home tab indexes used in this switch: comment 0, ebook 2, abook 3,
                    // videoSource 4.
                    EventBus.getDefault().postSticky(new CommEvent(Contents.HOMETAB,4));
                    mContext.finish();
                    break;
                case "abook" ://听书学一次
                    EventBus.getDefault().postSticky(new CommEvent(Contents.MAINTAB, 0));
                    EventBus.getDefault().postSticky(new CommEvent(Contents.HOMETAB,3));
                    mContext.finish();
                    break;
                case "ebook" :// 读书学一次
                    EventBus.getDefault().postSticky(new CommEvent(Contents.MAINTAB, 0));
                    EventBus.getDefault().postSticky(new CommEvent(Contents.HOMETAB,2));
                    mContext.finish();
                    break;
            }

        }
    }
    //跳到专题
    public static void goTopic(Context mContext, String id,String title,String desc, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("title",title);
        bundle.putString("desc",desc);
        bundle.putString("type",type);
        startActivity(mContext, DanTopicListActivity.class,bundle);
    }
    /**
     * tag picks the destination: 0 and 1 open TopicList2Activity, 2 opens ClassifyExpertActivity,
     * 3 and 5 open ClassifySpecialActivity, and 4 and 6 open SpecialActivity. Any other tag opens
     * nothing. There is no login check.
     */
    public static void goTopic(Context mContext,int tag, String id,String topicTitle) {
        // The bundle is filled only for tags 3 to 6; tags 0 to 2 start their screens without
        // extras.
        Bundle bundle = new Bundle();
        switch (tag) {
            case 0 : //热门话题
                startActivity(mContext, TopicList2Activity.class);
                break;
            case 1: // 最新推送
                startActivity(mContext, TopicList2Activity.class);
                // This is a plain post, not postSticky, so only subscribers registered at the
                // moment of posting receive the SHOWTOPICTAB event.
                EventBus.getDefault().post(new CommEvent(Contents.SHOWTOPICTAB, 1));
                break;
            case 2: // 核专家
                startActivity(mContext, ClassifyExpertActivity.class);
                break;
            case 3:
            case 5:
                bundle.putString("id", id);
                bundle.putString("topicTitle", topicTitle);
                startActivity(mContext, ClassifySpecialActivity.class,bundle);
                break;
            case 4:
            case 6:
                bundle.putString("id", id);
                bundle.putString("topicTitle", topicTitle);
                startActivity(mContext, SpecialActivity.class,bundle);
                break;
        }
    }
    //跳转到banner 列表
    public static void jumpBanner(Context mContext, BannerData item) {
        if (!MainApplication.isLogin()) {//不是登录状态
            startActivity(mContext, LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            String linkType = item.getLinkType();
            String linkUrl = item.getLinkUrl();
            switch (linkType) {
                case "abook" :
                    bundle.putString("id",linkUrl);
                    bundle.putString("type", ParamContent.ABOOK);
                    startActivity(mContext, AudioDetail2Activity.class,bundle);
                    break;
                case "audio" :
                    bundle.putString("id",linkUrl);
                    bundle.putString("type", ParamContent.AUDIO);
                    startActivity(mContext, AudioDetail2Activity.class,bundle);
                    break;
                case "article" :
                    bundle.putString("id",linkUrl);
                    startActivity(mContext, ArticleActivity.class,bundle);
                    break;
                // "recommendEbook" opens ArticleActivity with the same extras as "article", not
                // the ebook screen.
                case "recommendEbook" :
                    bundle.putString("id",linkUrl);
                    startActivity(mContext, ArticleActivity.class,bundle);
                    break;
                case "column" :
                    bundle.putString("id",linkUrl);
                    // The title is set to an empty string here; goTopicDetail passes the caller's
                    // title instead.
                    bundle.putString("title","");
                    startActivity(mContext, TopicDetailsActivity.class,bundle);
                    break;
                case "ebook" :
                    bundle.putString("id",linkUrl);
                    startActivity(mContext, BookDetail2Activity.class,bundle);
                    break;
                case "experts" :
                    bundle.putString("id",linkUrl);
                    // Unlike goExpertDetail, no "showIndex" extra is added here.
                    startActivity(mContext, ExpertDetailsActivity.class,bundle);
                    break;
                case "bar" :
                    bundle.putString("id",linkUrl);
                    startActivity(mContext, BarPostListActivity.class,bundle);
                    break;
                case "video" :
                    bundle.putString("id", linkUrl);
                    startActivity(mContext, VideoDetailActivity.class, bundle);
                    break;
                case "notice" :
                    bundle.putString("id", linkUrl);
                    startActivity(mContext, NoticeActivity.class, bundle);
                    break;
                case "live" :
                    // For live banners the sourceType decides the route. "course" goes to
                    // goLiveDetail, which repeats the login check. Anything else, including null,
                    // is handed to StaticUtil.setLiveJump with the banner's status, linkUrl,
                    // linkId and 0.
                    if ("course".equals(item.getSourceType())) {
                        goLiveDetail(mContext,linkUrl);
                    } else {
                        StaticUtil.setLiveJump(mContext,item.getStatus(),linkUrl,item.getLinkId(),0);
                    }

                    break;
                case "activity":
                    // Each comparison puts the constant first, so a null sourceType matches
                    // nothing instead of throwing. The banner then opens no screen.
                    if (ParamContent.VOTE.equals(item.getSourceType())) {
                        goVoteDetail(mContext,linkUrl);
                    } else if (ParamContent.SURVEY.equals(item.getSourceType()) ||
                            ParamContent.QUESTIONNAIRE.equals(item.getSourceType())) {
                        // The sourceType itself becomes the "type" extra, so survey and
                        // questionnaire banners share SurveyDetailsActivity and differ only by
                        // that value.
                        goSurveyDetail(mContext,linkUrl, item.getSourceType());
                    } else if (ParamContent.TOPIC.equals(item.getSourceType()) || ParamContent.STUDY.equals(item.getSourceType())) {
                        // linkType is always "activity" inside this case, so EssayDetailsActivity
                        // always gets "activity" as its "type" on this path.
                        goEssayDetails(mContext, linkUrl, linkType);
                    }
                    break;
                case "topic":
                    bundle.putString("id", linkUrl);
                    startActivity(mContext, DanTopicListActivity.class, bundle);
                    break;
                case "url" :
                    // This is the only case that uses the key "url" instead of "id";
                    // CommUrlActivity receives linkUrl unchanged.
                    bundle.putString("url", linkUrl);
                    startActivity(mContext, CommUrlActivity.class, bundle);
                    break;
                case "organ" :
                    bundle.putString("id", linkUrl);
                    startActivity(mContext, OrganDetailsActivity.class, bundle);
                    break;
            }
        }
    }
    /**
     * setClass makes an explicit Intent aimed at clz in the caller's own package. A null bundle is
     * allowed and simply adds no extras; otherwise putExtras copies the bundle's entries into the
     * Intent. No flags are set, so the new screen joins the caller's task.
     */
    public static void startActivity(Context m, Class<?> clz, Bundle b) {
        Intent intent = new Intent();
        intent.setClass(m, clz);
        if (b != null) intent.putExtras(b);
        m.startActivity(intent);
    }
    /**
     * Same as the three-argument overload but with no extras, for screens such as LoginActivity
     * that need no parameters.
     */
    public static void startActivity(Context m, Class<?> clz) {
        Intent intent = new Intent();
        intent.setClass(m, clz);
        m.startActivity(intent);
    }
}
