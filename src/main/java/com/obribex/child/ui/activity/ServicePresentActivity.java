/*
 * Lets the user give one of a doctor's service packages to another phone number. The number is
 * typed in or picked from the system contacts. When the field holds exactly 11 characters that
 * pass the mobile check and differ from the logged-in user's number, the server is queried. Its
 * reply fills a status tip and the price list that the adapter shows. Editing a full 11-character
 * number clears the tip, the heading and the list. The send button opens the donation order
 * confirmation screen with the selected service.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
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

import com.obribex.child.R;
import com.obribex.child.ui.adapter.PopupAdapter;
import com.obribex.child.ui.adapter.ServicePresentAdapter;
import com.obribex.child.ui.entity.UserServiceInfoModle;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.PhoneUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 转赠服务页面
 */
public class ServicePresentActivity extends EBBaseActivity implements View.OnClickListener {

    /**
     * priceList is the same list instance handed to the adapter in initdata, so it is changed in
     * place with clear/addAll and then notifyDataSetChanged.
     */
    private RecyclerView recyclerView;
    Button btadd, btnSen;
    private EditText editText;
    private ImageButton rightImageButton;
    private TextView tvtip, doctorname;
    ServicePresentAdapter adapter;
    private List<ServicePriceDTO> priceList = new ArrayList<>();
    DoctorDTO doctorDTO;
    /**
     * Holds the last successful query reply for the current number; the send button reads its
     * wallet balance.
     */
    UserServiceInfoModle userDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicepresent);
        // popView is inflated before anything else because showPopupView looks up its list and
        // divider views.
        popView = LayoutInflater.from(context).inflate(R.layout.popup1, null, false);
        initView();
        addEvent();
        initdata();
    }

    private void initView() {
        btadd = (Button) findViewById(R.id.btadd);
        btnSen = (Button) findViewById(R.id.btnSen);
        // Send starts disabled; the button is passed to the adapter along with the list it
        // renders.
        btnSen.setEnabled(false);

        rightImageButton = (ImageButton) findViewById(R.id.layout_custom_text_right_image);
        editText = (EditText) findViewById(R.id.layout_custom_text_edittext);

        tvtip = (TextView) findViewById(R.id.tvtip);
        doctorname = (TextView) findViewById(R.id.doctorname);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        layout_edit = (LinearLayout) findViewById(R.id.layout_edit);
    }

    private void addEvent() {
        btadd.setOnClickListener(this);
        btnSen.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String content = editText.getText().toString();
                int length = content.length();

                if (length > 0) {
                    rightImageButton.setVisibility(View.VISIBLE);
                    // The check runs only when the length is exactly 11, so longer or shorter
                    // input never triggers a query.
                    if (length == 11) {
                        boolean isMobile = PhoneUtil.isMobileNO(content);
                        if (isMobile) {
                            // Gifting to the account's own number is rejected locally with a red
                            // tip and no request.
                            if (SettingUtil.getUserTel().equals(content)) {
                                tvtip.setTextColor(getResources().getColor(R.color.red));
                                tvtip.setText("双方账户相同，请核对后重试");
                            } else {
                                // Both the success and failure callbacks dismiss this dialog.
                                showProgressDialog("正在验证手机信息...");
                                queryUserServiceInfo(content);
                            }
                        } else {
                            tvtip.setTextColor(getResources().getColor(R.color.red));
                            tvtip.setText("无效的手机号码");
                        }
                    }
                } else {
                    rightImageButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int pos, int i1, int i2) {
                // This sees the text before the edit, so any change to a full 11-character number
                // first clears the tip, heading, list and send button left over from the previous
                // query.
                if (charSequence.length() == 11)
                    reSetUi();
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });

        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher again, which resets the UI if the old text
                // had 11 characters and hides this clear button.
                editText.setText("");
            }
        });

    }

    private void queryUserServiceInfo(String phoneNum) {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("mobile", phoneNum);
        // doctorDTO comes from the "doctor" extra read in initdata.
        requestParams.addQueryStringParameter("serviceDoctorId", doctorDTO.getId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.QueryUserServiceInfo, new ReqCallBack<UserServiceInfoModle>() {
            @Override
            public void onReqSuccess(UserServiceInfoModle userDto, String msg) {
                ServicePresentActivity.this.userDto = userDto;
                dismissProgressDialog();
                dealData(userDto);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        }, requestParams);

    }

    private void dealData(UserServiceInfoModle userDto) {
        int userStatus = userDto.getUserStatus();
        // Status 1 means the number is unregistered, 2 registered, and 3 registered and already
        // holding this doctor's package; any other value leaves the tip unchanged.
        switch (userStatus) {
            case 1:
                tvtip.setTextColor(getResources().getColor(R.color.top_bar_color));
                tvtip.setText("该手机号尚未注册,转赠成功后将生成新帐号.");
                break;
            case 2:
                tvtip.setTextColor(getResources().getColor(R.color.top_bar_color));
                tvtip.setText("该手机号已注册医生朋友圈");
                break;
            case 3:
                tvtip.setTextColor(getResources().getColor(R.color.top_bar_color));
                tvtip.setText("该手机号已注册医生朋友圈并购买该医生的健康套餐,不可叠加赠送服务.");
                break;
        }
        // Only statuses 1 and 2 fill the heading and the price list; status 3 shows the tip alone.
        if (userStatus == 1 || userStatus == 2) {
            String doctorName = doctorDTO.getName();
            doctorname.setText("可购买 " + doctorName + " 的服务有");
            String text = doctorname.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange));
            // "可购买 " is 4 characters and " 的服务有" is 5, so the span covers exactly the doctor's
            // name; for the name "ABC" the text is 12 characters long and the span runs from 4 to
            // 7.
            builder.setSpan(redSpan, 4, text.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            doctorname.setText(builder);
            // The list is replaced rather than appended to, so a second query for another number
            // does not mix packages.
            priceList.clear();
            ArrayList<ServicePriceDTO> priceDTOs = userDto.getPriceDTOList();
            priceList.addAll(priceDTOs);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.btadd:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.PICK");
                intent.setData(ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                break;
            case R.id.btnSen:
                // Only the first selected service is sent; this requires a non-empty selection and
                // a stored userDto.
                ServicePriceDTO data = adapter.getSelectList().get(0);
                double price = data.getPrice();
                double wallet = userDto.getWallet();
                bundle = new Bundle();
                bundle.putString("dName",doctorDTO.getName());
                bundle.putSerializable("services",data);
                bundle.putString("donationPhone", editText.getText().toString());
                bundle.putDouble("balance",wallet);
                // The "price" entry carries the discounted price, not getPrice.
                bundle.putDouble("price",data.getDiscountPrice());
                turnToActivityForResult(DonationOrderConfirmationActivity.class, bundle);
                break;
        }
    }

    private void initdata() {
        // getExtras() must be non-null and hold a DoctorDTO under "doctor"; queries and the
        // heading depend on it.
        doctorDTO = (DoctorDTO) getIntent().getExtras().getSerializable("doctor");
        adapter = new ServicePresentAdapter(context, priceList, btnSen);
        recyclerView.setAdapter(adapter);
    }

    private void reSetUi() {
        tvtip.setTextColor(getResources().getColor(R.color.top_bar_color));
        tvtip.setText("");
        doctorname.setText("");
        priceList.clear();
        btnSen.setEnabled(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * 通讯录
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            CursorLoader cursorLoader = new CursorLoader(this, contactData, null, null, null, null);
            // loadInBackground runs the query synchronously on the calling thread here.
            Cursor cursor = cursorLoader.loadInBackground();
            cursor.moveToFirst();
            // getContactPhone itself either fills the field or opens the chooser popup.
            String NUM = getContactPhone(cursor);
            cursor.close();
        }
        super.onActivityResult(reqCode, resultCode, data);
    }

    private String getContactPhone(Cursor cursor) {
        // A HAS_PHONE_NUMBER value of 0 skips the phone query, so phoneNum stays 0 and nothing
        // changes.
        int phoneColumn = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
        String phoneResult = "";
        int phoneNum = 0;
        List<String> phoneList = new ArrayList<>();
        if (phoneColumn > 0) {
            int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
            String contactId = cursor.getString(idColumn);
            // Selects every phone data row whose CONTACT_ID equals the picked contact's id.
            Cursor phone = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phone.moveToFirst()) {
                // Collects every number of the contact; phoneResult ends up holding the last one
                // read.
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phone.getInt(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    phoneResult = phone.getString(index);
                    phoneList.add(phoneResult);
                    phoneNum++;
                }
            }
            if (!phone.isClosed()) {
                phone.close();
            }
        }

        // No numbers does nothing, one number goes straight into the field, and several open a
        // chooser anchored under the input layout.
        switch (phoneNum) {
            case 0:
                break;
            case 1:
                // Only spaces are removed here; setContentNum also strips dashes and parentheses.
                String replace = phoneList.get(0).replace(" ", "");// 去掉空格
                setContentNum(replace);
                break;
            default:
                popAdapter = new PopupAdapter(context,
                        R.layout.popup_item, phoneList, R.drawable.normal,
                        R.drawable.press);
                showPopupView(layout_edit, popAdapter);
                break;
        }

        return phoneResult;
    }

    private void setContentNum(String phone) {
        int len = 11;
        // For example, "+86 (123) 4567-8901" becomes "+8612345678901", which has 14 characters, so
        // the last 11, "12345678901", are kept.
        phone = phone.replaceAll("[ \\-()]", "");// 去掉空格、横线和括号
        int length = phone.length();
        if (phone.length() > len) {
            phone = phone.substring(length - len, length);
        }
        editText.setText(phone);
        // length still holds the pre-trim length, so it is capped at 11 to place the cursor at the
        // end of the shortened text.
        if (length > len) {
            length = len;
        }
        editText.setSelection(length);
    }

    /**
     * popupWindow is created on the first showPopupView call and reused afterwards; layout_edit is
     * the anchor it drops below.
     */
    View popView;
    PopupAdapter popAdapter;
    PopupWindow popupWindow;
    LinearLayout layout_edit;

    public void showPopupView(View parent, final PopupAdapter adapter) {
        popView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        ListView listView = (ListView) popView.findViewById(R.id.lv);
        // The click listener is set again on each call so that it reads from the adapter passed in
        // this time.
        adapter.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // setContentNum changes the text, which triggers the watcher's validation and
                // query for the chosen number.
                setContentNum((String) adapter.getItem(position));
                popupWindow.dismiss();
            }
        });
        listView.setAdapter(adapter);

        if (popupWindow == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            // 触摸popupwindow外部，popupwindow消失
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });

            // The popup is sized to the full display width and height.
            popupWindow = new PopupWindow(popView, width, height);
            popupWindow.setAnimationStyle(0);
            popupWindow.setFocusable(false);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//关闭事件
                @Override
                public void onDismiss() {
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // The popup appears below parent, which is layout_edit in this activity.
        popupWindow.showAsDropDown(parent);
    }

}
