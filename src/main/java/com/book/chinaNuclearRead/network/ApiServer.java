/*
 * Declares the app's HTTP API as a Retrofit interface, each method returning an RxJava Observable.
 * Most methods post one HashMap as the request body to a path relative to the Retrofit base URL.
 * The reply is parsed into a BaseModel that wraps the type given as its generic argument. The
 * exceptions are a streamed raw download, a multipart upload and a logout with no parameters. A
 * request is only sent when a caller subscribes to the returned Observable, and each new
 * subscription sends it again. Several paths are bound to more than one method with different
 * result types, so the method a caller picks decides how the same reply is parsed.
 */
package com.book.chinaNuclearRead.network;

import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.ActivityBean;
import com.book.chinaNuclearRead.bean.ActivityData;
import com.book.chinaNuclearRead.bean.ArticleBean;
import com.book.chinaNuclearRead.bean.ArticleData;
import com.book.chinaNuclearRead.bean.AudioDetailData;
import com.book.chinaNuclearRead.bean.BaBean;
import com.book.chinaNuclearRead.bean.BaData;
import com.book.chinaNuclearRead.bean.BannerData;
import com.book.chinaNuclearRead.bean.BookData;
import com.book.chinaNuclearRead.bean.BookTagData;
import com.book.chinaNuclearRead.bean.CategoryData;
import com.book.chinaNuclearRead.bean.ClassListData;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.CompanyData;
import com.book.chinaNuclearRead.bean.ConfigData;
import com.book.chinaNuclearRead.bean.EBookData;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.bean.ExpertData;
import com.book.chinaNuclearRead.bean.ExpertListBean;
import com.book.chinaNuclearRead.bean.ExpertListData;
import com.book.chinaNuclearRead.bean.FindData;
import com.book.chinaNuclearRead.bean.FollowData;
import com.book.chinaNuclearRead.bean.GalleryData;
import com.book.chinaNuclearRead.bean.HelpData;
import com.book.chinaNuclearRead.bean.IntegralData;
import com.book.chinaNuclearRead.bean.IssueBean;
import com.book.chinaNuclearRead.bean.IssueData;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.LiveInfo;
import com.book.chinaNuclearRead.bean.LoginData;
import com.book.chinaNuclearRead.bean.NoticeData;
import com.book.chinaNuclearRead.bean.OrgConfigData;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.bean.SearchData2;
import com.book.chinaNuclearRead.bean.SignData;
import com.book.chinaNuclearRead.bean.SourceCountData;
import com.book.chinaNuclearRead.bean.StatisticsReadBean;
import com.book.chinaNuclearRead.bean.SurveyData;
import com.book.chinaNuclearRead.bean.TopicBean;
import com.book.chinaNuclearRead.bean.TopicData;
import com.book.chinaNuclearRead.bean.UserData;
import com.book.chinaNuclearRead.bean.VideoBean;
import com.book.chinaNuclearRead.bean.VideoData;
import com.book.chinaNuclearRead.bean.VideoDetailData;
import com.book.chinaNuclearRead.bean.VideoIndexData;
import com.book.chinaNuclearRead.bean.VoteBean;
import com.book.chinaNuclearRead.bean.WorksData;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime from these annotations. A method with a bad
 * combination, such as no HTTP annotation or an unannotated parameter, fails when Retrofit
 * validates it at runtime, not at compile time.
 */
public interface ApiServer {

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * None of the paths start with a slash, so each resolves under the base URL's own path. With a
     * base ending in "/api/", this becomes "/api/banner/list"; a leading slash would drop the
     * "/api" segment. A String-only map restricts every value sent here to text.
     */
    @POST("banner/list")
    Observable<BaseModel<List<BannerData>>> bannerList(@Body HashMap<String, String> params);

    /**
     * Bound to login/initSDK with a plain String payload. goLogin is the method bound to
     * login/login, and it is the only method typed to LoginData.
     */
    @POST("login/initSDK")
    Observable<BaseModel<String>> login(@Body HashMap<String, Object> params);

    @POST("login/login")
    Observable<BaseModel<LoginData>> goLogin(@Body HashMap<String, String> params);

    @POST("login/bindMobile")
    Observable<BaseModel<Object>> bindMobile(@Body HashMap<String, String> params);

    @POST("login/register")
    Observable<BaseModel<Object>> register(@Body HashMap<String, Object> params);

    /**
     * Four methods share this path and differ only in the list element type: EbookBean here, then
     * VideoBean, ArticleBean and ExpertListBean. The caller must choose the variant that matches
     * the kind of items requested in params, or the reply is parsed into the wrong bean.
     */
    @POST("bookTopic/getItemList")
    Observable<BaseModel<List<EbookBean>>> getItemList(@Body HashMap<String, Object> params);

    @POST("bookTopic/getItemList")
    Observable<BaseModel<List<VideoBean>>> getItemList2(@Body HashMap<String, Object> params);

    @POST("bookTopic/getItemList")
    Observable<BaseModel<List<ArticleBean>>> getItemList3(@Body HashMap<String, Object> params);

    @POST("bookTopic/getItemList")
    Observable<BaseModel<List<ExpertListBean>>> getItemList4(@Body HashMap<String, Object> params);

    /**
     * Like the other methods typed to BaseModel<Object>, only the wrapper's own fields are
     * meaningful to the caller; the payload is left untyped.
     */
    @POST("login/sendValidateSms")
    Observable<BaseModel<Object>> sendValidateSms(@Body HashMap<String, Object> params);

    @POST("login/forgetPassword")
    Observable<BaseModel<Object>> forgetPassword(@Body HashMap<String, Object> params);

    /**
     * Returns a bare list of strings, and the request map accepts only String values.
     */
    @POST("index/searchHotword")
    Observable<BaseModel<List<String>>> searchHotword(@Body HashMap<String, String> params);

    @Multipart
    @POST("login/upload")
    Observable<BaseModel<String>> upload(@Part MultipartBody.Part file);

    /**
     * bookGetPage and getEbookPage are bound to the same path with the same parameter and result
     * types, so either can be called; keep their declarations matching if the endpoint changes.
     */
    @POST("book/getEbookPage")
    Observable<BaseModel<EBookData>> bookGetPage(@Body HashMap<String, Object> body);

    @POST("book/getEbookPage")
    Observable<BaseModel<EBookData>> getEbookPage(@Body HashMap<String, Object> params);

    @POST("book/getEbook")
    Observable<BaseModel<BookData>> getEbook(@Body HashMap<String, Object> params);

    @POST("book/getAudio")
    Observable<BaseModel<AudioDetailData>> getAudio(@Body HashMap<String, Object> params);

    /**
     * Audio pages are parsed into EBookData, the same page type used for e-book and library pages.
     */
    @POST("book/getAudioPage")
    Observable<BaseModel<EBookData>> getAudioPage(@Body HashMap<String, Object> params);

    /**
     * statistics/read and statisticsGroup/read return the same element type, so callers can handle
     * both lists with one code path.
     */
    @POST("statistics/read")
    Observable<BaseModel<List<StatisticsReadBean>>> statisticsRead(@Body HashMap<String, Object> params);

    @POST("statisticsGroup/read")
    Observable<BaseModel<List<StatisticsReadBean>>> statisticsGroupRead(@Body HashMap<String, Object> params);

    @POST("user/index")
    Observable<BaseModel<UserData>> userIndex(@Body HashMap<String, String> params);

    @POST("user/updateInfo")
    Observable<BaseModel<Object>> updateInfo(@Body HashMap<String, Object> params);

    @POST("feedback/save")
    Observable<BaseModel<Object>> feedbackSave(@Body HashMap<String, Object> params);

    @POST("category/getList")
    Observable<BaseModel<List<CategoryData>>> getCategoryList(@Body HashMap<String, Object> params);

    /**
     * getLibraryPage pages into EBookData, while getLibrary returns a single EbookBean.
     */
    @POST("library/getLibraryPage")
    Observable<BaseModel<EBookData>> getLibraryPage(@Body HashMap<String, Object> params);

    @POST("library/getLibrary")
    Observable<BaseModel<EbookBean>> getLibrary(@Body HashMap<String, Object> params);

    @POST("topic/getTopicPage")
    Observable<BaseModel<ActivityData>> getTopicPage(@Body HashMap<String, Object> params);

    @POST("topic/getTopic")
    Observable<BaseModel<ActivityBean>> getTopic(@Body HashMap<String, Object> params);

    /**
     * getBookTopic and bookTopicGet both yield a single TopicBean but call different paths
     * (bookTopic/getBookTopic and bookTopic/get). bookTopicGetList returns a bare list, and
     * bookTopicGetPage returns a TopicData page.
     */
    @POST("bookTopic/getBookTopic")
    Observable<BaseModel<TopicBean>> getBookTopic(@Body HashMap<String, Object> body);

    @POST("bookTopic/getList")
    Observable<BaseModel<List<TopicBean>>> bookTopicGetList(@Body HashMap<String, Object> body);

    @POST("bookTopic/get")
    Observable<BaseModel<TopicBean>> bookTopicGet(@Body HashMap<String, Object> body);

    @POST("bookTopic/getPage")
    Observable<BaseModel<TopicData>> bookTopicGetPage(@Body HashMap<String, Object> body);

    @POST("code/act")
    Observable<BaseModel<Object>> codeAct(@Body HashMap<String, Object> params);

    @POST("act/like")
    Observable<BaseModel<Object>> actLike(@Body HashMap<String, Object> params);

    @POST("act/follow")
    Observable<BaseModel<Object>> actFollow(@Body HashMap<String, Object> params);

    @POST("act/reply")
    Observable<BaseModel<Object>> actReply(@Body HashMap<String, Object> body);

    /**
     * Reached at index/allInOne, it returns a FindData in a single reply.
     */
    @POST("index/allInOne")
    Observable<BaseModel<FindData>> allInOne(@Body HashMap<String, Object> body);

    /**
     * Replies and top-level comments come from separate paths but share the CommentData page type.
     */
    @POST("act/getReplyPage")
    Observable<BaseModel<CommentData>> getReplyPage(@Body HashMap<String, Object> body);

    @POST("act/getCommentPage")
    Observable<BaseModel<CommentData>> getCommentPage(@Body HashMap<String, Object> body);

    @POST("act/saveComment")
    Observable<BaseModel<Object>> saveComment(@Body HashMap<String, Object> body);

    @POST("act/getMyFollowPage")
    Observable<BaseModel<FollowData>> getMyFollowPage(@Body HashMap<String, Object> body);

    /**
     * index/search is bound twice, to SearchData here and to SearchData2 below. getMyHistoryPage
     * also parses into SearchData, so any change to that class affects both search and history.
     */
    @POST("index/search")
    Observable<BaseModel<SearchData>> indexSearch(@Body HashMap<String, Object> body);

    @POST("index/search")
    Observable<BaseModel<SearchData2>> indexSearch2(@Body HashMap<String, Object> body);

    @POST("act/getMyHistoryPage")
    Observable<BaseModel<SearchData>> getMyHistoryPage(@Body HashMap<String, Object> body);

    @POST("act/saveApp")
    Observable<BaseModel<Object>> actSaveApp(@Body HashMap<String, Object> body);

    /**
     * The path string must match the server's route character for character, since Retrofit sends
     * it unchanged.
     */
    @POST("score/recored")
    Observable<BaseModel<IntegralData>> recored(@Body HashMap<String, Object> body);

    @POST("help/list")
    Observable<BaseModel<List<HelpData>>> helpList(@Body HashMap<String, Object> body);

    /**
     * configs/getConfig and index/getConfig (getIndexConfig) both parse into ConfigData from
     * different paths and take String-only maps.
     */
    @POST("configs/getConfig")
    Observable<BaseModel<ConfigData>> getConfig(@Body HashMap<String, String> body);

    /**
     * WorksData is shared by vote item pages, vote ranking, survey ranking and per-day read
     * counts, so its fields have to cover all four replies.
     */
    @POST("vote/getVoteItemPage")
    Observable<BaseModel<WorksData>> getVoteItemPage(@Body HashMap<String, Object> body);

    /**
     * getVoteTheme2 reads vote/getVoteItem, while getVoteTheme reads activity/getActivity. Both
     * return VoteBean.
     */
    @POST("vote/getVoteItem")
    Observable<BaseModel<VoteBean>> getVoteTheme2(@Body HashMap<String, Object> body);

    @POST("activity/getActivity")
    Observable<BaseModel<VoteBean>> getVoteTheme(@Body HashMap<String, Object> body);

    @POST("activity/getActivityPage")
    Observable<BaseModel<ActivityData>> getActivityPage(@Body HashMap<String, Object> body);

    @POST("vote/ranking")
    Observable<BaseModel<WorksData>> getVoteRanking(@Body HashMap<String, Object> body);

    @POST("vote/saveVoteItem")
    Observable<BaseModel<Object>> saveVoteItem(@Body HashMap<String, Object> body);

    @POST("vote/saveVoteMember")
    Observable<BaseModel<Object>> saveVoteMember(@Body HashMap<String, Object> body);

    /**
     * activity/getActivity is bound a second time, here parsed as SurveyData. The caller picks
     * getSurvey or getVoteTheme according to the kind of activity requested.
     */
    @POST("activity/getActivity")
    Observable<BaseModel<SurveyData>> getSurvey(@Body HashMap<String, Object> body);

    @POST("survey/getUserSelectedResult")
    Observable<BaseModel<SurveyData>> getUserSelectedResult(@Body HashMap<String, Object> body);

    /**
     * Both gallery endpoints return GalleryData pages from different paths.
     */
    @POST("eduPicCase/getPage")
    Observable<BaseModel<GalleryData>> eduPicCaseGetPage(@Body HashMap<String, Object> body);

    @POST("eduPic/getPage")
    Observable<BaseModel<GalleryData>> eduPicGetPage(@Body HashMap<String, Object> body);

    @POST("book/getFeaturedBooks")
    Observable<BaseModel<List<CategoryData>>> getFeaturedBooks(@Body HashMap<String, Object> body);

    @POST("article/getPage")
    Observable<BaseModel<ArticleData>> getArticlePage(@Body HashMap<String, Object> body);

    @POST("survey/ranking")
    Observable<BaseModel<WorksData>> getSurveyRank(@Body HashMap<String, Object> body);

    @POST("index/getConfig")
    Observable<BaseModel<ConfigData>> getIndexConfig(@Body HashMap<String, String> params);

    @POST("index/getOrgConfig")
    Observable<BaseModel<OrgConfigData>> getOrgConfig(@Body HashMap<String, Object> params);

    @POST("article/get")
    Observable<BaseModel<ArticleBean>> getArticle(@Body HashMap<String, Object> body);

    /**
     * Company list pages and company goods pages share CompanyData, and the single-item calls both
     * return CompanyBean. relatedResource also parses into a CompanyBean list.
     */
    @POST("companyGoods/getPage")
    Observable<BaseModel<CompanyData>> companyGoods(@Body HashMap<String, Object> body);

    @POST("company/getPage")
    Observable<BaseModel<CompanyData>> getCompanyPage(@Body HashMap<String, Object> body);

    @POST("company/get")
    Observable<BaseModel<CompanyBean>> getCompany(@Body HashMap<String, Object> body);

    @POST("companyGoods/get")
    Observable<BaseModel<CompanyBean>> getCompanyGoods(@Body HashMap<String, Object> body);

    @POST("company/getList")
    Observable<BaseModel<List<CompanyBean>>> getCompanyList(@Body HashMap<String, Object> body);

    @POST("relatedResource/getList")
    Observable<BaseModel<List<CompanyBean>>> relatedResource(@Body HashMap<String, Object> body);

    @POST("company/getExpert")
    Observable<BaseModel<ExpertData>> getExpert(@Body HashMap<String, Object> body);

    /**
     * Returns EbookBean items for a topic category, while getItemCateList returns that topic's
     * category list as CategoryData.
     */
    @POST("bookTopic/getTopicCateSourceList")
    Observable<BaseModel<List<EbookBean>>> getTopicCateSourceList(@Body HashMap<String, Object> body);

    @POST("bookTopic/getTopicCateList")
    Observable<BaseModel<List<CategoryData>>> getItemCateList(@Body HashMap<String, Object> body);

    /**
     * The progress endpoints read and save a reading position as BookTagData; the save returns no
     * typed payload.
     */
    @POST("progress/get")
    Observable<BaseModel<BookTagData>> getEbookTag(@Body HashMap<String, Object> body);

    @POST("progress/save")
    Observable<BaseModel<Object>> saveEbookTag(@Body HashMap<String, Object> body);

    @POST("book/getAssociatedEbooks")
    Observable<BaseModel<List<EbookBean>>> getAssociatedEbooks(@Body HashMap<String, Object> body);

    @POST("book/getAssociatedAudios")
    Observable<BaseModel<List<EbookBean>>> getAssociatedAudios(@Body HashMap<String, Object> body);

    @POST("topic/getTopicArticlePage")
    Observable<BaseModel<ArticleData>> getTopicArticleList(@Body HashMap<String, Object> body);

    @POST("topic/getTopicArticle")
    Observable<BaseModel<ArticleBean>> getTopicArticle(@Body HashMap<String, Object> body);

    /**
     * Video source pages parse into ClassListData rather than VideoData, which videoGetPage uses.
     */
    @POST("video/getSourcePage")
    Observable<BaseModel<ClassListData>> getSourcePage(@Body HashMap<String, Object> body);

    @POST("video/index")
    Observable<BaseModel<VideoIndexData>> videoIndex(@Body HashMap<String, Object> params);

    @POST("video/getList")
    Observable<BaseModel<List<VideoBean>>> videoGetList(@Body HashMap<String, Object> params);

    @POST("video/getPage")
    Observable<BaseModel<VideoData>> videoGetPage(@Body HashMap<String, Object> params);

    /**
     * A single small video parses into ExpertListBean, the same element type as getItemList4 and
     * getListSmallVideo, and its page into ExpertListData.
     */
    @POST("smallVideo/get")
    Observable<BaseModel<ExpertListBean>> getSmallVideo(@Body HashMap<String, Object> body);

    @POST("smallVideo/getPage")
    Observable<BaseModel<ExpertListData>> getSmallVideoList(@Body HashMap<String, Object> body);

    /**
     * readCount/read is parsed into ActivityData, the page type also used by getTopicPage and
     * getActivityPage.
     */
    @POST("readCount/read")
    Observable<BaseModel<ActivityData>> getReadCount(@Body HashMap<String, Object> body);

    @POST("readCount/getReadCountDay")
    Observable<BaseModel<WorksData>> getReadCountDay(@Body HashMap<String, Object> body);

    @POST("readCount/save")
    Observable<BaseModel<Object>> readCountSave(@Body HashMap<String, Object> body);

    @POST("paperBook/save")
    Observable<BaseModel<Object>> paperBookSave(@Body HashMap<String, Object> body);

    /**
     * Issues and issue replies share the IssueData page type; issueGet returns one IssueBean.
     */
    @POST("issue/getPage")
    Observable<BaseModel<IssueData>> getIssuePage(@Body HashMap<String, Object> params);

    @POST("issueReply/getPage")
    Observable<BaseModel<IssueData>> getIssueReplyPage(@Body HashMap<String, Object> params);

    @POST("issue/get")
    Observable<BaseModel<IssueBean>> issueGet(@Body HashMap<String, Object> params);

    @POST("survey/commitSurvey")
    Observable<BaseModel<Object>> commitSurvey(@Body HashMap<String, Object> body);

    /**
     * Live pages and live source pages both parse into LiveData, and liveGet and liveGetSource
     * both return LiveInfo.
     */
    @POST("live/getPage")
    Observable<BaseModel<LiveData>> getLivePage(@Body HashMap<String, Object> params);

    @POST("live/get")
    Observable<BaseModel<LiveInfo>> liveGet(@Body HashMap<String, Object> params);

    @POST("book/getEbookLikeList")
    Observable<BaseModel<List<EbookBean>>> getEbookLikeList(@Body HashMap<String, Object> body);

    @POST("post/savePost")
    Observable<BaseModel<Object>> savePost(@Body HashMap<String, Object> body);

    /**
     * Post bar pages use BaData and a single bar uses BaBean, while posts reuse the article types
     * ArticleData and ArticleBean.
     */
    @POST("postBar/getPostBarPage")
    Observable<BaseModel<BaData>> getPostBarPage(@Body HashMap<String, Object> params);

    @POST("post/getPostPage")
    Observable<BaseModel<ArticleData>> getPostPage(@Body HashMap<String, Object> params);

    @POST("post/getPost")
    Observable<BaseModel<ArticleBean>> getPost(@Body HashMap<String, Object> params);

    @POST("postBar/getPostBar")
    Observable<BaseModel<BaBean>> getPostBar(@Body HashMap<String, Object> params);

    @POST("live/updateViewNum")
    Observable<BaseModel<Object>> updateViewNum(@Body HashMap<String, Object> body);

    @POST("live/getLiveSourcePage")
    Observable<BaseModel<LiveData>> getLiveSourcePage(@Body HashMap<String, Object> body);

    /**
     * The element type is the nested SurveyData.QuestionListBean, so each question parses the same
     * way as inside a full SurveyData.
     */
    @POST("survey/getList")
    Observable<BaseModel<List<SurveyData.QuestionListBean>>> getSurveyList(@Body HashMap<String, Object> body);

    @POST("index/totalSourceCount")
    Observable<BaseModel<SourceCountData>> totalSourceCount(@Body HashMap<String, Object> body);

    @POST("score/receive")
    Observable<BaseModel<Object>> receive(@Body HashMap<String, Object> body);

    @POST("smallVideo/getList")
    Observable<BaseModel<List<ExpertListBean>>> getListSmallVideo(@Body HashMap<String, Object> body);

    @POST("video/get")
    Observable<BaseModel<VideoDetailData>> getVideo(@Body HashMap<String, Object> body);

    @POST("code/appReceive")
    Observable<BaseModel<Object>> appReceive(@Body HashMap<String, Object> body);

    @POST("issue/save")
    Observable<BaseModel<Object>> issueSave(@Body HashMap<String, Object> body);

    @POST("issueReply/save")
    Observable<BaseModel<Object>> issueReplySave(@Body HashMap<String, Object> body);

    @POST("score/sign")
    Observable<BaseModel<Object>> sign(@Body HashMap<String, Object> body);

    /**
     * getSignList and getMyScore both parse into SignData from different score paths.
     */
    @POST("score/getSignList")
    Observable<BaseModel<SignData>> getSignList(@Body HashMap<String, Object> body);

    @POST("score/getMyScore")
    Observable<BaseModel<SignData>> getMyScore(@Body HashMap<String, Object> body);

    /**
     * The gateway comes back as a bare String payload inside the BaseModel.
     */
    @POST("index/getGateway")
    Observable<BaseModel<String>> getGateway(@Body HashMap<String, Object> body);

    @POST("message/getPage")
    Observable<BaseModel<NoticeData>> messageGetPage(@Body HashMap<String, Object> body);

    @POST("login/logout")
    Observable<BaseModel<Object>> logout();

    @POST("readCount/userReadRecords")
    Observable<BaseModel<List<EbookBean>>> userReadRecords(@Body HashMap<String, Object> body);

    @POST("live/getSource")
    Observable<BaseModel<LiveInfo>> liveGetSource(@Body HashMap<String, Object> body);

    /**
     * The source lookups for video and live reuse their detail types, VideoDetailData and
     * LiveInfo.
     */
    @POST("video/getSource")
    Observable<BaseModel<VideoDetailData>> getVideoSource(@Body HashMap<String, Object> body);

    @POST("book/getUrl")
    Observable<BaseModel<String>> bookGetUrl(@Body HashMap<String, Object> body);
}
