/*
 * Shows one vote entry, named by the "id" extra, and lets the user vote for it. initData asks
 * VotePresenter for the entry. onGetDetailsSuccess fills the name, player, vote count and button,
 * and records whether the user has voted. A successful vote re-fetches the entry so the count and
 * button refresh. Only the single-entry, vote and error callbacks act here.
 */
package com.book.chinaNuclearRead.activity;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.BaseActivity;
import com.book.chinaNuclearRead.bean.LiveData;
import com.book.chinaNuclearRead.bean.VoteBean;
import com.book.chinaNuclearRead.bean.WorksData;
import com.book.chinaNuclearRead.presenter.EssayPresenter;
import com.book.chinaNuclearRead.presenter.VotePresenter;

/**
 * One vote entry (work): name, author, votes and the vote button. Extra: "id" (entry id).
 */
public class VoteDetailsActivity extends BaseActivity<VotePresenter> implements EssayPresenter.EssayView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_top_title)
    TextView tv_top_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_vote)
    TextView tv_vote;

    private String id;
    /**
     * Set from the server's isVoted on each load. While it is false, a tap on the vote button
     * sends a vote, even before the first load arrives.
     */
    private boolean voted;

    @Override
    protected VotePresenter createPresenter() {
        return new VotePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_vote_details;
    }

    @Override
    protected void initData() {
        id = getIntent().getExtras().getString("id");
        tv_top_title.setText("作品详情");
        mPresenter.getVoteItem(id);
    }

    @OnClick({R.id.iv_back, R.id.tv_vote})
    void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (!voted) {
            mPresenter.saveVoteMember(id);
        }
    }

    @Override
    public void onGetDetailsSuccess(VoteBean bean) {
        if (bean == null) {
            return;
        }
        tv_title.setText(bean.getItemName());
        tv_author.setText(bean.getPlayerName());
        // The count is put into the txt_vote string resource and rendered as HTML, so markup in
        // the resource styles it.
        tv_num.setText(Html.fromHtml(getString(R.string.txt_vote, String.valueOf(bean.getVotes()))));
        voted = bean.isVoted();
        tv_vote.setText(voted ? "已投票" : "投票");
        // The text and background follow voted: 已投票 with btn_vote_normal after voting, 投票 with
        // btn_vote_press before.
        tv_vote.setBackgroundResource(voted ? R.mipmap.btn_vote_normal : R.mipmap.btn_vote_press);
    }

    @Override
    public void onGetError(String msg) {
        showToast(msg);
    }

    @Override
    public void onVoteSuccess(String msg) {
        showToast("投票成功");
        mPresenter.getVoteItem(id);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        showToast(msg);
    }

    @Override
    public void onGetLivePageSuccess(LiveData data) {
    }

    @Override
    public void onGetLiveError(String msg) {
    }

    @Override
    public void onVoteItemSuccess(WorksData data) {
    }

    @Override
    public void onVoteItemError(String msg) {
    }

    @Override
    public void onVoteRankSuccess(WorksData data) {
    }

    @Override
    public void onVoteRankError(String msg) {
    }
}
