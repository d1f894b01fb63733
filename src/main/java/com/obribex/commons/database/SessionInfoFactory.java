/*
 * Gathers the integer codes used for sessions (operation kinds, statuses, priorities, types, form,
 * IM and report states) and turns a session type plus status code into a display label and a text
 * color. Apart from constants, only SessionType has logic: its predicates sort type codes into
 * help, team, rehabilitation and other groups. querySessionStatus and querySessionStatusTextColor
 * are the public entry points. Each sends FOLLOWUP sessions to a separate offline status table and
 * every other type to a two-way in-progress or finished split. Nothing here holds state, so
 * results depend only on the arguments.
 */
package com.obribex.commons.database;

import android.graphics.Color;
import android.text.TextUtils;

public class SessionInfoFactory {
    public static class OperationType {
        public static final int INSERT = 1;
        public static final int UPDATE = 2;
        public static final int DELETE = 3;
    }

    /**
     * These are not the codes that queryOfflineSessionStatus reads: there 3 means payment
     * completed, while End is 3 here.
     */
    public static class SessionStatus {
        public static final int WaitingOrder = -1;
        /**等待医生接诊*/
        public static final int WAITING = 1;
        /**正在服务*/
        public static final int IN = 2;
        /**已经结束*/
        public static final int End = 3;
        public static final int ApplyEnd = 4;
        public static final int WaitingForAudit = 5;
        /**审核未通过*/
        public static final int NotPass = 6;
        public static final int REFUSE = 7;
        public static final int WaitingPay = 8;
        public static final int PAY = 9;
    }

    /**
     * Numeric order follows priority, LOW 0 < MEDIUM 50 < HIGH 100, so priorities can be compared
     * as plain ints.
     */
    public static class Priority {
        // 0 不重要，（群聊的底部信息）
        // 50 正常
        // 100 很重要(接交流接受后的时间，交流结束后的时间，群聊的退出群聊的time)
        public static final int LOW = 0;
        public static final int MEDIUM = 50;
        public static final int HIGH = 100;
    }

    /**
     * Codes run from -1 and 1 to 36 with no 0. Values 17 and 18 each have two names, so a switch
     * can list only one name of each pair, since duplicate case labels do not compile.
     */
    public static class SessionType {
        public static final int Team = -1;//团队会话
        public static final int MEMBER = 1;//个人普通会话
        public static final int MASS = 2;//大众
        public static final int FOLLOWUP = 3;//随访
        public static final int CONSULTATION = 4;//商业化交流会话
        public static final int SYSTEM = 5;//系统通知
        public static final int IM = 6;//医患交流
        public static final int DYNAMIC = 7;//好友动态
        public static final int DOCTORQ = 8;//血糖
        public static final int DOCTORANSWER = 9;//基础团队Q
        public static final int GRATUITOUS = 10;//公益会话
        public static final int MIANFEIHELP = 11;//公益会话
        public static final int HELP = 12;//自动回复
        public static final int PINGGU = 13;//哮喘风险测试评估消息
        public static final int ASTHMA_HELP = 14;//哮喘用户的关怀
        public static final int TEAM_EVALUATE = 15;//哮喘专病团队的群评估
        public static final int TEAM_HELP = 16;//哮喘专病团队关怀
        public static final int OUTPATIENT_DOCTOR_TYPE = 17;//新复诊专病
        public static final int DOCTOR_OUTPATIENT_TYPE = 17;
        public static final int OUTPATIENT_TEAM_TYPE = 18;//新复诊团队
        /**
         * Same value as OUTPATIENT_TEAM_TYPE, so isTeam and isRehabilitationProgram accept it too.
         */
        public static final int DOCTOR_TEAM_OUTPATIENT_TYPE = 18;
        public static final int HEALTH_PROGRAM_TYPE = 19;//康复方案
        public static final int NEWPEOPLE_REPORT_TYPE = 20;//新人报到
        public static final int DAILY_FOLLOWUP = 21;//每日复诊
        public static final int GROUP_CHAT = 22;//群聊

        public static final int DOCTOR_TEAM = 23;//医生团队
        public static final int DOCTOR_HELPER = 24;//医生助手

        public static final int CUSTOM_RECOVERY_PLAN = 25;//自定义康复
        public static final int SUBSEQUENT_VISIT = 26;//复诊

        public static final int ASTHMA_TEST = 27;//哮喘风险测试结果
        public static final int DOCTOR_CLASS = 28;//德善科普
        public static final int MOMENTS = 29;//朋友圈
        public static final int RECOMMEND = 30;//推荐服务
        public static final int NEWINQUIRY = 31;//问诊入口
        public static final int CALL_SERVICE = 32;//服务提示
        public static final int PRIVATE_CHAT = 33;
        public static final int DOCTOR_CHAT = 34;//IM 医助会话消息
        public static final int IMECAN_IM = 35;//匹配咨询
        public static final int PLEASURE_IM = 36;//会话结束医生评价

        /**
         * TEAM_HELP (16) is also in the team set, so it passes both isHelp and isTeam.
         */
        public static boolean isHelp(int sessionType){
            return (sessionType == SessionType.HELP
                    || sessionType == SessionType.ASTHMA_HELP
                    || sessionType == SessionType.MIANFEIHELP
                    || sessionType == SessionType.TEAM_HELP);
        }

        /**
         * True for 15, 16, 18 and 23. Team (-1), GROUP_CHAT (22) and SUBSEQUENT_VISIT (26) are not
         * counted, e.g. isTeam(22) is false.
         */
        public static boolean isTeam(int sessionType) {
            return (sessionType == SessionType.TEAM_EVALUATE
                    || sessionType == SessionType.TEAM_HELP
                    || sessionType == SessionType.DOCTOR_TEAM
                    || sessionType == SessionType.OUTPATIENT_TEAM_TYPE
                    || sessionType == SessionType.OUTPATIENT_TEAM_TYPE);
        }

        /**
         * For SUBSEQUENT_VISIT and MOMENTS the type alone does not decide, so a non-empty
         * questionId marks a team session. Every other type falls back to isTeam(int) and ignores
         * questionId.
         */
        public static boolean isTeam(int sessionType,String questionId) {
            if (sessionType != SessionType.SUBSEQUENT_VISIT
                    && sessionType!= SessionType.MOMENTS) {
                return isTeam(sessionType);
            }else{
                // TextUtils.isEmpty treats null and "" alike: isTeam(26, null) and isTeam(26, "")
                // are false, isTeam(26, "q1") is true, and isTeam(23, null) is true.
                return !TextUtils.isEmpty(questionId);
            }
        }

        /**
         * True for 18 distinct type codes and false for all others, e.g. MEMBER (1), FOLLOWUP (3)
         * and GROUP_CHAT (22).
         */
        public static boolean isMsgIsNull(int sessionType){
            return (sessionType == SessionType.SYSTEM
                    || sessionType == SessionType.DYNAMIC
                    || sessionType == SessionType.CONSULTATION
                    || sessionType == SessionType.PINGGU
                    || sessionType == SessionType.OUTPATIENT_DOCTOR_TYPE
                    || sessionType == SessionType.OUTPATIENT_TEAM_TYPE
                    || sessionType == SessionType.OUTPATIENT_TEAM_TYPE
                    || sessionType == SessionType.TEAM_EVALUATE
                    || sessionType == SessionType.OUTPATIENT_DOCTOR_TYPE
                    || sessionType == SessionType.HEALTH_PROGRAM_TYPE
                    || sessionType == SessionType.NEWPEOPLE_REPORT_TYPE
                    || sessionType == SessionType.CUSTOM_RECOVERY_PLAN
                    || sessionType == SessionType.SUBSEQUENT_VISIT
                    || sessionType == SessionType.ASTHMA_TEST
                    || sessionType == SessionType.RECOMMEND
                    || sessionType == SessionType.PRIVATE_CHAT
                    || sessionType == SessionType.MOMENTS
                    || sessionType == SessionType.IM
                    || sessionType == SessionType.PLEASURE_IM
                    || sessionType == SessionType.IMECAN_IM);

        }

        /**
         * True only for 18 (also reachable as DOCTOR_TEAM_OUTPATIENT_TYPE) and 19.
         */
        public static boolean isRehabilitationProgram(int sessionType) {
            return (sessionType == SessionType.OUTPATIENT_TEAM_TYPE
                    || sessionType == SessionType.HEALTH_PROGRAM_TYPE);
        }
    }

    /**
     * The numbers overlap SessionStatus with other meanings (IN is 5 here but 2 there), so values
     * from the two sets cannot be compared directly.
     */
    public static class FormStatus{
        /**已到院*/
        public static final int WAITING = 1;
        /**待结束*/
        public static final int WAITING_END = 2;
        /** 已完结*/
        public static final int END = 3;
        public static final int ApplyEnd = 4;
        public static final int IN=5;
    }

    public static class IMStatus {
        /**正在服务*/
        public static final int IN = 1;
        /**已经结束*/
        public static final int End = 2;
        /**可转诊*/
        public static final int CanReceiving = 3;
        /**常规复诊*/
        public static final int CanChange = 4;
        /**转诊中*/
        public static final int Switching =5;
        /**可转接*/
        public static final int ChangeReceiving = 6;
    }

    /**
     * ASTHMA_TYPE is 0, so an int field left at its default reads as ASTHMA_TYPE, not NORMAL_TYPE.
     */
    public static class ReportType{
        public static final int NORMAL_TYPE = 1;
        public static final int  ASTHMA_TYPE = 0;
    }

    /**
     * 0 and 1 give the in-progress label; any other value, negatives included, gives the finished
     * label.
     */
    private static String queryOtherSessionStatus(int status){
        switch (status){
            case 0:
            case 1:
                return "正在进行";
            default:
                return "已完结";
        }
    }

    /**
     * Codes 2 to 8 each have a label. Any other value, such as 0, 1 or 9, falls through the switch
     * to an empty string, so callers get "" rather than null.
     */
    private static String queryOfflineSessionStatus(int status) {
        switch (status){
            case 2:
                return "已结束";
            case 3:
                return "完成支付";
            case 4:
                return "小秘书确认";
            case 5:
                return "医生拒绝会诊，订单结束";
            case 6:
                return "待支付";
            case 7:
                return "医生已确认";
            case 8:
                return "审核未通过";
        }
        return "";
    }

    /**
     * FOLLOWUP (3) is the only type read from the offline table, e.g. querySessionStatus(3, 5)
     * gives the refused-consultation label while querySessionStatus(1, 5) gives the finished
     * label.
     */
    public static String querySessionStatus(int sessionType,int status) {
        switch (sessionType){
            case SessionType.FOLLOWUP:
                return queryOfflineSessionStatus(status);
            default:
                return queryOtherSessionStatus(status);
        }
    }

    /**
     * Color.parseColor on a six-digit string yields an opaque ARGB int. 0 and 1 get the highlight
     * #39bfad and anything else the gray #666666, the same split as queryOtherSessionStatus.
     */
    private static int querySessionTextColor(int status) {
        switch (status){
            case 0:
            case 1:
                return Color.parseColor("#39bfad");
            default:
                return Color.parseColor("#666666");
        }
    }

    // 已结束、拒绝会诊、审核未通过显示为灰色，其余为高亮色
    private static int queryOfflineSessionTextColor(int status) {
        // Maps offline codes onto the split that querySessionTextColor uses: 2, 5 and 8 become 3
        // (gray) and everything else becomes 0 (highlight). For example, 6 gives #39bfad and 8
        // gives #666666, and unlabeled codes such as 9 are highlighted too.
        switch (status){
            case 2:
            case 5:
            case 8:
                status = 3;
                break;
            default:
                status  = 0;
        }
        return querySessionTextColor(status);
    }

    /**
     * Uses the same type routing as querySessionStatus, so the label and color for a given pair
     * come from matching tables; keep both switches in step when adding types.
     */
    public static int querySessionStatusTextColor(int sessionType,int status){
        switch (sessionType){
            case SessionType.FOLLOWUP:
                return queryOfflineSessionTextColor(status);
            default:
                return querySessionTextColor(status);
        }

    }
}
