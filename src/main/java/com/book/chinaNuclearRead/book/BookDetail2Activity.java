/*
 * Shows one e-book's detail page, with the book id taken from the launching intent's extras, and
 * lets the user read the book, add it to the bookshelf, comment on it and follow related experts.
 * initData sets up the adapters and listeners, then asks the presenter for the book detail and its
 * first comment page. The presenter reports each result through one of the BookDetailView
 * callbacks, which fill the views and keep state in fields. Reading either opens a web screen for
 * ZYEBOOK sources or asks for storage permission, downloads the epub when it is not yet on disk,
 * binds the FBReader helper, fetches the saved reading position and opens the reader. Follow and
 * like requests record their target in expertPos, followTarget or zanIndex, so the shared success
 * callbacks know which item to update.
 */
package com.book.chinaNuclearRead.book;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.CommentAdapter;
import com.book.chinaNuclearRead.adapter.TopicBookHAdapter;
import com.book.chinaNuclearRead.adapter.VideoExpertAdapter;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.BaseContent;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.base.mvp.BaseModel;
import com.book.chinaNuclearRead.bean.BookData;
import com.book.chinaNuclearRead.bean.BookTagData;
import com.book.chinaNuclearRead.bean.CommentBean;
import com.book.chinaNuclearRead.bean.CommentData;
import com.book.chinaNuclearRead.bean.CompanyBean;
import com.book.chinaNuclearRead.bean.EbookBean;
import com.book.chinaNuclearRead.book.topic.BookTopicListActivity;
import com.book.chinaNuclearRead.main.BookUrlActivity;
import com.book.chinaNuclearRead.presenter.BookDetailPresenter;
import com.book.chinaNuclearRead.presenter.view.BookDetailView;
import com.book.chinaNuclearRead.utils.ImageUtil;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.view.CircleImageView;
import com.book.chinaNuclearRead.view.ExpandTextView;
import com.book.chinaNuclearRead.view.GetBookDialog;
import com.book.chinaNuclearRead.view.SelectableRoundedImageView;
import com.book.chinaNuclearRead.view.popup.CataloguePopup;
import com.book.chinaNuclearRead.view.popup.CommentPopup;
import com.zenvovel.common.FBReaderHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements BookDetailView so that the BookDetailPresenter built with this activity in
 * createPresenter can deliver each request's result to the callbacks below.
 */
public class BookDetail2Activity extends BaseActivity<BookDetailPresenter> implements BookDetailView {
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.lv_expert)
    RecyclerView lv_expert;
    @BindView(R.id.lv_comment)
    RecyclerView lv_comment;
    @BindView(R.id.lv_recommend)
    RecyclerView lv_recommend;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_about)
    LinearLayout ll_about;
    @BindView(R.id.ll_book_more)
    LinearLayout ll_book_more;
    @BindView(R.id.ll_catalogue)
    LinearLayout ll_catalogue;
    @BindView(R.id.btn_read)
    Button btn_read;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_comment)
    ImageView iv_comment;
    @BindView(R.id.iv_save)
    ImageView iv_save;
    @BindView(R.id.iv_img)
    SelectableRoundedImageView iv_img;
    @BindView(R.id.tv_info)
    ExpandTextView tv_info;
    @BindView(R.id.tv_paper_book)
    TextView tv_paper_book;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_related_book)
    TextView tv_related_book;
    @BindView(R.id.tv_related_audio)
    TextView tv_related_audio;
    @BindView(R.id.tv_related_special)
    TextView tv_related_special;
    @BindView(R.id.tv_expert)
    TextView tv_expert;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_comment_more)
    TextView tv_comment_more;
    @BindView(R.id.line_view)
    View line_view;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_tip_about)
    TextView tv_tip_about;
    @BindView(R.id.tv_read_num)
    TextView tv_read_num;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_num)
    TextView tv_num;

    private TopicBookHAdapter bookHAdapter;
    private VideoExpertAdapter relevantExpertAdapter;
    private List<CompanyBean> expertList;
    private List<CommentBean> commentList;
    private List<EbookBean> bookList;
    /**
     * Index of the expert whose follow request is pending, or -1 when the pending request is for
     * the book itself; onActFollowSuccess branches on it.
     */
    private int expertPos = -1;
    /**
     * id is the book id from the intent; commentId and quoteId are set by a reply tap and quoteId
     * is cleared to null by the comment icon, which decides whether the popup sends a new comment
     * or a reply.
     */
    private String id, quoteId, type, commentId;
    private FBReaderHelper fbReaderHelper;
    /**
     * isFollow mirrors the bookshelf state; isDownRead is set by initDownBook when the epub is
     * already on disk; isClick is true from the start of a download until onFileSuccess or
     * onFileError.
     */
    private boolean isFollow = false, isDownRead, isClick;
    //State requested by the latest bookshelf tap
    private boolean followTarget;
    /**
     * Listing of the download folder, taken again on each initDownBook call.
     */
    private File[] files;
    /**
     * sdFileDownName and sdBookPath are built only in onBookDetailSuccess, so both are null until
     * the book detail arrives.
     */
    private String sdFilePath, sdBookPath, sdFileDownName, paragraphIndex;
    private CommentAdapter commentAdapter;
    /**
     * Position of the comment whose like request is pending; onLikeSuccess uses it and then resets
     * it to -1.
     */
    private int zanIndex;
    private CommentPopup commentPopup;
    private CataloguePopup popup;
    private GetBookDialog getBookDialog;
    /**
     * Reading position returned by getEbookTag and passed to openBookText; all three are zero when
     * no saved tag comes back, so the book opens at its start.
     */
    private int ParagraphIndex, ElementIndex, CharIndex;
    /**
     * Book detail from onBookDetailSuccess; it stays null until then, which is why several click
     * cases stop early.
     */
    private BookData data;
    private String relatedAbookId, relatedVideoId;
    private boolean isDowning = false;

    @Override
    protected BookDetailPresenter createPresenter() {
        return new BookDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the first comment page on every return to the screen, so comments added
        // elsewhere, for example on AllCommentActivity, appear here.
        mPresenter.getCommentPage(id, ParamContent.EBOOK, 1);

    }

    @Override
    protected void onPause() {
        // Drops the reader service binding when the screen leaves the foreground; readBook and
        // onFileSuccess bind again before each open.
        fbReaderHelper.unBind();
        super.onPause();
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras with an "id" string, because getExtras returns
        // null when there are none.
        id = getIntent().getExtras().getString("id");
        sdFilePath = BaseContent.bookDownPath;
        // sdFileDownName is still null here, so no file name can match and isDownRead stays false.
        initDownBook();
        fbReaderHelper = new FBReaderHelper(this);
        iv_type.setImageResource(R.mipmap.logo_book);
        popup = new CataloguePopup(this);
        popup.setOutsideCancel(true);
        commentPopup = new CommentPopup(this);
        commentPopup.setOutsideCancel(true);
        getBookDialog = new GetBookDialog(mContext);
        // The paper-book dialog sends the user's typed text together with the book id and the
        // title currently shown.
        getBookDialog.setmOnTextSendListener(new GetBookDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                mPresenter.paperBookSave(id, ParamContent.EBOOK, msg, tv_title.getText().toString().trim());
            }
        });
        commentAdapter = new CommentAdapter(lv_comment, R.layout.item_comment_h);
        lv_comment.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        lv_comment.setAdapter(commentAdapter);
        relevantExpertAdapter = new VideoExpertAdapter(lv_expert);
        lv_expert.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        lv_expert.setAdapter(relevantExpertAdapter);
        lv_recommend.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        bookHAdapter = new TopicBookHAdapter(lv_recommend, 1);
        lv_recommend.setAdapter(bookHAdapter);
        // Detail and comments are requested independently; their results arrive in
        // onBookDetailSuccess and onCommentSuccess in whatever order the presenter delivers them.
        mPresenter.getCommentPage(id, ParamContent.EBOOK, 1);
        mPresenter.getEbook(id);
        commentPopup.setOnRetryClickListener(new CommentPopup.OnRetryClickListener() {
            @Override
            public void onReportClick(String string) {
                // A null or empty quoteId means the popup came from the comment icon, so the text
                // is saved as a new comment on the book; otherwise it came from a reply tap and
                // the text is sent as a reply to commentId, quoting that user.
                if ("".equals(quoteId) || quoteId == null) {
                    mPresenter.saveComment(id, ParamContent.EBOOK, string, quoteId);
                } else {
                    mPresenter.actReply(commentId, string, quoteId);
                }

            }
        });
        bookHAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // bookList stays null until onBookListSuccess receives a non-empty list, so taps
                // before then do nothing.
                if (bookList != null && bookList.size() >= position) {
                    JumpUtils.goBookDetail(mContext, bookList.get(position).getId(), bookList.get(position).getSourceType());
                }
            }
        });
        relevantExpertAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                // expertList is filled only when the book detail lists related experts.
                if (expertList != null && expertList.size() >= position) {
                    JumpUtils.goExpertDetail(mContext, expertList.get(position).getId());
                }
            }
        });
        relevantExpertAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tv_follow) {
                    if (expertList != null && expertList.size() >= position) {
                        // Storing the position lets onActFollowSuccess flip only this expert's
                        // flag; 1 is sent for an expert already followed and 0 otherwise.
                        expertPos = position;
                        if (expertList.get(position).isHasFollow()) {
                            mPresenter.actFollow(expertList.get(position).getId(), 1, ParamContent.EXPERTS);
                        } else {
                            mPresenter.actFollow(expertList.get(position).getId(), 0, ParamContent.EXPERTS);
                        }
                    }
                }
            }
        });
        commentAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tv_reply) {
                    // The comment id and its author's user id are stored so that the popup's send
                    // handler takes the reply branch; the hint names the user being answered.
                    commentId = commentList.get(position).getId();
                    quoteId = commentList.get(position).getUserId();
                    if (commentPopup != null) {
                        commentPopup.setHint("回复" + commentList.get(position).getUserName());
                        commentPopup.show(ll_root);
                    }
                } else if (childView.getId() == R.id.tv_show) {
                    // This tap does not use the position; setShowData acts on the adapter as a
                    // whole.
                    commentAdapter.setShowData();
                } else if (childView.getId() == R.id.ll_like) {
                    CommentBean bean = commentList.get(position);
                    // "1" is sent when the comment is already liked and "0" when it is not;
                    // onLikeSuccess then flips the flag and the count at zanIndex.
                    zanIndex = position;
                    if (bean.isHasLike()) {
                        mPresenter.like("1", ParamContent.COMMENT, bean.getId());
                    } else {
                        mPresenter.like("0", ParamContent.COMMENT, bean.getId());
                    }
                }

            }
        });
    }

    /**
     * Sets isDownRead to true only when the download folder holds a file named exactly
     * sdFileDownName. Each file that doesn't match sets it false, and a match ends the loop, so
     * the last write decides. When listFiles returns null or an empty array, isDownRead keeps its
     * earlier value.
     */
    private void initDownBook() {
        files = new File(sdFilePath).listFiles();
        LogUtils.e(sdFilePath + "---" + files);
        if (files != null) {
            for (File file : files) {
                LogUtils.e(file.getName() + "---" + sdFileDownName);
                if (file.getName().equals(sdFileDownName)) {
                    isDownRead = true;
                    break;
                } else {
                    isDownRead = false;
                }
            }
        }
    }
    /**
     * The two storage permissions are requested as one combined result, so accept runs once. If
     * they are granted, the code goes on to readBook; if they are refused, with or without "don't
     * ask again", it only shows the same toast.
     */
    private void initPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {//同意
                            readBook();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //拒绝申请
                            showToast("部分权限未获取!!");
                        } else {
                            //一直拒绝加不再提醒
                            showToast("部分权限未获取!!");
                        }

                    }
                });

    }
    /**
     * Checks the folder again first, because a download may have finished since the last check.
     * For example, with the file present and no download running, it binds the reader service,
     * then getEbookTag's callback opens the book. With the file absent and an "http" local URL, it
     * sets isClick and starts downFile, and further taps only show the in-progress toast.
     */
    private void readBook() {
        initDownBook();
        if (isDownRead) {
            if (isClick) {
                ToastUtils.showLong("正在下载中");
            } else {
                // The position request is made only after the service is bound, because
                // onGetEbookSuccess looks the book up in the helper's collection.
                fbReaderHelper.bindToService(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.getEbookTag(id);
                    }
                });
            }
        } else {
            if (!isClick) {
                isDowning = true;
                // Only a local URL containing "http" starts a download; anything else, null
                // included, clears isDowning and shows the bad-address toast.
                if (data.getLocalUrl() != null && data.getLocalUrl().contains("http")) {
                    isClick = true;
                    mPresenter.downFile(data.getLocalUrl(), sdFilePath, sdFileDownName);
                } else {
                    isDowning = false;
                    ToastUtils.showLong("下载地址错误");
                }
            } else {
                ToastUtils.showLong("正在下载中");
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_read, R.id.iv_comment, R.id.tv_comment_more,
            R.id.ll_save, R.id.ll_catalogue, R.id.tv_paper_book, R.id.tv_related_special, R.id.tv_related_book, R.id.tv_related_audio,
            2131362485})
    void onClick(View v) {
        // Handles the taps on the header, action bar and related-content links; an id that matches
        // no case does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_save:
                if (data == null) {
                    break;
                }
                // expertPos = -1 marks this request as the book's, and followTarget keeps the
                // opposite of the current state for onActFollowSuccess to apply. For example, if
                // the book is not shelved, followTarget becomes true, flag 0 is sent, and on
                // success the button reads "已加书架".
                expertPos = -1;
                followTarget = !isFollow;
                // ZYEBOOK sources go through actFollow2 and all other sources through actFollow,
                // both with the same flag rule.
                if (ParamContent.ZYEBOOK.equals(data.getSourceType())) {
                    if (isFollow) {
                        mPresenter.actFollow2(id, 1, data.getSourceType());
                    } else {
                        mPresenter.actFollow2(id, 0, data.getSourceType());
                    }
                } else {
                    if (isFollow) {
                        mPresenter.actFollow(id, 1, data.getSourceType());
                    } else {
                        mPresenter.actFollow(id, 0, data.getSourceType());
                    }
                }
                break;
            case R.id.btn_read:
                if (data == null) {
                    break;
                }
                //读物
                if (ParamContent.ZYEBOOK.equals(data.getSourceType())) {
                    if (data != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sourceType", data.getSourceType());
                        bundle.putString("id", id);
                        bundle.putString("type", "ebook");
                        startActivity(BookUrlActivity.class, bundle);
                    }
                } else {
                    // Other sources are read from a local epub, so storage permission is obtained
                    // before readBook lists or writes the download folder.
                    initPermission();
                }
                break;
            case R.id.iv_comment:
                //评论
                if (commentPopup != null) {
                    // Clearing quoteId makes the next send from the popup a new comment rather
                    // than a reply.
                    quoteId = null;
                    commentPopup.setHint("说点什么吧");
                    commentPopup.show(ll_root);
                }
                break;
            case R.id.tv_comment_more:
                // The bundle declared in this case is the same variable that the
                // tv_related_special case assigns again.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("type", ParamContent.EBOOK);
                startActivity(AllCommentActivity.class, bundle);
                break;
            case R.id.ll_catalogue:
                if (popup != null) {
                    popup.show(ll_root);
                }
                break;
            case R.id.tv_paper_book:
                if (getBookDialog != null) {
                    getBookDialog.show();
                }
                break;
            case R.id.tv_related_special:
                bundle = new Bundle();
                bundle.putString("id", id);
                startActivity(BookTopicListActivity.class, bundle);
                break;
            case R.id.tv_related_book:
                if (data != null) {
                    // The related-book link opens the related audio book by its id;
                    // onBookDetailSuccess shows this link only when that id is non-empty.
                    JumpUtils.goAudioDetail(mContext, data.getRelatedAbookId(), "", ParamContent.ABOOK);
                }
                break;
            case R.id.tv_related_audio:
                if (data != null) {
                    // The related-audio link opens the related video; it is shown only when the
                    // related video id is non-empty.
                    JumpUtils.goVideoDetail(mContext, data.getRelatedVideoId(), 1);
                }
                break;
        }
    }

    /**
     * Draws the shelf button from isFollow; it runs after the detail loads and after a book follow
     * change succeeds.
     */
    private void setBtn() {
        if (isFollow) {
            iv_save.setImageResource(R.mipmap.logo_add_bookshelf_press);
            tv_save.setText("已加书架");
            tv_save.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
        } else {
            iv_save.setImageResource(R.mipmap.logo_add_bookshelf);
            tv_save.setText("加书架");
            tv_save.setTextColor(mContext.getResources().getColor(R.color.color_666));
        }
    }

    @Override
    public void onBookDetailSuccess(BookData o) {
        // A null result leaves the page untouched; otherwise the detail is stored before anything
        // else, because the click handlers and later callbacks read the field.
        if (o != null) {
            data = o;
            popup.setEbookCatalogue(o.getEbookCatalogue());
            mPresenter.getAssociatedEbooks(data.getId(), data.getFirstCateId());
            // For example, a book named "A" gives sdFileDownName "A.epub" and sdBookPath
            // bookDownPath + "/A.epub"; the download, initDownBook, onFileError and the reader
            // lookup all use these.
            sdFileDownName = data.getEbookName() + ".epub";
            sdBookPath = sdFilePath + "/" + sdFileDownName;
            ImageUtil.loadBlurImage(o.getEbookImg(), iv_bg);
            ImageUtil.loadImage(o.getEbookImg(), iv_img);
            ImageUtil.loadImageUser(o.getAuthorImg(), iv_head);
            tv_title.setText(o.getEbookName());

            // All three links start hidden and each is then shown only when its own data exists;
            // tv_related_special has no hide branch below, so this reset is what keeps it hidden
            // when getRelatedColumnNum is zero.
            tv_related_book.setVisibility(View.GONE);
            tv_related_audio.setVisibility(View.GONE);
            tv_related_special.setVisibility(View.GONE);
            // The related section and its header appear when any one of the three kinds of related
            // content exists.
            if ((data.getRelatedAbookId() != null && !"".equals(data.getRelatedAbookId())) || (data.getRelatedVideoId() != null && !"".equals(data.getRelatedVideoId())) || data.getRelatedColumnNum() > 0) {
                ll_about.setVisibility(View.VISIBLE);
                tv_tip_about.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
            } else {
                ll_about.setVisibility(View.GONE);
                tv_tip_about.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
            }


            if (data.getRelatedAbookId() != null && !"".equals(data.getRelatedAbookId())) {
                tv_related_book.setVisibility(View.VISIBLE);
            } else {
                tv_related_book.setVisibility(View.GONE);
            }
            if (data.getRelatedVideoId() != null && !"".equals(data.getRelatedVideoId())) {
                tv_related_audio.setVisibility(View.VISIBLE);
            } else {
                tv_related_audio.setVisibility(View.GONE);
            }
            if (data.getRelatedColumnNum() > 0) {
                tv_related_special.setVisibility(View.VISIBLE);
            }

            // The publisher line is shown by default and hidden only when the publisher is empty.
            tv_desc.setVisibility(View.VISIBLE);
            if (!ObjectUtils.isEmpty(o.getPublisher())) {
                tv_desc.setText(o.getPublisher());
            } else {
                tv_desc.setVisibility(View.GONE);
            }
            // For example, 12 chapters shows the catalogue row with "共12章"; zero hides the row and
            // its divider.
            if (o.getChapterNum() > 0) {
                ll_catalogue.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                tv_num.setText("共" + o.getChapterNum() + "章");
            } else {
                ll_catalogue.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            tv_read_num.setText(o.getViewNum() + "人阅读");
            // The server's collect flag sets the starting bookshelf state that later taps toggle.
            isFollow = o.isHasCollect();
            setBtn();
            // The description is HTML, so it is rendered through Html.fromHtml before the
            // expandable text view gets it.
            tv_info.setOriginalText(Html.fromHtml(o.getEbookDesc()));
            tv_author.setText(o.getAuthor());
            // view_line was already set by the related-content check; this block sets it again, so
            // its final visibility follows whether related experts exist.
            if (data.getRelatedExperts() != null && data.getRelatedExperts().size() > 0) {
                expertList = data.getRelatedExperts();
                relevantExpertAdapter.setData(expertList);
                tv_expert.setVisibility(View.VISIBLE);
                lv_expert.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.GONE);
                tv_expert.setVisibility(View.GONE);
                lv_expert.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActFollowSuccess(Object o) {
        // One callback serves both expert and book follow requests, and expertPos tells them
        // apart. For an expert, the callback flips that row's flag and redraws only that row. For
        // the book, it applies followTarget and posts a sticky UPDATEBOOK event, which EventBus
        // still delivers to subscribers that register later.
        if (-1 != expertPos) {
            expertList.get(expertPos).setHasFollow(!expertList.get(expertPos).isHasFollow());
            relevantExpertAdapter.notifyItemChanged(expertPos);
            expertPos = -1;
        } else {
            isFollow = followTarget;
            setBtn();
            EventBus.getDefault().postSticky(Contents.UPDATEBOOK);
        }
    }

    @Override
    public void onFileSuccess(File file) {
        // Both download flags are cleared before binding, so a later tap takes the file-present
        // path; the file argument is not used, and the book is found by sdBookPath.
        isDowning = false;
        isClick = false;
        fbReaderHelper.bindToService(new Runnable() {
            @Override
            public void run() {
                mPresenter.getEbookTag(id);
            }
        });
    }

    @Override
    public void onFileError(String e) {
        // isClick is cleared so the next tap can retry, and the partial file at sdBookPath is
        // removed so initDownBook will not count it as downloaded.
        ToastUtils.showLong("下载失败");
        isClick = false;
        File file = new File(sdBookPath);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onGetEbookSuccess(BaseModel<BookTagData> o) {
        // The local data in this block hides the field only inside the block; the data != null
        // check below refers to the BookData field.
        if (o != null && o.getData() != null) {
            BookTagData data = o.getData();
            ParagraphIndex = data.getParagraphIndex();
            ElementIndex = data.getElementIndex();
            CharIndex = data.getCharIndex();
        } else {
            paragraphIndex = "";
            ParagraphIndex = 0;
            ElementIndex = 0;
            CharIndex = 0;
        }
        if (data != null) {
            // The collection can be used here because this callback runs only after bindToService
            // has completed its Runnable.
            Book book = fbReaderHelper.getCollection().getBookByFile(sdBookPath);
            LogUtils.e(ParagraphIndex + "---" + ElementIndex + "---" + CharIndex + "---");
            // The static fields on FBReaderHelper are set before openBook, so they hold this
            // book's id, name, description and cover when the reader starts.
            FBReaderHelper.bookId = id;
            FBReaderHelper.bookName = data.getEbookName();
            FBReaderHelper.bookDesc = data.getEbookDesc();
            FBReaderHelper.bookImg = data.getEbookImg();
            FBReader.openBook(this, book, null);
            // The reader opens first, then openBookText moves it to the saved paragraph, element
            // and character.
            fbReaderHelper.openBookText(ParagraphIndex, ElementIndex, CharIndex);
        }
    }

    @Override
    public void onCommentSuccess(CommentData o) {
        // Only a non-empty list replaces the adapter data; an empty or failed load hides the "view
        // all" link but keeps any list already shown. For example, 25 comments in total give
        // "查看全部25条点评".
        if (o != null && o.getList() != null && o.getList().size() > 0) {
            commentList = o.getList();
            commentAdapter.setData(commentList);
            tv_comment_more.setVisibility(View.VISIBLE);
            tv_comment_more.setText("查看全部" + o.getTotalCount() + "条点评");
        } else {
            tv_comment_more.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentError(String e) {
        tv_comment_more.setVisibility(View.GONE);
    }

    @Override
    public void onLikeSuccess() {
        // For example, a comment that is liked with 5 likes becomes unliked with 4; one that is
        // not liked with 5 becomes liked with 6. Only that row is redrawn.
        if (zanIndex != -1) {
            CommentBean bean = commentList.get(zanIndex);
            boolean hadLike = bean.isHasLike();
            int like = bean.getLikesNum();
            bean.setHasLike(!hadLike);
            if (hadLike) {
                like--;
                bean.setLikesNum(like);
            } else {
                like++;
                bean.setLikesNum(like);
            }
            commentAdapter.notifyItemChanged(zanIndex);
            zanIndex = -1;
        }
    }

    @Override
    public void onBookListSuccess(List<EbookBean> o) {
        // A null or empty list leaves the earlier bookList and adapter data in place.
        if (o != null && o.size() > 0) {
            bookList = o;
            bookHAdapter.setData(bookList);
        }
    }

    @Override
    public void onSaveSuccess(Object o) {
        // Once a comment is saved, the first page is reloaded and the popup is closed; the toast
        // says the comment awaits platform review.
        ToastUtils.showLong("提交成功，待平台审核！");
        mPresenter.getCommentPage(id, ParamContent.EBOOK, 1);
        if (commentPopup != null) {
            commentPopup.dismiss();
        }
    }

    @Override
    public void onGetBookSuccess(Object o) {
        // Closes the paper-book dialog and confirms that the request was submitted.
        if (getBookDialog != null) {
            getBookDialog.dismiss();
        }
        ToastUtils.showLong("提交成功");
    }

    /**
     * No work is done when an ebook save succeeds.
     */
    @Override
    public void onSaveEbookSuccess(String o) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 666 is handled, and it only logs the "paragraphIndex" int stored in
        // SPUtils, with a default of 0.
        if (requestCode == 666) {
            Log.e("test", (SPUtils.getInstance().getInt("paragraphIndex", 0) + "--获取的阅读位置"));
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every view bound above with BindView.
        return R.layout.act_book_detail2;
    }

    @Override
    protected void onDestroy() {
        // Adds nothing to the base class teardown; the reader binding is released in onPause
        // instead.
        super.onDestroy();
    }
}
