/*
 * Builds a consent row from an inflated layout: a checkbox image followed by four text pieces, two
 * of which act as links. The whole row and each link get their own AgreementClickListener, built
 * with this view and an index of 0, 1 or 2. setAgree keeps the checkbox image's selected state and
 * the public agreed flag in step, so consent should change through it rather than by writing
 * either one alone.
 */
package com.priratra.globallibs.ui.view;


import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velritec.word.excel.R;


import agreement.AgreementClickListener;

/**
 * 用户协议页面
 */
public class AgreeUserAgreement extends LinearLayout {
    public static final int DEFAULT_INDEX = 0;

    public TextView acceptText;
    public TextView agreementLinkText;
    public TextView andText;
    public TextView policyLinkText;
    public ImageView checkbox;
    public boolean agreed = false;

    public AgreeUserAgreement(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.agree_agreement_view, this, true);

        // 获取布局中的控件
        acceptText = findViewById(R.id.custom_text_view1);
        agreementLinkText = findViewById(R.id.custom_text_view2);
        andText = findViewById(R.id.custom_text_view3);
        policyLinkText = findViewById(R.id.custom_text_view4);
        checkbox = findViewById(R.id.checkbox);

        setOnClickListener(new AgreementClickListener(this,0));
        // 设置文本内容
        String acceptTextStr = context.getString(R.string.i_accept);
        String agreementLinkTextStr = context.getString(R.string.privacy_user_agreement_link);
        String andTextStr = context.getString(R.string.and);
        String policyLinkTextStr = context.getString(R.string.privacy_policy_link);


        // The added spaces keep the separate TextViews from running together. The conjunction is
        // left unpadded because the agreement link before it already ends in a space.
        acceptTextStr = " " + acceptTextStr;
        agreementLinkTextStr = " " + agreementLinkTextStr + " ";
        policyLinkTextStr = " " + policyLinkTextStr;

        acceptText.setText(acceptTextStr);
        agreementLinkText.setText(agreementLinkTextStr);
        andText.setText(andTextStr);
        policyLinkText.setText(policyLinkTextStr);


        // 设置点击事件
        agreementLinkText.setOnClickListener(new AgreementClickListener(this,1));
        policyLinkText.setOnClickListener(new AgreementClickListener(this,2));

    }

    /**
     * 是否同意
     * @param agree
     */
    public void setAgree(boolean agree) {
        checkbox.setSelected(agree);
        agreed = agree;
    }

    /**
     * 设置文本大小
     * @param sizeIdsp 字体尺寸资源ID
     */
    public void setTextSize(int sizeIdsp) {
        // getDimension already converts the resource to pixels, so the size is applied as
        // COMPLEX_UNIT_PX. For example, a 14sp dimension at a scale of 2 gives 28, which stays 28
        // instead of being scaled again to 56.
        float textSizePx = getResources().getDimension(sizeIdsp);
        acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        agreementLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        andText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        policyLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
    }


}
