/*
 * Runs the activity screens against a stub server seeded from DATA, signing in its one user before
 * each test and stopping the server after, so every test starts from the same counts and answers.
 * Tests drive real views through Robolectric, read the intent each click starts with next, and
 * wait on asynchronous loads with Backend.idleUntil before asserting. Several tests build the next
 * screen from that intent, so clicks and next calls must stay paired. The quiz and questionnaire
 * tests share answer, which picks one right and one wrong option.
 */
package com.book.chinaNuclearRead.activity;

import static com.book.chinaNuclearRead.Backend.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.book.chinaNuclearRead.Backend;
import com.book.chinaNuclearRead.HostTestRunner;
import com.book.chinaNuclearRead.R;
import com.book.chinaNuclearRead.base.Contents;
import com.book.chinaNuclearRead.community.EssayDetailsActivity;
import com.book.chinaNuclearRead.community.SearchActivityActivity;
import com.book.chinaNuclearRead.community.SurveyDetailsActivity;
import com.book.chinaNuclearRead.community.SurveyResultActivity;
import com.book.chinaNuclearRead.live.fragment.ActivityFragment;
import com.book.chinaNuclearRead.main.NewMainActivity;
import com.book.chinaNuclearRead.mine.MyLookActivity;
import com.book.chinaNuclearRead.mine.fragment.SearchActivityFragment;
import com.book.chinaNuclearRead.utils.JumpUtils;
import com.book.chinaNuclearRead.view.FastFragmentTabHost;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.StringReader;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Activities: their lists, opening one by its type, voting, answering a quiz or questionnaire, the answer sheet, good news. */
@RunWith(HostTestRunner.class)
public class ActivitiesTest {
    /**
     * Seed for the stub server: five activities of different types plus seven lives make twelve in
     * all, eleven articles under the talk activity g1, three viewed entries for the user, two vote
     * items with 3 and 5 votes, and two quiz questions under s1 worth 50 each.
     */
    private static final String DATA;

    static {
        StringBuilder lives = new StringBuilder(), articles = new StringBuilder();
        // Each live entry starts with a comma because it is appended after the talk activity
        // inside the same array.
        for (int i = 1; i <= 7; i++) lives.append(",{\"id\":\"l").append(i).append("\",\"type\":\"live\",\"activityName\":\"直播\"}");
        // Articles get a comma only from the second on, since they open their own array; ids run
        // g1a1 to g1a11 and each name carries the same number.
        for (int i = 1; i <= 11; i++) articles.append(i > 1 ? "," : "").append("{\"id\":\"g1a").append(i)
                .append("\",\"activityId\":\"g1\",\"articleName\":\"喜讯").append(i).append("\",\"author\":\"李\",\"content\":\"<p>好</p>\"}");
        DATA = "{\"users\":[{\"id\":\"u1\",\"mobile\":\"138\",\"password\":\"pw\",\"name\":\"我\"}],"
                + "\"activities\":[{\"id\":\"t1\",\"type\":\"topic\",\"activityName\":\"征文\"},{\"id\":\"v1\",\"type\":\"vote\",\"activityName\":\"投票\"},"
                + "{\"id\":\"s1\",\"type\":\"survey\",\"activityName\":\"核电知识答题\",\"themeContent\":\"<p>说明</p>\"},"
                + "{\"id\":\"n1\",\"type\":\"questionnaire\",\"activityName\":\"满意度问卷\"},"
                + "{\"id\":\"g1\",\"type\":\"talk\",\"activityName\":\"喜报\"}" + lives + "],\"articles\":[" + articles + "],"
                + "\"history\":[{\"userId\":\"u1\",\"sourceId\":\"t1\",\"sourceType\":\"activity\",\"dateTime\":\"2024-09-03 10:00:00\"},"
                + "{\"userId\":\"u1\",\"sourceId\":\"v1\",\"sourceType\":\"activity\",\"dateTime\":\"2024-09-02 10:00:00\"},"
                + "{\"userId\":\"u1\",\"sourceId\":\"s1\",\"sourceType\":\"activity\",\"dateTime\":\"2024-09-01 10:00:00\"}],"
                + "\"voteItems\":[{\"id\":\"w1\",\"activityId\":\"v1\",\"itemName\":\"原子的一生\",\"votes\":3},"
                + "{\"id\":\"w2\",\"activityId\":\"v1\",\"itemName\":\"看不见的光\",\"votes\":5}],"
                + "\"surveyQuestions\":[{\"id\":\"q1\",\"surveyId\":\"s1\",\"title\":\"辐射单位\",\"score\":50,\"options\":[{\"id\":\"q1a\","
                + "\"content\":\"希沃特\",\"correct\":true},{\"id\":\"q1b\",\"content\":\"安培\"}]},{\"id\":\"q2\",\"surveyId\":\"s1\","
                + "\"title\":\"燃料\",\"score\":50,\"options\":[{\"id\":\"q2a\",\"content\":\"铀\",\"correct\":true},{\"id\":\"q2b\",\"content\":\"煤\"}]}]}";
    }

    /**
     * Replaced in emptyLaterPageKeepsTheRows by a server on the same port, so it is not final and
     * stop closes whichever one is current.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        // A fresh server per test resets vote counts and answers, so voteIsCountedAndRanked can
        // expect 3 to become 4.
        server = Backend.start(DATA);
        // Signs in with the seeded user's mobile and password, so the history rows for u1 and
        // every vote or answer belong to that account.
        Backend.signIn(server, "138", "pw");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds and fully sets up an activity with id and type extras; a null argument stores a null
     * extra, so getStringExtra returns null for it.
     */
    private static <T extends Activity> T open(Class<T> type, String id, String kind) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("id", id).putExtra("type", kind)).setup().get();
    }

    /**
     * Throws a cast or null error if the id is absent or not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Removes and returns the oldest intent started from the application, or null if none, so each
     * click that starts a screen must be consumed before the next one is read.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // J84: a viewed activity opens the screen of its type (essay, vote, quiz).
    @Test
    public void historyRowOpensTheScreenOfItsType() throws Exception {
        // MyLookActivity hosts several fragments; only SearchActivityFragment's list is under test
        // here.
        FragmentActivity look = Robolectric.buildActivity(MyLookActivity.class).setup().get();
        RecyclerView list = null;
        for (Fragment f : look.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchActivityFragment) {
                list = f.getView().findViewById(R.id.lv_content);
            }
        }
        // Copied into an effectively final local so the lambda below can capture it.
        RecyclerView rows = list;
        // Three rows, one per seeded history entry, in the order t1, v1, s1 that the clicks below
        // rely on.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        // Topic t1 opens the essay screen with its own id.
        row(rows, 0).performClick();
        Intent essay = next();
        assertEquals(EssayDetailsActivity.class.getName(), essay.getComponent().getClassName());
        assertEquals("t1", essay.getStringExtra("id"));
        row(rows, 1).performClick();
        assertEquals(VoteActivity.class.getName(), next().getComponent().getClassName());
        // Survey s1 opens SurveyDetailsActivity with type survey, the same screen questionnaires
        // use with another type.
        row(rows, 2).performClick();
        Intent quiz = next();
        assertEquals(SurveyDetailsActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("survey", quiz.getStringExtra("type"));
    }

    // J84 from Tab活动 › 其他活动: a vote opens the vote screen, a questionnaire the survey screen as one.
    @Test
    public void otherActivitiesTabOpensVoteAndQuestionnaire() throws Exception {
        // False marks privacy consent as given; its default, true, means consent is still pending.
        SPUtils.getInstance().put(Contents.ISSHOWPRI, false);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((FastFragmentTabHost) main.findViewById(R.id.tab_host)).getTabWidget().getChildAt(2).performClick();
        // Runs the work the tab click posted so the activity tab's fragment exists and has a view
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("活动");
        ((TabLayout) tab.getView().findViewById(R.id.ll_tab)).getTabAt(1).select();
        RecyclerView rows = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof ActivityFragment) {
                rows = f.getView().findViewById(R.id.lv_content);
            }
        }
        RecyclerView list = rows;
        // Ten is one page of the twelve seeded activities; the clicks expect a vote at row 1 and a
        // questionnaire at row 3.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        row(list, 1).performClick();
        // Building the vote screen from the intent checks it loads both items of v1, the only
        // vote, before the list is clicked again.
        Activity vote = Robolectric.buildActivity(VoteActivity.class, next()).setup().get();
        RecyclerView works = vote.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> works.getAdapter().getItemCount() == 2);
        row(list, 3).performClick();
        Intent questionnaire = next();
        assertEquals(SurveyDetailsActivity.class.getName(), questionnaire.getComponent().getClassName());
        assertEquals("questionnaire", questionnaire.getStringExtra("type"));
    }

    // JumpUtils' questionnaire jump opens the declared questionnaire screen with its questions.
    @Test
    public void questionnaireJumpOpensItsScreen() throws Exception {
        // The questionnaire jump needs a context, which a set-up MyLookActivity provides; s1 is
        // used because only s1 has questions in the data.
        JumpUtils.goQuestionnaireDetail(Robolectric.buildActivity(MyLookActivity.class).setup().get(), "s1");
        Activity a = Robolectric.buildActivity(QuestionnaireActivity.class, next()).setup().get();
        // Submitting finishes the questionnaire screen with a success toast instead of showing a
        // score.
        answer(a);
        Backend.idleUntil(a::isFinishing);
        assertEquals("提交成功", Backend.toast());
    }

    // J88: a vote counts on the server, marks the entry as voted and reorders the ranking.
    @Test
    public void voteIsCountedAndRanked() throws Exception {
        // w1 starts at 3 votes and w2 at 5; voting for row 0 takes w1 to 4.
        Activity a = open(VoteActivity.class, "v1", null);
        RecyclerView works = a.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> works.getAdapter().getItemCount() == 2);
        row(works, 0).findViewById(R.id.tv_vote).performClick();
        // The button text turns to 已投票 only after the server answers, so this wait also covers the
        // request.
        Backend.idleUntil(() -> text(row(works, 0), R.id.tv_vote).equals("已投票"));
        assertEquals("4票", text(row(works, 0), R.id.tv_num));
        assertEquals("投票成功", Backend.toast());
        // Reads w1 straight from the server to prove the count was stored, not just shown.
        assertEquals(4, Backend.post(server, "vote/getVoteItem", "{\"id\":\"w1\"}").getAsJsonObject("data").get("votes").getAsInt());
        a.findViewById(R.id.tv_rank).performClick();
        RecyclerView rank = a.findViewById(R.id.lv_rank);
        // Ranked by votes, w2 with 5 comes first and w1 with 4 second.
        Backend.idleUntil(() -> rank.getAdapter().getItemCount() == 2);
        assertEquals("看不见的光", text(row(rank, 0), R.id.tv_name));
        assertEquals("4票", text(row(rank, 1), R.id.tv_num));
    }

    /**
     * Picks q1's correct first option and q2's wrong second option, then submits, so a scored quiz
     * gets 50 of the 100 points and the sheet shows one right and one wrong answer.
     */
    private static void answer(Activity a) throws Exception {
        ViewGroup questions = a.findViewById(R.id.ll_questions);
        // The two questions render as four children; children 1 and 3 are cast to groups and their
        // options clicked, so the layout must keep that shape.
        Backend.idleUntil(() -> questions.getChildCount() == 4);
        ((ViewGroup) questions.getChildAt(1)).getChildAt(0).performClick();
        ((ViewGroup) questions.getChildAt(3)).getChildAt(1).performClick();
        a.findViewById(R.id.btn_submit).performClick();
    }

    // J90: a quiz is scored by the server and the score and ranking are shown.
    @Test
    public void quizAnswersAreScored() throws Exception {
        // Type survey makes the screen score the answers and show the result panel instead of
        // closing.
        Activity a = open(SurveyDetailsActivity.class, "s1", "survey");
        answer(a);
        Backend.idleUntil(() -> a.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("核电知识答题", text(a.getWindow().getDecorView(), R.id.tv_title));
        // The 50 points come from q1 alone, since the answer to q2 is wrong.
        assertEquals("得分：50分", text(a.getWindow().getDecorView(), R.id.tv_score));
        RecyclerView rank = a.findViewById(R.id.lv_rank);
        // The ranking has one entry because only the signed-in user has answered on this fresh
        // server.
        Backend.idleUntil(() -> rank.getAdapter().getItemCount() == 1);
        assertEquals("50分", text(row(rank, 0), R.id.tv_num));
    }

    // J90: a questionnaire closes once it is sent.
    @Test
    public void questionnaireClosesWhenSent() throws Exception {
        // Same questions as the quiz, but the questionnaire type submits without scoring and
        // closes the screen.
        Activity a = open(SurveyDetailsActivity.class, "s1", "questionnaire");
        answer(a);
        Backend.idleUntil(a::isFinishing);
        assertEquals("提交成功", Backend.toast());
    }

    // J91: the answer sheet is refused before answering, then marks each answer right or wrong.
    @Test
    public void answerSheetMarksEachAnswer() throws Exception {
        Activity quiz = open(SurveyDetailsActivity.class, "s1", "survey");
        // Opening the sheet before answering still starts the result screen, which must show its
        // empty view and a 尚未作答 toast.
        quiz.findViewById(R.id.tv_sheet).performClick();
        Activity none = Robolectric.buildActivity(SurveyResultActivity.class, next()).setup().get();
        Backend.idleUntil(() -> none.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("尚未作答", Backend.toast());
        // The same quiz screen is answered afterwards, and the sheet is opened again only once the
        // result panel shows that the server scored it.
        answer(quiz);
        Backend.idleUntil(() -> quiz.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        quiz.findViewById(R.id.tv_sheet).performClick();
        Activity sheet = Robolectric.buildActivity(SurveyResultActivity.class, next()).setup().get();
        RecyclerView cells = sheet.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> cells.getAdapter().getItemCount() == 2);
        assertEquals("得分：50分", text(sheet.getWindow().getDecorView(), R.id.tv_tip));
        // The two cells must use different backgrounds: the first for the right answer, the second
        // for the wrong one.
        assertEquals(R.drawable.logo_three_yuan, shadowOf(row(cells, 0).findViewById(R.id.tv_num).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.logo_one_yuan, shadowOf(row(cells, 1).findViewById(R.id.tv_num).getBackground()).getCreatedFromResId());
    }

    /**
     * autoLoadMore starts only from an idle refresh layout and returns whether it did, so virtual
     * time is advanced first to let earlier animations settle and again afterwards to run the
     * load.
     */
    private static void loadMore(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((SmartRefreshLayout) a.findViewById(R.id.ll_refresh)).autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // J85: all activities come ten a page; a row opens the screen of its type (an essay, a live).
    @Test
    public void allActivitiesPageAndOpen() throws Exception {
        Activity a = Robolectric.buildActivity(AllActivityListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        // The first page holds ten of the twelve activities; one load more adds the remaining two.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        loadMore(a);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // Row 0 is topic t1, which opens the essay screen.
        row(list, 0).performClick();
        assertEquals(EssayDetailsActivity.class.getName(), next().getComponent().getClassName());
        // Row 11, the last, is live l7 and must open LiveActivity with that id.
        row(list, 11).performClick();
        Intent live = next();
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("l7", live.getStringExtra("id"));
    }

    // J85: a later page that comes back empty keeps the rows shown and ends loading more.
    @Test
    public void emptyLaterPageKeepsTheRows() throws Exception {
        Activity a = Robolectric.buildActivity(AllActivityListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.lv_content);
        SmartRefreshLayout refresh = a.findViewById(R.id.ll_refresh);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        // The stub restarts on the same port with empty data, so the app still reaches it but the
        // next page has no rows.
        int port = server.port();
        server.stop();
        server = StubServer.start(port, new StringReader("{}"));
        loadMore(a);
        // Advances virtual time on each poll so the load-more animation can finish, until
        // Backend.quiet holds and the layout is idle again.
        Backend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Backend.quiet() && refresh.getState() == RefreshState.None;
        });
        // Two more virtual seconds let any delayed finish or empty-state switch run before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
        // A refused autoLoadMore shows that loading more was ended rather than left open.
        assertFalse(refresh.autoLoadMore());
    }

    // J86: the list of one type is titled by it and holds only its activities; its search keeps the type.
    @Test
    public void activitiesOfOneType() throws Exception {
        // The full name picks the community screen over the same-named one in this package; only
        // v1 has type vote, so the list holds one row.
        Activity a = open(com.book.chinaNuclearRead.community.ActivityListActivity.class, null, "vote");
        RecyclerView list = a.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("投票", text(a.getWindow().getDecorView(), R.id.tv_top_title));
        row(list, 0).performClick();
        assertEquals("v1", next().getStringExtra("id"));
        // The right-hand icon opens search and must pass the same type on.
        a.findViewById(R.id.iv_right).performClick();
        Intent search = next();
        assertEquals(SearchActivityActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("vote", search.getStringExtra("type"));
    }

    // J87: the topic list's tabs hold the topics, the votes and the questionnaires, also once recreated.
    @Test
    public void topicListTabsByType() throws Exception {
        // The controller is kept so the activity can be recreated below.
        ActivityController<ActivityListActivity> c = Robolectric.buildActivity(ActivityListActivity.class).setup();
        Activity a = c.get();
        ViewPager pager = a.findViewById(R.id.vp_content);
        String[] names = {"征文", "投票", "满意度问卷"};
        // After each tab is selected, its page is taken from the pager adapter and must list
        // exactly its one seeded activity.
        for (int i = 0; i < 3; i++) {
            ((TabLayout) a.findViewById(R.id.ll_tab)).getTabAt(i).select();
            RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.lv_content);
            Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
            assertEquals(names[i], text(row(list, 0), R.id.tv_title));
        }
        c.recreate();
        // After recreation the restored page is found by the tag FragmentPagerAdapter gives each
        // page, android:switcher: plus pager id and position; position 1 is the vote tab.
        RecyclerView votes = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":1")
                .getView().findViewById(R.id.lv_content);
        // Waiting for quiet before asserting exactly one row catches a restored page that loads
        // its rows twice.
        Backend.idleUntil(() -> Backend.quiet() && votes.getAdapter().getItemCount() > 0);
        assertEquals(1, votes.getAdapter().getItemCount());
        assertEquals("投票", text(row(votes, 0), R.id.tv_title));
    }

    // J92: a good-news theme shows its name and count and pages its articles; an article opens with its text.
    @Test
    public void goodNewsThemeAndArticles() throws Exception {
        // g1 is the talk activity with eleven articles; the wait covers both the first page and
        // the count text.
        Activity a = open(TalkDetailsActivity.class, "g1", null);
        RecyclerView list = a.findViewById(R.id.lv_content);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10 && text(a.getWindow().getDecorView(), R.id.tv_tip).length() > 0);
        assertEquals("喜报", text(a.getWindow().getDecorView(), R.id.tv_top_title));
        // The count covers all eleven articles, not just the ten on the first page.
        assertEquals("共11篇", text(a.getWindow().getDecorView(), R.id.tv_tip));
        loadMore(a);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 11);
        // Row 10 is the eleventh article, brought by the second page, so its screen must show
        // 喜讯11.
        row(list, 10).performClick();
        Activity article = Robolectric.buildActivity(TalkArticleActivity.class, next()).setup().get();
        Backend.idleUntil(() -> text(article.getWindow().getDecorView(), R.id.tv_title).equals("喜讯11"));
    }

    // J92 checked: an unknown theme shows the empty list; an unknown article says it is not there.
    @Test
    public void unknownGoodNewsIds() throws Exception {
        // x matches no activity or article in the data.
        Activity a = open(TalkDetailsActivity.class, "x", null);
        Backend.idleUntil(() -> a.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        open(TalkArticleActivity.class, "x", null);
        Backend.idleUntil(() -> "资源不存在".equals(Backend.toast()));
    }
}
