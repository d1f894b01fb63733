/*
 * Lets the user give a doctor's service package to another phone number. The number is typed in or
 * picked from the device contacts, then checked against the server. The screen shows what the
 * lookup says about that number and lists the prices that can be given. The chosen price, the
 * number and the wallet balance go to the donation order confirmation screen. onCreate must run
 * resetResourcesConfiguration, onLayoutChanged and getVisibleHeight in that order, because the
 * listeners and the adapter need the views found first. The price list, the lookup result and the
 * popup are shared as fields between the text watcher, the request callback, the contact picker
 * and the popup.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.CursorLoader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.tools.PhoneUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.PopupAdapter;
import com.obribex.mass.ui.adapter.ServicePresentAdapter;
import com.obribex.mass.ui.entity.UserServiceInfoModle;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ServicePresentActivity extends EBBaseActivity implements View.OnClickListener {
    private ImageButton clearButton;
    Button addButton,sendButton;
    private EditText phoneEdit;
    private TextView tipText;
    private TextView doctorNameText;
    private RecyclerView recyclerView;
    /**
     * Backing list owned by this activity and handed to ServicePresentAdapter, so it is changed in
     * place with clear/addAll and then notifyDataSetChanged, and never replaced.
     */
    private List<ServicePriceDTO> priceList = new ArrayList<>();
    ServicePresentAdapter adapter;
    DoctorDTO doctor;
    /**
     * Result of the most recent successful number lookup; the send handler reads its wallet
     * balance, so it is null until one lookup has succeeded.
     */
    UserServiceInfoModle serviceInfo;
    LinearLayout editLayout;
    View popupView;
    /**
     * Created on the first showPopup call and reused afterwards; showPopup only swaps in a new
     * adapter.
     */
    PopupWindow popupWindow;
    PopupAdapter popupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicepresent);
        // Inflated once with no parent so the same view can be reused for every popup.
        popupView = LayoutInflater.from(context).inflate(R.layout.popup1, null, false);
        resetResourcesConfiguration();
        onLayoutChanged();
        getVisibleHeight();
    }

    private void resetResourcesConfiguration() {
        addButton = (Button) findViewById(R.id.btadd);
        sendButton = (Button) findViewById(R.id.btnSen);
        // Sending starts disabled, and resetState disables it again whenever an 11-character
        // number starts to be edited.
        sendButton.setEnabled(false);
        clearButton = (ImageButton) findViewById(R.id.layout_custom_text_right_image);
        phoneEdit = (EditText) findViewById(R.id.layout_custom_text_edittext);
        tipText = (TextView) findViewById(R.id.tvtip);
        doctorNameText = (TextView) findViewById(R.id.doctorname);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        editLayout = (LinearLayout) findViewById(R.id.layout_edit);

    }

    private void onLayoutChanged() {

        addButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit is applied. If the field held a full 11-character number,
                // any change (for example deleting one digit, which leaves 10) clears the old
                // lookup result, the price list and the send button before the new text is
                // checked.
                if (s.length() == 11) {
                    resetState();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mobile = phoneEdit.getText().toString();
                int length = mobile.length();
                if (length > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    // Only a length of exactly 11 starts validation; shorter or longer input just
                    // shows the clear button and leaves the tip untouched.
                    if (length == 11) {
                        if (PhoneUtil.isMobileNO(mobile)) {
                            // Giving a service to the signed-in user's own number is refused on
                            // the device, with no server request.
                            if (SettingUtil.getUserTel().equals(mobile)) {
                                tipText.setTextColor(getResources().getColor(R.color.red));
                                tipText.setText("双方账户相同，请核对后重试");
                            } else {
                                // The progress dialog is dismissed by both the success and the
                                // failure callback of the lookup.
                                showProgressDialog("正在验证手机信息...");
                                showPushMessageDialog(mobile);
                            }
                        } else {
                            tipText.setTextColor(getResources().getColor(R.color.red));
                            tipText.setText("无效的手机号码");
                        }
                    }
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
            }
        });
    }

    /**
     * Queries the server with the typed mobile number and the current doctor's id. On success the
     * result is stored in serviceInfo before it is rendered, so the send button sees the same data
     * that is shown. On failure only the dialog is closed, and the tip and list stay as resetState
     * left them.
     */
    private void showPushMessageDialog(String string) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("mobile", string);
        params.addQueryStringParameter("serviceDoctorId", doctor.getId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QueryUserServiceInfo, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object result, String handlerKey) {
                UserServiceInfoModle modle = (UserServiceInfoModle) result;
                serviceInfo = modle;
                dismissProgressDialog();
                updateServiceInfo(modle);
            }

            @Override
            public void onReqFailed(String errorMessage) {
                dismissProgressDialog();
            }
        }, params);
    }

    /**
     * Status 1 (not registered) and 2 (registered) show a green tip and fill the price list.
     * Status 3 shows a tip but leaves the list empty. Any other value changes neither the tip nor
     * the list.
     */
    private void updateServiceInfo(UserServiceInfoModle modle) {
        int status = modle.getUserStatus();
        switch (status) {
            case 1:
                tipText.setTextColor(getResources().getColor(R.color.green_bg));
                tipText.setText("该手机号尚未注册,转赠成功后将生成新帐号.");
                break;
            case 2:
                tipText.setTextColor(getResources().getColor(R.color.green_bg));
                tipText.setText("该手机号已注册示例应用");
                break;
            case 3:
                tipText.setTextColor(getResources().getColor(R.color.green_bg));
                tipText.setText("该手机号已注册示例应用并购买该医生的健康套餐,不可叠加赠送服务.");
                break;
        }
        if (status == 1 || status == 2) {
            String name = doctor.getName();
            doctorNameText.setText("可购买 " + name + " 的服务有");
            String text = doctorNameText.getText().toString();
            // Highlight the doctor's name between the fixed prefix and suffix
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
            // The prefix "可购买 " is 4 characters and the suffix " 的服务有" is 5. For a two-character
            // name the text is 11 long, so the span runs from 4 to 6 and covers just the name.
            spannableStringBuilder.setSpan(foregroundColorSpan, 4, text.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            doctorNameText.setText(spannableStringBuilder);
            // The list is cleared first so that repeated lookups replace the entries instead of
            // adding to them.
            priceList.clear();
            ArrayList<ServicePriceDTO> servicePriceDTOList = modle.getPriceDTOList();
            priceList.addAll(servicePriceDTOList);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.btadd:
                Intent intentPickContacts = new Intent();
                intentPickContacts.setAction("android.intent.action.PICK");
                intentPickContacts.setData(ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intentPickContacts, 0);
                break;
            case R.id.btnSen:
                // Only the first selected price is sent on, and the balance comes from the last
                // successful lookup. The price passed on is the discount price, not the list
                // price.
                ServicePriceDTO servicePriceDTO = (ServicePriceDTO) adapter.getSelectedPrices().get(0);
                servicePriceDTO.getPrice();
                double wallet = serviceInfo.getWallet();
                Bundle bundle = new Bundle();
                bundle.putString("dName", doctor.getName());
                bundle.putSerializable("services", servicePriceDTO);
                bundle.putString("donationPhone", phoneEdit.getText().toString());
                bundle.putDouble("balance", wallet);
                bundle.putDouble("price", servicePriceDTO.getDiscountPrice());
                openActivityForResultWithExtras(DonationOrderConfirmationActivity.class, bundle);
                break;
        }
    }

    /**
     * Reads the doctor passed by the launching screen under the "doctor" extra. It builds the
     * adapter over the shared priceList and hands it the send button.
     */
    private void getVisibleHeight() {
        doctor = (DoctorDTO) getIntent().getExtras().getSerializable("doctor");
        adapter = new ServicePresentAdapter(context, priceList, sendButton);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the tip, the name header and the price list, and disables sending, so a half-edited
     * number never keeps a stale result.
     */
    private void resetState() {
        tipText.setTextColor(getResources().getColor(R.color.green_bg));
        tipText.setText("");
        doctorNameText.setText("");
        priceList.clear();
        sendButton.setEnabled(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the picked contact's row is loaded on this thread through loadInBackground.
        // The cursor is moved to its first row before reading and is closed afterwards.
        if (resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            CursorLoader cursorLoader = new CursorLoader(this, contactData, null, null, null, null);
            Cursor cursor = cursorLoader.loadInBackground();
            cursor.moveToFirst();
            readContactPhone(cursor);
            cursor.close();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * If the contact has a phone number, every number stored under its id is collected in query
     * order. One number fills the field directly. Several numbers open a list popup under the edit
     * row. None changes nothing. The method returns the last number read, or "" when there was
     * none.
     */
    private String readContactPhone(Cursor cursor) {
        String contactPhone = "";
        int phoneColumn = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
        int phoneNum = 0;
        ArrayList<String> numbers = new ArrayList<>();
        if (phoneColumn > 0) {
            final String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Cursor phones = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{contactId}, null);
            if (phones.moveToFirst()) {
                while (phones.isAfterLast() == false) {
                    final int typeindex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String phoneNo = phones.getString(typeindex);
                    contactPhone = phoneNo;
                    numbers.add(contactPhone);
                    phones.moveToNext();
                }
            }
            if (!phones.isClosed()) {
                phones.close();
            }
        }
        phoneNum = numbers.size();
        if (phoneNum == 1) {
            fillPhone(numbers.get(0));
        } else if (phoneNum > 1) {
            popupAdapter = new PopupAdapter(context, R.layout.popup_item, numbers, R.drawable.normal, R.drawable.press);
            showPopup(editLayout, popupAdapter);
        }
        return contactPhone;
    }

    private void fillPhone(String phone) {
        String replace = phone.replaceAll("[ \\-()]", "");
        int length = replace.length();
        int selection = 11;
        // Keep only the last 11 digits of longer numbers
        if (replace.length() > 11) {
            // For example, "+86 138 0000 0000" becomes "+8613800000000" (14 chars), which is cut
            // to "13800000000". Spaces, dashes and brackets are stripped before the length is
            // counted.
            replace = replace.substring(length - 11, length);
        } else {
            // Shorter numbers keep their own length as the caret position, so the caret always
            // ends up after the last character.
            selection = length;
        }
        phoneEdit.setText(replace);
        phoneEdit.setSelection(selection);
    }

    /**
     * Binds the numbers adapter to the popup's list and shows the popup below the given anchor.
     * Tapping an entry fills the field through fillPhone, which strips and trims it, and then
     * closes the popup.
     */
    public void showPopup(View v, final PopupAdapter listAdapter) {
        popupView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        ListView lv = (ListView) popupView.findViewById(R.id.lv);
        listAdapter.setItemClickListener(new PopupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String string = (String) listAdapter.getItem(position);
                fillPhone(string);
                popupWindow.dismiss();
            }
        });
        lv.setAdapter(listAdapter);

        // The window is sized to the full display width and height, so it covers the screen below
        // the anchor. A tap on the popup view outside the list closes it.
        if (popupWindow == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(popupView, width, height);
            popupWindow.setAnimationStyle(0);
            popupWindow.setFocusable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        popupWindow.showAsDropDown(v);
    }
}
