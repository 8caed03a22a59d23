/*
 * Runs one query against three content kinds at once and shows the results in book, audio and
 * video sections on a single screen. A search click clears all three sections, then asks the
 * presenter for page 1 with size 10 of EBOOK, ABOOK and VIDEO results. onSearchSuccess(SearchData)
 * places each reply in a section picked by its first item's type and updates the shared empty
 * view. The three list fields hold what each adapter shows, and the item click listeners read them
 * by position to open detail pages, while the "more" links hand the current box text to a per-kind
 * search screen.
 */
package com.book.chinaNuclearRead.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;

import com.blankj.utilcode.util.ToastUtils;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.SearchBookAdapter;
import com.book.chinaNuclearRead.adapter.SearchListenAdapter;
import com.book.chinaNuclearRead.adapter.SearchVideoAdapter;
import com.book.chinaNuclearRead.audio.SearchAudioActivity;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.base.ParamContent;
import com.book.chinaNuclearRead.bean.SearchBean;
import com.book.chinaNuclearRead.bean.SearchData;
import com.book.chinaNuclearRead.bean.SearchData2;
import com.book.chinaNuclearRead.book.SearchBookActivity;
import com.book.chinaNuclearRead.presenter.SearchAllPresenter;
import com.book.chinaNuclearRead.presenter.view.SearchAllView;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.video.SearchVideoActivity;

import java.util.List;

public class SearchAllActivity extends BaseActivity<SearchAllPresenter> implements SearchAllView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.sv_root)
    NestedScrollView sv_root;
    @BindView(R.id.tv_book)
    TextView tv_book;
    @BindView(R.id.lv_book)
    RecyclerView lv_book;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.lv_audio)
    RecyclerView lv_audio;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.lv_video)
    RecyclerView lv_video;
    @BindView(R.id.tv_more_book)
    TextView tv_more_book;
    @BindView(R.id.tv_more_audio)
    TextView tv_more_audio;
    @BindView(R.id.tv_more_video)
    TextView tv_more_video;
    @BindView(R.id.view_empty)
    RelativeLayout view_empty;

    private SearchBookAdapter bookAdapter;
    private SearchVideoAdapter videoAdapter;
    private SearchListenAdapter listenAdapter;


    /**
     * Each list is the one last handed to its adapter: null before any result and again after each
     * new search, then the reply list itself. The click listeners index into these, so they have
     * to stay in step with what the adapters display.
     */
    private List<SearchBean> bookList, videoList, listenList;


    @Override
    protected SearchAllPresenter createPresenter() {
        return new SearchAllPresenter(this);
    }


    @Override
    protected void initData() {
        // Each adapter is built around the RecyclerView it fills, and a RecyclerView lays out no
        // items until its layout manager is set below.
        bookAdapter = new SearchBookAdapter(lv_book);
        videoAdapter = new SearchVideoAdapter(lv_video);
        listenAdapter = new SearchListenAdapter(lv_audio);
        lv_book.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        lv_audio.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        // Video results appear as a two-column grid, while books and audio are single vertical
        // lists.
        lv_video.setLayoutManager(new GridLayoutManager(mContext,2));
        lv_book.setAdapter(bookAdapter);
        lv_audio.setAdapter(listenAdapter);
        lv_video.setAdapter(videoAdapter);
        // The null check skips the jump while the section holds no reply, such as right after a
        // new search has cleared it.
        bookAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if(bookList!=null&& bookList.size()>=position){
                    JumpUtils.goBookDetail(mContext,bookList.get(position).getLinkId(),bookList.get(position).getSourceType());
                }
            }
        });
        videoAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if(videoList!=null&&videoList.size()>=position){
                    JumpUtils.goVideoDetail(mContext,videoList.get(position).getLinkId(),1);
                }
            }
        });
        listenAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View itemView, int position) {
                if(listenList!=null&&listenList.size()>=position){
                    String source=listenList.get(position).getType();
                    String audioType=listenList.get(position).getType();
                    JumpUtils.goAudioDetail(mContext,listenList.get(position).getLinkId(),audioType,source);
                }
            }
        });
    }


    @OnClick({R.id.iv_back,R.id.btn_search,R.id.tv_more_book,R.id.tv_more_audio,R.id.tv_more_video})
    void onClick(View view){
        // Read and trimmed once for every branch, so the "more" links pass the trimmed text too,
        // even when it is empty or no search has run yet.
        String content=et_search.getText().toString().trim();
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                // Empty or whitespace-only input only shows a toast; no request goes out and the
                // sections keep their current results.
                if(TextUtils.isEmpty(content)){
                    ToastUtils.showLong("搜索内容不能为空！");
                    return;
                }
                // A new search clears the sections, so one that finds nothing this time is empty.
                bookAdapter.setData(bookList = null);
                videoAdapter.setData(videoList = null);
                listenAdapter.setData(listenList = null);
                // All three requests share the same text and paging arguments. Because
                // onSearchSuccess routes a reply by its items' type rather than by which call it
                // answers, the order in which replies are handled does not change where they land.
                mPresenter.indexSearch(content, ParamContent.EBOOK, 1, 10);
                mPresenter.indexSearch(content, ParamContent.ABOOK, 1, 10);
                mPresenter.indexSearch(content, ParamContent.VIDEO, 1, 10);
                break;
            case R.id.tv_more_book: {
                Bundle bundle=new Bundle();
                bundle.putString("searchContent",content);
                startActivity(SearchBookActivity.class,bundle);
                break;
            }
            case R.id.tv_more_audio: {
                Bundle bundle=new Bundle();
                bundle.putString("searchContent",content);
                startActivity(SearchAudioActivity.class,bundle);
                break;
            }
            case R.id.tv_more_video: {
                Bundle bundle=new Bundle();
                bundle.putString("searchContent",content);
                startActivity(SearchVideoActivity.class,bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_all;
    }

    /**
     * This overload is left empty, so SearchData2 replies change nothing on this screen.
     */
    @Override
    public void onSearchSuccess(SearchData2 data) {

    }

    @Override
    public void onSearchSuccess(SearchData data) {
        // Each section's result is told apart by the type of its items. The empty view shows while
        // no section has any.
        List<SearchBean> results = data == null ? null : data.getList();
        // A null reply or an empty list changes no section, yet the empty view is still recomputed
        // below. Any type other than EBOOK or VIDEO lands in the audio section. Example: after a
        // fresh search, a reply of 3 EBOOK items plus one empty reply give counts 3 + 0 + 0 = 3,
        // so the empty view is hidden.
        if (results != null && !results.isEmpty()) {
            if (ParamContent.EBOOK.equals(results.get(0).getType())) bookAdapter.setData(bookList = results);
            else if (ParamContent.VIDEO.equals(results.get(0).getType())) videoAdapter.setData(videoList = results);
            else listenAdapter.setData(listenList = results);
        }
        view_empty.setVisibility(bookAdapter.getItemCount() + videoAdapter.getItemCount()
                + listenAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Follow results have no effect on this screen.
     */
    @Override
    public void onActFollowSuccess(Object data) {

    }

}
