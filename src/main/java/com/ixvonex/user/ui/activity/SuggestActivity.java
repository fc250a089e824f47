/*
 * Collects a suggestion and a contact number and submits them as feedback. initData attaches
 * separate listener objects to the back and commit buttons. submitSuggestion reads both fields and
 * validates them; only then does it show the loading view and call UserApi with a SuggestCallback
 * holding this activity.
 */
package com.ixvonex.user.ui.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.util.PhoneValidator;
import com.ixvonex.user.util.UiUtil;

public class SuggestActivity extends BaseActivity {

    @Bind(R.id.ib_back) ImageButton ib_back;
    @Bind(R.id.et_suggest) EditText et_suggest;
    @Bind(R.id.et_contact) EditText et_contact;
    @Bind(R.id.bt_commit) Button bt_commit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        ib_back.setOnClickListener(new SuggestCloseListener(this));
        bt_commit.setOnClickListener(new SuggestSubmitListener(this));
    }

    final void submitSuggestion() {
        final String contact = et_contact.getText().toString();
        final String suggest = et_suggest.getText().toString();
        boolean checkValid = validateInput(contact, suggest);
        if (checkValid) {

            showDefaultLoading();
            UserApi.submitFeedback(contact, suggest, new SuggestCallback(this));
        }
    }

    private boolean validateInput(final String contact, final String suggest) {
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // empty suggestion, empty contact, then a contact that is neither a mobile nor a landline
        // number.
        boolean checkValid = false;
        // The text is not trimmed, so a contact of only spaces is not empty here and falls through
        // to the number format check.
        if (TextUtils.isEmpty(suggest)) {
            UiUtil.showToast("先写点建议给我们吧");
        } else if (TextUtils.isEmpty(contact)) {
            UiUtil.showToast("请留下您的联系方式哦");
        } else if (!PhoneValidator.isMobileNumber(contact)
                && !PhoneValidator.isTelephoneNumber(contact)) {
            UiUtil.showToast("您的联系方式貌似不对哦");
        } else {
            checkValid = true;
        }
        return checkValid;
    }
}
