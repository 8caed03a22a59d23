/*
 * Shows a book's table of contents as a tree in a ListView. setEbookCatalogue parses a JSON string
 * into a Node with Gson. If the top-level list is non-empty, it starts an UpdateAsyncTask with the
 * ListView, the adapter field and that list. The ListView comes from onViewCreated, which must
 * have run first.
 */
package com.book.chinaNuclearRead.view.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ListView;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.adapter.TreeListViewAdapter;
import com.book.chinaNuclearRead.bean.Node;
import com.book.chinaNuclearRead.utils.UpdateAsyncTask;
import com.book.chinaNuclearRead.view.BasePopupWindow;
import com.book.chinaNuclearRead.view.PopupAnimUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class CataloguePopup extends BasePopupWindow implements View.OnClickListener {

    private ListView lv_catalogue;
    private TreeListViewAdapter mAdapter;
    private Context context;
    private String ebookCatalogue;

    public CataloguePopup(Context context) {
        super(context);
        this.context = context;
    }

    public void setEbookCatalogue(String ebookCatalogue) {
        this.ebookCatalogue = ebookCatalogue;
        // A null string leaves the list untouched. Malformed JSON makes Gson throw, and nothing
        // here catches it.
        if (ebookCatalogue != null) {
            Node book = new Gson().fromJson(ebookCatalogue, new TypeToken<Node>() {
            }.getType());
            // When the top-level list is missing or empty, no task runs and the earlier contents
            // stay.
            if (book!=null && book.getOneList() != null && book.getOneList().size() > 0) {
                // Each call starts a new task instance because an AsyncTask can be executed only
                // once.
                new UpdateAsyncTask(mContext, lv_catalogue, mAdapter, book.getOneList()).execute();
            }
        }
    }


    @Override
    protected void onViewCreated() {
        lv_catalogue = (ListView) findViewById(R.id.lv_catalogue);
    }

    /**
     * 获取进入动画  
     */
    @Override
    protected Animation getEnterAnimation() {
        return PopupAnimUtil.getDefTranslateEnterAnim();
    }


    /**
     * 获取退出动画
     */
    @Override
    protected Animation getExitAnimation() {
        return PopupAnimUtil.getDefTranslateExitAnim();
    }


    /**
     * 获取PopupWindow的布局ID
     */
    @Override
    protected int getContentView() {
        return R.layout.lay_catalogue;
    }

}
