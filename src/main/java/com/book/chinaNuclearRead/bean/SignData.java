/*
 * Holds the user's sign-in state: whether today is signed, the sign count, today's and the total
 * score, the score tasks, and a day-by-day calendar. Tasks and calendar days share the nested
 * ScoreTemplatesBean type, so each entry fills only the fields of its role.
 */
package com.book.chinaNuclearRead.bean;

import java.util.List;

/**
 * Sign-in state, calendar and score templates.
 */
public class SignData {
    private boolean hasSign;
    private int signCount;
    private int todaySignScore;
    private int score;
    private List<ScoreTemplatesBean> scoreTemplates;
    /**
     * Calendar entries reuse ScoreTemplatesBean; for these, day and sign matter rather than
     * keyword and scoreDesc.
     */
    private List<ScoreTemplatesBean> days;

    public boolean isHasSign() {
        return hasSign;
    }

    public int getSignCount() {
        return signCount;
    }

    public int getTodaySignScore() {
        return todaySignScore;
    }

    public int getScore() {
        return score;
    }

    public List<ScoreTemplatesBean> getScoreTemplates() {
        return scoreTemplates;
    }

    public List<ScoreTemplatesBean> getDays() {
        return days;
    }

    /**
     * A score task or a calendar day. signFlag is "0"/"1"/"2".
     */
    public static class ScoreTemplatesBean {
        /**
         * A task entry uses keyword, score and scoreDesc; a calendar entry uses day, sign and
         * signFlag.
         */
        private String keyword;
        private int score;
        private String scoreDesc;
        /**
         * Kept as a string, so compare with "0", "1" or "2" via equals, not as a number.
         */
        private String signFlag;
        private int day;
        private boolean sign;

        public String getKeyword() {
            return keyword;
        }

        public int getScore() {
            return score;
        }

        public String getScoreDesc() {
            return scoreDesc;
        }

        public String getSignFlag() {
            return signFlag;
        }

        /**
         * The only setter in the class, so signFlag is the one value a screen can update locally,
         * for example after signing in today.
         */
        public void setSignFlag(String signFlag) {
            this.signFlag = signFlag;
        }

        public int getDay() {
            return day;
        }

        public boolean isSign() {
            return sign;
        }
    }
}
