/*
 * Builds a modal explanation card for one of four topics, chosen by an integer code. newInstance
 * packs the doctor name and the topic code into the fragment arguments. onCreateDialog reads them
 * back, inflates a fixed layout, fills or hides its text views for that topic and sizes the
 * window. The OK button is the only control, and it dismisses the fragment.
 */
package com.obribex.child.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.util.DisplayUtil;

public class QuestionDialogFragment extends DialogFragment {

    /**
     * Topic codes passed to newInstance and matched in the switch of onCreateDialog; any other
     * value leaves the inflated layout's default texts in place.
     */
    public static final int      TREATMENT_PLAN = 1000;
    public static final int EMERGENCY_PROCESSING = 1001;
    public static final int     DAILY_MANAGEMENT = 1002;
    public static final int        CONTROL_LEVEL = 1003;

    /**
     * Use this factory rather than the constructor, because onCreateDialog reads the arguments
     * without a null check and a fragment created without them fails there.
     */
    public static QuestionDialogFragment newInstance(String doctorName, int type) {
        QuestionDialogFragment f = new QuestionDialogFragment();

        Bundle args = new Bundle();
        // The keys "STRING" and "INTEGER" must match the ones read in onCreateDialog; renaming
        // only one side loses the value.
        args.putString("STRING", doctorName);
        args.putInt("INTEGER", type);
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);

        // Inflating with a null root drops the size attributes of the layout's root, so the width
        // is set on the window at the end instead.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_question, null, false);
        Bundle args = getArguments();
        int type = args.getInt("INTEGER");
        String doctorName = args.getString("STRING");

        TextView tv_process = ViewHolder.get(view, R.id.tv_process);
        TextView tv_sys = ViewHolder.get(view, R.id.tv_sys);
        TextView tv_title_process = ViewHolder.get(view, R.id.tv_title_process);
        TextView tv_title_sys = ViewHolder.get(view, R.id.tv_title_sys);
        TextView tv_doctor_name = ViewHolder.get(view, R.id.tv_doctor_name);
        TextView tv_doctor = ViewHolder.get(view, R.id.tv_doctor);

        // Treatment plan and emergency processing show the doctor-name header and the doctor
        // bullet. Daily management hides both doctor views. Control level rewrites both section
        // titles, reuses the doctor-name view for a general paragraph and hides the doctor bullet,
        // so doctorName goes unused in the last two cases.
        switch (type){
            case TREATMENT_PLAN:
                tv_process.setText(" • 严格按照治疗方案进行用;\n • 学习吸入药物的正确使用方法;\n • 观察用药反应，产生问题咨询医生;");
                tv_sys.setText(" • 根据治疗方案提醒用药;\n • 正确使用吸入药物的指导;\n • 用药异常的警告;");
                tv_doctor.setText(" • 异常状况时的用药方案调整指导。");
                tv_doctor_name.setText(String.format("%s医生将会为您提供:",doctorName));
                break;
            case EMERGENCY_PROCESSING:
                tv_process.setText(" • 牢记自己的应对措施，能立即做出判断;\n • 在发生异常情况后，第一时间联系医生调整康复方案;");
                tv_sys.setText(" • PEF的测量判定工具;\n • 巩固提醒学习应对措施;\n • 快速就医安排（不可替代急诊）;");
                tv_doctor.setText(" • 异常状况下的紧急调整指导。");
                tv_doctor_name.setText(String.format("%s医生将会为您提供:",doctorName));
                break;
            case DAILY_MANAGEMENT:
                tv_process.setText(" • 按照康复方案进行日常管理;\n • 产生问题咨询医生;");
                tv_sys.setText(" • 根据康复方案提供康复任务;\n • 指导具体康复任务的操作;\n • 提供哮喘病情的预警;");
                tv_doctor.setVisibility(View.GONE);
                tv_doctor_name.setVisibility(View.GONE);
                break;
            case CONTROL_LEVEL:
                tv_title_process.setText("哮喘达到控制后，有5个治疗级别:");
                tv_process.setText(" • 第1级治疗：按需吸入缓解药物。\n • 第2级治疗：低剂量控制性药物加按需使用缓解药物。\n • 第3级治疗：1种或2种控制性药物加按需使用缓解药物。\n • 第4级治疗：2种以上控制性药物加按需使用缓解药物。\n • 第5级治疗：较高水平的治疗和（或）叠加治疗。");
                tv_title_sys.setText("分别对应了不同的哮喘程度:");
                tv_sys.setText(" • 轻度哮喘：经过第1级、第2级治疗能达到完全控制者；\n • 中度哮喘：经过第3级治疗能达到完全控制者；\n • 重度哮喘：需要第4级或第5级治疗才能达到完全控制者，或者即使经过第4级或第5级治疗仍不能达到控制者。");
                tv_doctor_name.setText("医生会根据控制水平和风险因素水平，按照阶梯式治疗方案进行升级或降级调整，以保证良好的症状控制，减少发作风险。");
                tv_doctor.setVisibility(View.GONE);
                break;
        }
        Button bt_ok = ViewHolder.get(view, R.id.btn_ok);

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the fragment's dismiss removes the fragment along with its dialog, not
                // just the window.
                QuestionDialogFragment.this.dismiss();
            }
        });
        dialog.setContentView(view);
        // The width is the screen width minus a fifth of it, with integer division: a 1080-pixel
        // screen gives 1080 - 216 = 864, and a 1003-pixel screen gives 1003 - 200 = 803. The
        // height wraps the content.
        dialog.getWindow().setLayout(DisplayUtil.getScreenWidth() - DisplayUtil.getScreenWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
