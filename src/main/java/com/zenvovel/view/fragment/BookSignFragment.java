/*
 * Shows the current book's bookmarks as a paged list with a load-more footer and a total-count
 * header. onActivityCreated creates the presenter, then binds the reader helper, whose callback
 * calls refresh. refresh requests page 1 for FBReaderHelper.bookId, and the presenter answers
 * through onGetDataSuccess or showError, which append rows and switch between the list and the
 * empty image. The page counter is shared by these paths. It is raised before each load-more
 * request and lowered again when that request fails or returns nothing.
 */
package com.zenvovel.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appbase.reader.greendao.entuty.BookSign;
import com.appbase.reader.greendao.service.BookService;
import com.appbase.reader.network.mvp.BaseModel;
import com.appbase.reader.presenter.EbookTagPresenter;
import com.appbase.reader.presenter.bean.EbookTagData;
import com.zenvovel.common.FBReaderHelper;
import com.zenvovel.common.IRefresh;
import com.zenvovel.util.FragmentUtils;
import com.zenvovel.view.adapter.MySignAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.LinkedList;
import java.util.List;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.ui.android.R;

public class BookSignFragment extends Fragment implements IRefresh, EbookTagPresenter.EbookTagView {
    /**
     * Bookmarks loaded so far across all pages. It is handed to the adapter and changed here
     * before the adapter is notified.
     */
    private final List<BookSign> myThisBookBooknotes = new LinkedList<BookSign>();
    private ImageView empty;
    private RecyclerView listView;
    private SmartRefreshLayout ll_refresh;
    private MySignAdapter adapter;
    private FBReaderHelper fbReaderHelper;

    private TextView tv_mark_num;


    private float down_x;
    private float up_x;
    private float move_x;

    /**
     * One-based number of the most recently requested page.
     */
    private int page = 1;
    private boolean closeOnclick = false;
    private boolean isOpen = true;
    private EbookTagPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_booksigns, container, false);
        ll_refresh = view.findViewById(R.id.ll_refresh);
        // Pull-to-refresh is off. Reloading happens only through refresh(), and further pages come
        // through load-more.
        ll_refresh.setEnableRefresh(false);
        listView = view.findViewById(R.id.list_mark);
        empty = view.findViewById(R.id.empty);
        tv_mark_num = view.findViewById(R.id.tv_mark_num);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before bindToService so that the bind callback's refresh() already has a
        // presenter to call.
        presenter = new EbookTagPresenter(this);

        fbReaderHelper = new FBReaderHelper(getActivity());
        fbReaderHelper.bindToService(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MySignAdapter(myThisBookBooknotes);
        if (adapter != null) {
            // Deletes on the server through the presenter and from the local database, then drops
            // the row from the list straight away without waiting for onDeleteSuccess.
            adapter.setOnItemDelClickListener((bean, v) -> {
                presenter.deleteEbookTag(bean.getId());
                BookService.getInstance().deleteBookSignBookById(bean.getId());
                myThisBookBooknotes.remove(bean);
                adapter.notifyDataSetChanged();
            });
            adapter.setOnItemClickListener(((bean, v) -> {
                        gotopage(bean);
                    })
            );
        }
        ll_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 1 shown a load-more asks for page 2. If that fails,
                // showError sets the counter back to 1, so the next load-more asks for page 2
                // again.
                page = page + 1;
                presenter.getEbookTagPage(page, FBReaderHelper.bookId);
            }
        });
    }

    @Override
    public void refresh() {
        // Returns early if called before onActivityCreated has created the helper.
        if (fbReaderHelper == null) {
            return;
        }
        // Clearing the list and resetting the counter makes the new results replace the old rows
        // instead of being appended to them.
        myThisBookBooknotes.clear();
        page = 1;
        presenter.getEbookTagPage(page, FBReaderHelper.bookId);
    }

    private void gotopage(BookSign entity) {
        if (entity != null) {
            Log.e("ss", "gotopage3333===========" + Integer.parseInt(entity.getPagenum()));
            FBReaderApp fbReaderApp = (FBReaderApp) FBReaderApp.Instance();
            // The bookmark's page number is stored as a string and parsed here, then the reader's
            // text view jumps to that page. The position is stored, and the parent fragment
            // holding this list is hidden.
            fbReaderApp.getTextView().gotoPage(Integer.parseInt(entity.getPagenum()));
            fbReaderApp.showBookTextView();
            fbReaderApp.storePosition();
            FragmentUtils.hide(getParentFragment());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Stops the load-more indicator whatever the outcome.
        ll_refresh.finishLoadMore();
        // A failed first page shows the empty image. A failed later page only undoes the counter
        // increment.
        if (page == 1) {
            ll_refresh.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        } else {
            page = page - 1;
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void onGetDataSuccess(EbookTagData result) {
        ll_refresh.finishLoadMore();
        // A null result or an empty first page hides the list and shows the empty image.
        if (result != null && result.getList().size() > 0) {
            List<BookSign> data = result.getList();
            myThisBookBooknotes.addAll(data);
            // The header shows the server's total count, not the number of rows loaded so far.
            tv_mark_num.setText("我的书签(" + result.getTotalCount() + ")");
            // The adapter is attached on the first non-empty page. After that, later pages only
            // notify it.
            if (listView.getAdapter() != adapter) {
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            ll_refresh.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // Load-more stays enabled only while the server reports another page.
            if (result.isHasNextPage()) {
                ll_refresh.setEnableLoadMore(true);
            } else {
                ll_refresh.setEnableLoadMore(false);

            }
        } else if (page > 1) {
            page = page - 1;
            ll_refresh.setEnableLoadMore(false);
        } else {
            ll_refresh.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }
}
