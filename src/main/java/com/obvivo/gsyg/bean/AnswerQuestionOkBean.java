package com.obvivo.gsyg.bean;

import com.obvivo.gsyg.user.SuperHttpBean;

/**
 * Submit-answers reply: only the status.
 */
public class AnswerQuestionOkBean extends SuperHttpBean {

    private static final long serialVersionUID = 1L;
    private int s;
}
