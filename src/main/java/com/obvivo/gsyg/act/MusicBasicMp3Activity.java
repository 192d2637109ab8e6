/*
 * Runs a multiple-choice quiz from a serialized ExamplesBean passed in the intent: each question
 * shows its text and four options. Tapping an option records it, shows right or wrong icons for
 * the chosen and correct options, and reveals the explanation. State is kept in answeredFlags and
 * selectedAnswers by question position, and in answeredById by exercise id; once answeredById
 * covers every question, a submit button appears that sends the map to submitAnswerLog. Previous
 * and next buttons move currentIndex and redraw through showQuestion. If the first question
 * already carries a result id, the whole set opens as answered and no option can be tapped.
 */
package com.obvivo.gsyg.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvivo.gsyg.R;
import com.obvivo.gsyg.api.UserApi;
import com.obvivo.gsyg.application.MyApplication;
import com.obvivo.gsyg.base.BaseTitleActivity;
import com.obvivo.gsyg.bean.AnswerQuestionOkBean;
import com.obvivo.gsyg.bean.ExamplesBean;
import com.obvivo.gsyg.util.AppConstants;
import com.obvivo.gsyg.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicBasicMp3Activity extends BaseTitleActivity implements View.OnClickListener {
    private TextView nextButton, prevButton;
    /* 题目数量 */
    private int questionCount = 0;
    private TextView contentView;
    private ImageView answer1Icon, answer2Icon, answer3Icon, answer4Icon;
    private TextView answer1Label, answer2Label, answer3Label, answer4Label, detailView, emptyInfo;
    private TextView questionTitleView;
    // 当前的提问位置索引
    private int currentIndex = 0;
    private RelativeLayout answer1Layout, answer2Layout, answer3Layout, answer4Layout;
    private LinearLayout rootView;
    /**
     * Mirrors answeredFlags for the current question; while it is true, option taps are ignored.
     */
    private boolean answered = false;
    private ExamplesBean examples;
    private List<ExamplesBean.DataEntity> questions;
    ExamplesBean.DataEntity currentQuestion;
    /**
     * Maps exercise id to chosen option id, filled only by selectAnswer and sent as is on submit;
     * it is keyed by id, so questions sharing an exercise id count once toward questionCount.
     */
    Map<Integer, Integer> answeredById = new HashMap<Integer, Integer>();
    TextView submitButton;
    // 检查每个题目对应的提交状态.
    List<Boolean> answeredFlags = new ArrayList<Boolean>();
    // 每个问题下的答案结果值,如果用户还没有选中任何答案，那么值是0
    private List<Integer> selectedAnswers = new ArrayList<Integer>();

    private void showQuestion(int index) {
        // The bounds check uses index while the body reads currentIndex; every caller here passes
        // currentIndex, so both are the same.
        if (index >= questionCount || index < 0) {
            return;
        }
        // 根据题目位置找到某道题目的所有答案的结果。
        // 如果用户已经选择了，那么将按钮图标都显示而且被屏蔽.
        answered = answeredFlags.get(currentIndex);

        currentQuestion = questions.get(currentIndex);

        contentView.setText(currentQuestion.getExercise().getContent());

        // Each question needs at least four options: get(0) to get(3) throw
        // IndexOutOfBoundsException for fewer, and options past the fourth are not shown.
        answer1Label.setText(currentQuestion.getOptionList().get(0).getName());
        answer2Label.setText(currentQuestion.getOptionList().get(1).getName());
        answer3Label.setText(currentQuestion.getOptionList().get(2).getName());
        answer4Label.setText(currentQuestion.getOptionList().get(3).getName());

        detailView.setText(currentQuestion.getExercise().getDetail());

        // Each icon's tag holds its option id; the tags must be set before highlightResult and
        // revealAnswer, which compare them with answer ids.
        answer1Icon.setTag(currentQuestion.getOptionList().get(0).getId());
        answer2Icon.setTag(currentQuestion.getOptionList().get(1).getId());
        answer3Icon.setTag(currentQuestion.getOptionList().get(2).getId());
        answer4Icon.setTag(currentQuestion.getOptionList().get(3).getId());

        highlightResult(currentQuestion.getExercise().getAnswer());

        // All icons and the explanation start hidden; for an unanswered question they stay hidden
        // until an option is tapped.
        answer1Icon.setVisibility(View.GONE);
        answer2Icon.setVisibility(View.GONE);
        answer3Icon.setVisibility(View.GONE);
        answer4Icon.setVisibility(View.GONE);
        detailView.setVisibility(View.GONE);
        if (answered) {
            // Restores the earlier choice, so returning to an answered question shows the same
            // icons as when it was answered.
            revealAnswer(selectedAnswers.get(currentIndex), currentQuestion.getExercise().getAnswer());
        }
    }

    private void selectAnswer(int answer, int correctAnswer) {
        // 记录当前题目id与提交的结果值映射.
        // 本地也要保存用户选中的结果值.
        selectedAnswers.set(currentIndex, answer);

        revealAnswer(answer, correctAnswer);

        // put replaces an existing key, so the map grows by one only for each new exercise id;
        // with 3 questions, the submit button appears on the third distinct answer.
        answeredById.put(currentQuestion.getExercise().getId(), answer);
        if (answeredById.size() == questionCount) {// 当全部做完后，给出提交按钮
            submitButton.setVisibility(View.VISIBLE);
        }

        // Flagging the question as answered blocks further taps on it and makes showQuestion
        // restore this choice later.
        answeredFlags.set(currentIndex, true);
        answered = true;
    }

    /**
     * Only sets the right or wrong image on each icon and leaves visibility to showQuestion and
     * revealAnswer. Example: option ids 11 to 14 with correct answer 12 give icon 2 the right
     * image and the others the wrong image.
     */
    private void highlightResult(int correctAnswer) {
        // 保持所有正确按钮的 结果按钮图标.
        answer1Icon.setImageResource(correctAnswer == (Integer) (answer1Icon.getTag()) ? R.drawable.right
                : R.drawable.wrong);
        answer2Icon.setImageResource(correctAnswer == (Integer) (answer2Icon.getTag()) ? R.drawable.right
                : R.drawable.wrong);
        answer3Icon.setImageResource(correctAnswer == (Integer) (answer3Icon.getTag()) ? R.drawable.right
                : R.drawable.wrong);

        answer4Icon.setImageResource(correctAnswer == (Integer) (answer4Icon.getTag()) ? R.drawable.right
                : R.drawable.wrong);

    }

    /**
     * Shows an icon only if its option is the correct one or the chosen one. Example: ids 11 to
     * 14, correct 12, chosen 14: icons 2 (right image) and 4 (wrong image) show, and 1 and 3 stay
     * hidden; if 12 is chosen, only icon 2 shows.
     */
    private void revealAnswer(int answer, int correctAnswer) {
        detailView.setVisibility(View.VISIBLE);

        answer1Icon.setVisibility((Integer) (answer1Icon.getTag()) == correctAnswer
                || (Integer) (answer1Icon.getTag()) == answer ? View.VISIBLE : View.GONE);

        answer2Icon.setVisibility((Integer) (answer2Icon.getTag()) == correctAnswer
                || (Integer) (answer2Icon.getTag()) == answer ? View.VISIBLE : View.GONE);

        answer3Icon.setVisibility((Integer) (answer3Icon.getTag()) == correctAnswer
                || (Integer) (answer3Icon.getTag()) == answer ? View.VISIBLE : View.GONE);

        // 最后一个如果是正确答案，那么就显示，或者是用户选中答案而且就是这个答案，那么显示。
        answer4Icon.setVisibility((Integer) (answer4Icon.getTag()) == correctAnswer
                || (Integer) (answer4Icon.getTag()) == answer ? View.VISIBLE : View.GONE);

    }

    private void bindViews() {
        questionTitleView = (TextView) findViewById(R.id.tv_question_title);
        contentView = (TextView) findViewById(R.id.tv_question_content);
        emptyInfo = (TextView) findViewById(R.id.tv_empty_info);
        rootView = (LinearLayout) findViewById(R.id.ll_root_view);

        answer1Label = (TextView) findViewById(R.id.tv_answer1);
        answer2Label = (TextView) findViewById(R.id.tv_answer2);
        answer3Label = (TextView) findViewById(R.id.tv_answer3);
        answer4Label = (TextView) findViewById(R.id.tv_answer4);

        detailView = (TextView) findViewById(R.id.tv_detail);

        answer1Icon = (ImageView) findViewById(R.id.iv_answer1);
        answer2Icon = (ImageView) findViewById(R.id.iv_answer2);
        answer3Icon = (ImageView) findViewById(R.id.iv_answer3);
        answer4Icon = (ImageView) findViewById(R.id.iv_answer4);

        answer1Layout = (RelativeLayout) findViewById(R.id.rl_answer1);
        answer2Layout = (RelativeLayout) findViewById(R.id.rl_answer2);
        answer3Layout = (RelativeLayout) findViewById(R.id.rl_answer3);
        answer4Layout = (RelativeLayout) findViewById(R.id.rl_answer4);

        prevButton = (TextView) findViewById(R.id.tv_up);
        nextButton = (TextView) findViewById(R.id.tv_next);
        submitButton = (TextView) findViewById(R.id.tv_answer_ok);

        submitButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        answer1Layout.setOnClickListener(this);
        answer2Layout.setOnClickListener(this);
        answer3Layout.setOnClickListener(this);
        answer4Layout.setOnClickListener(this);
    }

    /**
     * Hides the whole quiz layout and shows the empty message plus a toast; onCreate then returns
     * without filling any lists, so questionCount stays 0.
     */
    private void showEmptyState() {
        emptyInfo.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.GONE);

        ToastUtils.showCustomToast(context, "没有相关数据!");
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_answer1:
                // Taps are ignored once the current question is answered, so the first choice is
                // final.
                if (!answered) {
                    // 保存当前位置的当前题目结果值
                    selectAnswer(((Integer) answer1Icon.getTag()).intValue(), currentQuestion.getExercise().getAnswer());
                    answer1Icon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_answer2:
                if (!answered) {
                    selectAnswer(((Integer) answer2Icon.getTag()).intValue(), currentQuestion.getExercise().getAnswer());
                    answer2Icon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_answer3:
                if (!answered) {
                    selectAnswer(((Integer) answer3Icon.getTag()).intValue(), currentQuestion.getExercise().getAnswer());
                    answer3Icon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_answer4:
                if (!answered) {
                    selectAnswer(((Integer) answer4Icon.getTag()).intValue(), currentQuestion.getExercise().getAnswer());
                    answer4Icon.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_up:
                // Bounds are checked here rather than left to showQuestion, so the user gets a
                // toast at the first or last question.
                if (currentIndex == 0) {
                    ToastUtils.showCustomToast(context, "已经是第一页了！");
                } else {
                    currentIndex--;
                    showQuestion(currentIndex);
                }
                break;
            case R.id.tv_next:
                if (currentIndex == questionCount - 1) {
                    ToastUtils.showCustomToast(context, "已经是最后一页了！");
                } else {
                    currentIndex++;
                    showQuestion(currentIndex);
                }
                break;
            case R.id.tv_answer_ok:// 提交做过的答案
                // Sends only the answers made in this session, as held in answeredById; the
                // response goes to MusicBasicMp3Callback.
                UserApi.getInstance().submitAnswerLog(answeredById, context, new MusicBasicMp3Callback(this),
                        AnswerQuestionOkBean.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_music_basic);
        MyApplication.getInstance().addActivity(this);
        initTitleBar("乐理知识", false, true);

        // Views are bound before the data checks, because the empty-state path needs emptyInfo and
        // rootView.
        bindViews();
        examples = (ExamplesBean) getIntent().getSerializableExtra(AppConstants.exampleMp3Name);
        if (examples == null || examples.getData() == null) {
            showEmptyState();
            return;
        }
        questions = examples.getData();
        if (questions == null || questions.size() == 0) {
            showEmptyState();
            return;
        }
        questionCount = questions.size();
        // Only the first question's result id decides whether the set is done. Example: result ids
        // 5, 0, 0 mark all three answered with selectedAnswers 5, 0, 0, while ids 0, 5, 5 mark
        // none answered and set every selection to 0.
        if (questions.get(0).getExercise().getResultId() != 0) {// 代表这个题目练习已经做完了
            for (int i = 0; i < questionCount; i++) {
                answeredFlags.add(true);
                // add(i, ...) on a list that grows from empty appends, so selectedAnswers lines up
                // with question positions.
                selectedAnswers.add(i, questions.get(i).getExercise().getResultId());
            }
        } else {
            for (int i = 0; i < questionCount; i++) {
                answeredFlags.add(false);
                selectedAnswers.add(0);
            }
        }
        // currentIndex is still 0 here, so the first question is shown.
        showQuestion(currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MyApplication.getInstance().addActivityToStack(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mp3类题目的页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("mp3类题目的页面");
        MobclickAgent.onResume(this);
    }

}
