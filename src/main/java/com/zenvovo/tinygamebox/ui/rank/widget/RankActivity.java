/*
 * Shows a leaderboard screen with four game tabs: the main game followed by sub games from the
 * config manager. onCreate binds views, attaches the presenter, fills the tab icons and names,
 * sets up the list, then selects tab 0, which starts the first fetch. Tapping a different tab
 * highlights it and asks the presenter for that game's list. The presenter answers through
 * fetchRankListSuccess, which fills the list and the user's own rank and score row. Closing or
 * pressing back goes through the presenter's backHome.
 */
package com.zenvovo.tinygamebox.ui.rank.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.milavia.app.baselib.base.BaseActivity;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.service.helper.MpBaseResponse;
import com.zenvovo.tinygamebox.ui.rank.adapter.RankRecyclerAdapter;
import com.zenvovo.tinygamebox.ui.rank.bean.RankRespons;
import com.zenvovo.tinygamebox.ui.rank.contract.RankContract;
import com.zenvovo.tinygamebox.ui.rank.presenter.RankPresenter;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.ResourceUtil;
import com.zenvovo.tinygamebox.utils.SPManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RankActivity extends BaseActivity<RankPresenter> implements RankContract.View {

    /**
     * Index j in these three lists is tab j. onCreate replaces the empty lists with fixed-size
     * four-element lists in tab order.
     */
    private List<CircleImageView> gameIcons = new ArrayList<>();
    private List<ImageView> topImg = new ArrayList<>();
    private List<TextView> tvNames = new ArrayList<>();

    @BindView(R.id.iv_rank_bg)
    ImageView ivRankBg;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    @BindView(R.id.iv_game1)
    CircleImageView ivGame1;
    @BindView(R.id.iv_game2)
    CircleImageView ivGame2;
    @BindView(R.id.iv_game3)
    CircleImageView ivGame3;
    @BindView(R.id.iv_game4)
    CircleImageView ivGame4;
    @BindView(R.id.tv_game1)
    TextView tvGame1;
    @BindView(R.id.tv_game2)
    TextView tvGame2;
    @BindView(R.id.tv_game3)
    TextView tvGame3;
    @BindView(R.id.tv_game4)
    TextView tvGame4;
    @BindView(R.id.iv_top1)
    ImageView ivTop1;
    @BindView(R.id.iv_top2)
    ImageView ivTop2;
    @BindView(R.id.iv_top3)
    ImageView ivTop3;
    @BindView(R.id.iv_top4)
    ImageView ivTop4;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_no1)
    ImageView ivNo1;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_rank)
    TextView tvRank;

    private RankRecyclerAdapter rankRecyclerAdapter;
    /**
     * After onCreate this is in tab order: index 0 is the main game config and the sub games
     * follow.
     */
    private List<GBGameConfig> subGames;

    /**
     * Index of the selected tab, 0 to 3, starting at the main game.
     */
    private int currentGame = 0;

    /**
     * Injects this activity through a component built on the app component, which sets mPresenter
     * for onCreate to attach.
     */
    @Override
    protected void daggerInit() {
        DaggerAppBaseComponent.builder()
                .appComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from ResourceUtil. ButterKnife.bind must follow setContentView so
        // the bound ids exist in the window.
        setContentView(ResourceUtil.getRankResource(this));
        ButterKnife.bind(this);
        // Attached before setGameRank below, because the fetch callback calls back into this view.
        mPresenter.attachView(this);

        gameIcons = Arrays.asList(ivGame1, ivGame2, ivGame3, ivGame4);
        topImg = Arrays.asList(ivTop1, ivTop2, ivTop3, ivTop4);
        tvNames = Arrays.asList(tvGame1, tvGame2, tvGame3, tvGame4);
        GBGameConfig mainGameConfig = GBConfigManager.getInstance().getMainGameConfig();

        subGames = GBConfigManager.getInstance().getSubGameList();
        // the main game takes the first slot, sub games follow
        subGames.add(0, mainGameConfig);
        // Reads exactly four entries, so the combined list needs the main game plus at least three
        // sub games.
        for (int i = 0; i < 4; i++) {
            Glide.with(this).load(subGames.get(i).getIconPath()).into(gameIcons.get(i));
            tvNames.get(i).setText(subGames.get(i).getGameName());
        }


        rankRecyclerAdapter = new RankRecyclerAdapter(this);
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rvRank.setAdapter(rankRecyclerAdapter);

        // Selecting tab 0 here styles the tabs and sends the first request; later requests happen
        // only on tab changes.
        setGameRank(currentGame);
        Glide.with(this).load(GBApi.getInstance().getUserInfo().getAvatarUrl()).placeholder(getResources().getDrawable(R.mipmap.rank_default_avatar)).into(ivAvatar);
        tvName.setText(GBApi.getInstance().getUserInfo().getNickName());
    }

    @OnClick({R.id.iv_close, R.id.iv_game1, R.id.iv_game2, R.id.iv_game3, R.id.iv_game4})
    public void onViewClicked(View view) {
        // A game tab refetches only when it differs from the current one. For example, while on
        // tab 2, tapping iv_game3 does nothing, and tapping iv_game1 sets currentGame to 0 and
        // fetches the main game.
        switch (view.getId()) {
            case R.id.iv_close:
                mPresenter.backHome(this);
                break;
            case R.id.iv_game1:
                if (currentGame != 0) {
                    currentGame = 0;
                    setGameRank(currentGame);
                }
                break;
            case R.id.iv_game2:
                if (currentGame != 1) {
                    currentGame = 1;
                    setGameRank(currentGame);
                }
                break;
            case R.id.iv_game3:
                if (currentGame != 2) {
                    currentGame = 2;
                    setGameRank(currentGame);
                }
                break;
            case R.id.iv_game4:
                if (currentGame != 3) {
                    currentGame = 3;
                    setGameRank(currentGame);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns tab i's border and name yellow and shows its top marker. Resets the other tabs to
     * white with hidden markers, sets the title to the game name plus a fixed suffix, and requests
     * that game's rank list.
     */
    private void setGameRank(int i) {
        for (int j = 0; j < 4; j++) {
            if (i == j) {
                gameIcons.get(j).setBorderColor(getResources().getColor(R.color.text_yellow));
                tvNames.get(j).setTextColor(getResources().getColor(R.color.text_yellow));
                topImg.get(j).setVisibility(View.VISIBLE);
                tvGameName.setText(subGames.get(j).getGameName() + "排行");
            } else {
                gameIcons.get(j).setBorderColor(getResources().getColor(R.color.white));
                tvNames.get(j).setTextColor(getResources().getColor(R.color.white));
                topImg.get(j).setVisibility(View.INVISIBLE);
            }
        }
        tvGameName.setText(subGames.get(i).getGameName() + "排行");

        // Each tab sends its own rank type string. Tab 0 reads the main game config from the same
        // getter onCreate used. Values outside 0 to 3 send no request.
        switch (i) {
            case 0:
                GBGameConfig mainGameConfig = GBConfigManager.getInstance().getMainGameConfig();
                mPresenter.fetchRankList(mainGameConfig.getGameId(), mainGameConfig.getMpId(), "xxfkcq");
                break;
            case 1:
                mPresenter.fetchRankList(subGames.get(1).getGameId(), subGames.get(1).getMpId(), "score");
                break;
            case 2:
                mPresenter.fetchRankList(subGames.get(2).getGameId(), subGames.get(2).getMpId(), "score");
                break;
            case 3:
                mPresenter.fetchRankList(subGames.get(3).getGameId(), subGames.get(3).getMpId(), "CloudStorage_BestScore");
                break;
            default:
                break;
        }

    }

    /**
     * Fills the list, then the user's own row from getOrder. Order 1 shows the first-place badge
     * instead of the rank text. Order 0 shows "99+" with the locally stored best score for gameId.
     * Any other order n shows n and the score of entry n-1. For example, order 3 displays "3" and
     * the dataValue of the third returned entry.
     */
    @Override
    public void fetchRankListSuccess(MpBaseResponse<List<RankRespons>> listMpBaseResponse, String gameId) {
        rankRecyclerAdapter.setAllData(listMpBaseResponse.getRank());
        if (listMpBaseResponse.getOrder() == 1) {
            ivNo1.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.INVISIBLE);
        } else {
            ivNo1.setVisibility(View.INVISIBLE);
            tvRank.setVisibility(View.VISIBLE);
        }
        if (listMpBaseResponse.getOrder() == 0) {
            tvRank.setText("99+");
            tvScore.setText("" + SPManager.getInstance().getGameMaxScore(gameId));
        } else {
            tvRank.setText(listMpBaseResponse.getOrder() + "");
            // Order is one-based, hence the minus one; the user's entry must lie within the
            // returned list.
            tvScore.setText(listMpBaseResponse.getRank().get(listMpBaseResponse.getOrder() - 1).getDataValue() + "");
        }
        GBLog.i("========get score==========" + SPManager.getInstance().getGameMaxScore(gameId));
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed, so the result is set before the activity finishes.
        mPresenter.backHome(this);
        super.onBackPressed();
    }
}
