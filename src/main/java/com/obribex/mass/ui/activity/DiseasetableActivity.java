/*
 * Runs a follow-up inquiry form. Required extras (doctor, inquiry, form tree) feed an
 * InquiryAdapter that renders the form in a RecyclerView. The right header button asks for
 * confirmation, then submitInquiry collects the purpose, medicine list and detection pictures from
 * the adapter's sub-adapters. buildRequestParams reshapes the form tree into JSON and sends it.
 * Depending on the server's pay flag, the flow either creates an order or shows a sent notice and
 * returns to the main screen. Photos taken or picked here are processed on a background task and
 * handed to activityResultListener as a file path.
 */
package com.obribex.mass.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.entity.EBPayed;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.ServicePriceDTO;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.OkDialogFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;
import com.obribex.mass.tools.OrdersUtils;
import com.obribex.mass.tools.ServiceEnum;
import com.obribex.mass.ui.adapter.Detection2Adapter;
import com.obribex.mass.ui.adapter.ImageSelectionAdapter;
import com.obribex.mass.ui.adapter.InquiryAdapter;
import com.obribex.mass.ui.adapter.MedicineAdapter;
import com.obribex.mass.ui.component.AdviceForDoctorLayout;
import com.obribex.mass.ui.entity.From;
import com.obribex.mass.ui.entity.InquiryDTO;
import com.obribex.mass.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.mass.ui.entity.InquiryPictureDTO;
import com.obribex.mass.ui.entity.PurposeDTO;
import com.obribex.mass.ui.widget.iter.OnActivityResult;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.lidroid.xutils.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DiseasetableActivity extends EBBaseActivity {
	/**
	 * Receives the processed image path from handlePickedImage and handleCapturedPhoto; it must be
	 * set before either runs, as both call it without a null check.
	 */
	OnActivityResult activityResultListener;

	/**
	 * Request codes 1008 and 1009 are kept apart from 1001 and 1002, which onActivityResult routes
	 * to the suggestion layout instead.
	 */
	private static final int REQUEST_CAPTURE_PHOTO = 1008;
	private static final int REQUEST_PICK_IMAGE = REQUEST_CAPTURE_PHOTO + 1;

	/**
	 * Holds the camera output file set by capturePhoto, then is overwritten with the processed
	 * result string from the background task.
	 */
	private String photoPath;
	/**
	 * First '|'-separated segment of the processed result; this is the path passed to the
	 * listener.
	 */
	private String croppedPath;

	DoctorDTO doctor;
	InquiryDTO inquiry;

	/**
	 * Form tree from the intent. Its name titles the screen, its child list feeds the adapter, and
	 * its first child's key anchors pictures and medicines in the request JSON.
	 */
	From sourceForm;

	RecyclerView recyclerView;
	private InquiryAdapter inquiryAdapter;

	LinearLayoutManager layoutManager;

	ServicePriceDTO servicePrice;
	PurposeDTO purpose;
	/**
	 * These three lists are refilled by submitInquiry before buildRequestParams reads them.
	 */
	List<ImageSelectionAdapter> imageAdapters;
	List<InquiryPictureDTO> pictures;
	List<InquiryMedicineInfoDTO> medicineList;

	private AdviceForDoctorLayout suggestionLayout;

	/**
	 * Form items with these keys are moved under every "children"-prefixed item when at least one
	 * such item exists; see buildRequestParams.
	 */
	private List<String> reservedKeys = Arrays.asList("c_NoseCharacter", "c_FirstBreakupTime",
			"c_FirstDiagnoseTime",
			"c_DurationTime",
			"incidentalSymptom");

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Extras are read before the layout is set up, since the widgets and events read
		// sourceForm, inquiry and doctor.
		loadIntentExtras();
		if (layoutManager == null) {
			layoutManager = new LinearLayoutManager(context);
		}

		setupLayout(R.layout.activity_inquiry_visit_diseasetable);
		registerLayoutChangeListener();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerLayoutChangeListener in onCreate.
		unregisterLayoutChangeListener();
	}

	/**
	 * servicePrice is optional and only changes which CreateOrders overload is used. Missing
	 * doctor, inquiry or form data makes the activity finish.
	 */
	private void loadIntentExtras() {
		if (getIntent() != null) {
			doctor = (DoctorDTO) getIntent().getSerializableExtra("doctor");
			inquiry = (InquiryDTO) getIntent().getSerializableExtra("inquiry");
			servicePrice = (ServicePriceDTO) getIntent().getSerializableExtra("servicePriceDTO");
			sourceForm = (From) getIntent().getSerializableExtra("list");
			if (doctor == null || inquiry == null || sourceForm == null) {
				finish();
			}
		}
	}

	public void setActivityResultListener(OnActivityResult activityResultListener) {
		this.activityResultListener = activityResultListener;
	}

	@Override
	protected void initWidgets() {
		super.initWidgets();
		recyclerView = (RecyclerView) findViewById(R.id.id_recyclerview_inquiry);

	}

	@Override
	protected void initEvents() {
		super.initEvents();

		setTheme(R.style.ActionSheetStyleIOS7);
		setTitle(sourceForm.getName());
		setRightBtn("提交");

		// Builds the adapter over the top-level form items with the inquiry id; the 3 and 5
		// arguments are passed through unchanged.
		inquiryAdapter = new InquiryAdapter(context, sourceForm.getFromList(), 3, 5, inquiry.getId());
		// Gives the adapter a reference to this activity.
		inquiryAdapter.setActivity(this);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(inquiryAdapter);

	}

	@Override
	protected void initExtras() {
		super.initExtras();
		// Leaving through the header back button asks for confirmation first, using the same
		// dialog as the hardware back key in onKeyDown.
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dismissDialog();
					}
				}, true);
			}
		});
		setRightBtnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
			@Override
			public void onClick(View v) {

				// The button stays disabled while the confirmation dialog is open, which blocks
				// double submission; the dismiss listener turns it back on.
				rightBtn.setEnabled(false);
				AlertDialog alert = null;
				// SDK_INT above GINGERBREAD_MR1 means API 11 or later, where AlertDialog.Builder
				// accepts a theme; older devices get the default-styled builder with the same
				// buttons.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					alert = new AlertDialog.Builder(context, R.style.transparentDialog)
							.setTitle("提示")
							.setMessage("确定发送!")
							.setCancelable(false)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									submitInquiry();
									dialog.dismiss();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialogInterface) {
									rightBtn.setEnabled(true);
								}
							})
							.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialogInterface) {
									rightBtn.setEnabled(true);
								}
							})
							.create();
				} else {
					alert = new AlertDialog.Builder(context)
							.setTitle("提示")
							.setMessage("确定发送!")
							.setCancelable(false)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									submitInquiry();
									dialog.dismiss();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							})
							.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialogInterface) {
									rightBtn.setEnabled(true);
								}
							})
							.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialogInterface) {
									rightBtn.setEnabled(true);
								}
							})
							.create();
				}

				// Makes the created dialog cancelable even though the builder set it otherwise, so
				// back or outside taps also dismiss it and re-enable the button.
				alert.setCancelable(true);
				alert.show();

			}

		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables submission when returning to the screen, for example after the order flow
		// started from a successful submit.
		rightBtn.setEnabled(true);
	}

	/**
	 * Refuses to submit while the suggestion layout still has images uploading, re-enabling the
	 * button so the user can retry later. Otherwise it gathers purpose, medicines and pictures
	 * into fields, then sends the confirm request. Its parameters are built synchronously as a
	 * call argument, before the request goes out.
	 */
	private void submitInquiry() {

		suggestionLayout = inquiryAdapter.getSuggestionLayout();
		if (suggestionLayout != null) {
			if (!suggestionLayout.isUpLoaded()) {
				showToast("正在上传图片，请稍等");
				rightBtn.setEnabled(true);
				return;
			}
			purpose = suggestionLayout.getPurposeDTO();
		}
		showProgressDialog("正在提交");
		// Fresh lists on each submit, so pictures from an earlier attempt are not sent twice.
		imageAdapters = new ArrayList<>();
		pictures = new ArrayList<>();
		MedicineAdapter medicineAdapter = inquiryAdapter.getMedicineAdapter();
		if (medicineAdapter != null) {
			medicineList = medicineAdapter.getInquiryMedicineInfoList();
		}
		Detection2Adapter detection2Adapter = null;
		Map<Integer, RecyclerView.Adapter> adapters = inquiryAdapter.getAdapters();

		// Keeps the last Detection2Adapter found in the map's iteration order; if none exists, no
		// pictures are collected.
		for (Map.Entry<Integer, RecyclerView.Adapter> itemAdapter : adapters.entrySet()) {
			RecyclerView.Adapter adapter = itemAdapter.getValue();
			detection2Adapter = adapter instanceof Detection2Adapter ? (Detection2Adapter) adapter : detection2Adapter;
		}
		if (detection2Adapter != null) {
			// Every inner adapter of the detection adapter is treated as an ImageSelectionAdapter,
			// and its data is appended to pictures.
			for (Map.Entry adapter : detection2Adapter.getInnerAdapters().entrySet()) {
				imageAdapters.add((ImageSelectionAdapter) adapter.getValue());
			}
		}
		if (imageAdapters != null && !imageAdapters.isEmpty()) {
			for (ImageSelectionAdapter adapter : imageAdapters) {
				pictures.addAll(adapter.getData());
			}
		}

		ReqManager.getInstance(context).sendRequest(ReqEnum.CONFIRMCREATESUBSEQUENTVISIT
				, new ReqCallBack<EBPayed>() {
			@Override
			public void onReqSuccess(EBPayed result, String actionUrl) {
				handleConfirmResult(result, actionUrl);
			}

			public void handleConfirmResult(EBPayed payed, String url) {
				dismissProgressDialog();
				// A true pay flag starts order creation for a consultation, passing doctor,
				// inquiry and a service label in the bundle. Otherwise the inquiry counts as sent
				// without payment.
				if (payed.pay) {

					Bundle bundle = new Bundle();
					bundle.putSerializable("doctor", doctor);
					bundle.putSerializable("inquiryDTO", inquiry);
					bundle.putSerializable("serviceDetails", "复诊");

					OrdersUtils utils = new OrdersUtils(context, bundle,
							ServiceEnum.PBConsultation);
					// Uses the price passed in the intent when present; otherwise it calls the
					// no-argument overload.
					if (servicePrice != null) {
						utils.CreateOrders(servicePrice);
					} else {
						utils.CreateOrders();
					}
				} else {
					// On confirming this notice, the user goes to the main activity and this
					// screen finishes. Records are notified as changed before the notice is shown.
					OkDialogFragment okDialogFragment = new OkDialogFragment(context, "你的问诊咨询已成功发送给医生，医生会在12小时内尽快回复您的问诊意见，如需帮助，可联系医本小秘书！"
							, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							openActivitySimple(EBMainActivity.class);
							finish();
						}
					});
					MsgUtils.notifyRecordChanged(context);
					okDialogFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "");
				}
			}

			@Override
			public void onReqFailed(String errorMsg) {
				// Failure lets the user retry by re-enabling the button and clearing the progress
				// dialog before showing the server message.
				rightBtn.setEnabled(true);
				dismissProgressDialog();
				showMessage(errorMsg);
			}
		}, buildRequestParams());
	}

	/**
	 * 构建请求参数
	 */
	private RequestParams buildRequestParams() {
		//问诊流水表id
		RequestParams requestParams = new RequestParams();
		// Top-level fields: the inquiry stream id, the form's inquiry type and, when the
		// suggestion layout provided one, the purpose.
		JSONObject obj = new JSONObject();
		obj.put("inquiryStreamFormId", inquiry.getId());
		obj.put("inquiryType", sourceForm.getInquiryType());
		if (purpose != null) {
			obj.put("purpose", purpose);
		}
		List<From> fromList = inquiryAdapter.getList();

		//自动加入儿子顺序
		List<From> inquiryOrder = null;
		// Collects, in form order, the top-level items whose key is in reservedKeys.
		for (From item : fromList) {
			if (!TextUtils.isEmpty(item.getKey()) && reservedKeys.contains(item.getKey())) {
				if (inquiryOrder == null) {
					inquiryOrder = new ArrayList<>();
				}
				inquiryOrder.add(item);
			}
		}

		// Example: for items [A key c_DurationTime, B key childrenInfo, C key other], inquiryOrder
		// is [A] and a "children" item exists. So resultList becomes [B, C], with A appended to
		// B's child list. Without any "children" item, the original list is used and A stays at
		// the top level. Child lists are changed in place on the adapter's own items.
		List<From> resultList = fromList;
		if (inquiryOrder != null && inquiryOrder.size() > 0) {
			boolean isRealtive = false;
			for (From item : fromList) {
				if (!TextUtils.isEmpty(item.getKey()) && item.getKey().startsWith("children")) {
					isRealtive = true;
					break;
				}
			}
			if (isRealtive) {
				resultList = new ArrayList<>();
				for (From item : fromList) {
					if (!inquiryOrder.contains(item)) {
						if (!TextUtils.isEmpty(item.getKey()) && item.getKey().startsWith("children")) {
							if (item.getFromList() == null) {
								item.setFromList(new ArrayList<From>());
							}
							item.getFromList().addAll(inquiryOrder);
						}
						resultList.add(item);
					}
				}
			}
		}
		JSONObject formObj = buildFormJson(resultList);
		try {
			// Pictures and medicines go into the JSON object for the form's first child key. If
			// that key produced no object, one is created and registered under the same key before
			// pictures are added.
			JSONObject jsonObject = (JSONObject) formObj.get(sourceForm.getFromList().get(0).getKey());
			if (pictures != null) {
				if (jsonObject == null) {
					jsonObject = new JSONObject();
					jsonObject.put(sourceForm.getFromList().get(0).getKey(), "");
					formObj.put(sourceForm.getFromList().get(0).getKey(), jsonObject);
				}
				// Clears each picture's local URL on the shared DTOs before they are serialized
				// into the request.
				for (InquiryPictureDTO inquiryPictureDTO : pictures) {
					inquiryPictureDTO.setLocalhostUrl(null);
				}
				jsonObject.put("pictureList", pictures);
			}

			if (medicineList != null && !medicineList.isEmpty()) {
				jsonObject.put("medicineInfoList", medicineList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		JSONObject finalObj = new JSONObject();
		// formObj is merged second, so a form key equal to one of the top-level field names
		// replaces that field's value.
		finalObj.putAll(obj);
		finalObj.putAll(formObj);
		requestParams.setStringParams(finalObj.toString());

		return requestParams;
	}

	/**
	 * Recursively converts the form tree into JSON, keyed by each item's key.
	 */
	private JSONObject buildFormJson(List<From> fromList) {
		// Rules per item: a null item is skipped. A keyed item with a value becomes key to value.
		// A keyed item without a value becomes key to the recursive result of its children, or is
		// left out if that is empty. An unkeyed item's children are merged into this level.
		// Example: [a=1, b{c=2}, (no key){d=3}] gives {"a":"1","b":{"c":"2"},"d":"3"}. On a
		// repeated key, the later item wins.
		JSONObject jsonObject = new JSONObject();
		if (fromList != null) {

			for (int i = 0; i < fromList.size(); i++) {
				From from = fromList.get(i);
				if (from == null) {
					continue;
				}
				List<From> fromlist = from.getFromList();
				if (!TextUtils.isEmpty(from.getKey())) {
					if (!TextUtils.isEmpty(from.getValue())) {
						jsonObject.put(from.getKey(), from.getValue());
					} else {
						JSONObject formjson = buildFormJson(fromlist);
						if (!formjson.toString().equals("{}")) {
							jsonObject.put(from.getKey(), formjson);
						}
					}
				} else {
					if (fromlist != null) {
						jsonObject.putAll(buildFormJson(fromlist));
					}
				}
			}

		}
		return jsonObject;
	}

	public void uploadImage(String p_imagePath, From p_from) {
		// Sends nothing when the file is not present. Otherwise it posts the image with the
		// inquiry id, the item's name, type and scence, and a minute-precision creation time.
		if (CacheFileUtils.isExists(p_imagePath)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("image", new File(p_imagePath));
			params.addRequestParameter("id", inquiry.getId());
			params.addRequestParameter("name", p_from.getName());
			params.addRequestParameter("type", "" + p_from.getTypeId());
			params.addRequestParameter("scence", "" + p_from.getScence());
			params.addBodyParameter("createTime", DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm"));

			ReqManager.getInstance(context).sendRequest(ReqEnum.UPLOADIMAGE
					, new ReqCallBack<String>() {
				@Override
				public void onReqSuccess(String result, String actionUrl) {
					handleUploadSuccess(result, actionUrl);
				}

				public void handleUploadSuccess(String STS, String url) {
				}

				@Override
				public void onReqFailed(String errorMsg) {
				}
			}, params);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Consumes the back key by returning true and asks for confirmation instead of closing.
		// Every other key goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog("确认放弃此次问诊?", "提示", "确认", "取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dismissDialog();
				}
			}, true);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored. Codes 1001 and 1002 are handed to the adapter's
		// suggestion layout, and the two local codes to the photo handlers below.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

				case 1001:
					suggestionLayout = inquiryAdapter.getSuggestionLayout();
					suggestionLayout.dealPhotoScan();
					break;
				case 1002:
					suggestionLayout = inquiryAdapter.getSuggestionLayout();
					suggestionLayout.dealChoosedPic(data);
					break;
				case REQUEST_CAPTURE_PHOTO:
					handleCapturedPhoto();
					break;
				case REQUEST_PICK_IMAGE:
					handlePickedImage(data);
					break;


			}
		}

	}

	/**
	 * Pick image and resolve callback
	 */
	public void pickImage() {
		try {
			// Opens the system picker for external-storage images; any exception, such as no app
			// to handle the intent, is printed and nothing is started.
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, REQUEST_PICK_IMAGE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void capturePhoto() {
		try {
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// photoPath is set before launching so handleCapturedPhoto can check that the camera
			// wrote the file. EXTRA_OUTPUT tells the camera app to write the full image there.
			photoPath = CacheFileUtils.getUpLoadPhotosPath();
			File fileUri = new File(photoPath);

			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileUri));
			openCameraIntent.putExtra("orientation", 0);
			((Activity) context).startActivityForResult(openCameraIntent, REQUEST_CAPTURE_PHOTO);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handlePickedImage(Intent data) {

		// The content URI is resolved to a real path on TaskManager's executor at UI_TOP priority.
		// The result is handled in onPostExecute, back on the main thread.
		final Uri imageUri = data.getData();

		Task<Object, Object, String> task = new Task<Object, Object, String>() {
			@Override
			protected String doInBackground(Object... params) {
				return resolveRealPath(params);
			}

			@Override
			protected void onPostExecute(Object o) {
				applyPickedPath((String) o);
			}

			protected String resolveRealPath(Object... params) {
				return Utils.getRealImagePath((Activity) context, imageUri);
			}

			protected void applyPickedPath(String realPath) {
				super.onPostExecute(realPath);
				photoPath = realPath;
				// The results "-1" and "-2" are rejection codes, each with its own warning toast.
				// Any other result must pass an existence check. Its first '|'-separated segment
				// then becomes croppedPath, which reaches the listener only if that file exists;
				// for example "a.jpg|b.jpg" yields "a.jpg".
				if (!"-1".equals(photoPath) && !"-2".equals(photoPath) && !CacheFileUtils.isExists(photoPath)) {
					Utils.showToast(context, "图片不存在~");
				} else {
					if (photoPath.equals("-1")) {
						Utils.showToast(context, "图片宽度不能小于480像素");
					} else if (photoPath.equals("-2")) {
						Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
					} else {
						String[] pickedPaths = photoPath.split("\\|");
						croppedPath = pickedPaths[0];
						if (CacheFileUtils.isExists(croppedPath)) {
							activityResultListener.onResultReceived(croppedPath);
						}
					}
				}

			}
		};
		task.setPriority(TaskPriority.UI_TOP);
		task.executeOnExecutor(TaskManager.getExecutor());
	}

	private void handleCapturedPhoto() {
		// If the camera left no file, croppedPath is cleared and the user is told; nothing is
		// processed.
		if (!CacheFileUtils.isExists(photoPath)) {
			croppedPath = null;
			Utils.showToast(this, "图片不存在~");
		} else {
			Task<Object, Object, String> task = new Task<Object, Object, String>() {
				@Override
				protected String doInBackground(Object... params) {
					return compressPhoto(params);
				}

				@Override
				protected void onPostExecute(Object o) {
					applyCompressedPath((String) o);
				}

				// Processing runs off the main thread through BitmapUtils.getAvatarPhotos. Its
				// result string is handled exactly like a picked image's: two rejection codes,
				// otherwise the first '|' segment.
				protected String compressPhoto(Object... params) {
					return BitmapUtils.getAvatarPhotos(photoPath, true);
				}

				protected void applyCompressedPath(String compressedPath) {
					super.onPostExecute(compressedPath);
					photoPath = compressedPath;
					if (!"-1".equals(photoPath) && !"-2".equals(photoPath) && !CacheFileUtils.isExists(photoPath)) {
						Utils.showToast(context, "图片不存在~");
					} else {
						if (photoPath.equals("-1")) {
							Utils.showToast(context, "图片宽度不能小于480像素");
						} else if (photoPath.equals("-2")) {
							Utils.showToast(context, "图片高与宽比例须在<=2且＞=0.5之间");
						} else {
							String[] compressedPaths = photoPath.split("\\|");
							croppedPath = compressedPaths[0];
							if (CacheFileUtils.isExists(croppedPath)) {
								activityResultListener.onResultReceived(croppedPath);
							}
						}
					}

				}
			};
			task.setPriority(TaskPriority.UI_TOP);
			task.executeOnExecutor(TaskManager.getExecutor());
		}
	}

}
