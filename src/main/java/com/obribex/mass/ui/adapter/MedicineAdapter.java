/*
 * Backs a RecyclerView of editable medicine entries, each an InquiryMedicineInfoDTO held in
 * medicineList, and add() puts new entries at the top. onBindViewHolder copies an entry's fields
 * into its row and then wires listeners that write edits straight back into that same entry: text
 * watchers for name, frequency and dose, time-sheet pickers for the start and end times, a photo
 * picker that compresses and uploads an image, and a delete button. Row listeners capture the
 * position they were bound at, so every insertion or removal is followed by a full rebind. Callers
 * read the edited entries back through getInquiryMedicineInfoList().
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.BitmapUtils;
import com.obribex.commons.tools.Utils;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DiseasetableActivity;
import com.obribex.mass.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.mass.ui.widget.ActionSheet;
import com.obribex.mass.ui.widget.iter.OnActivityResult;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MedicineAdapter extends RecyclerView.Adapter<MedicineAdapter.ViewHolder> {
    public LayoutInflater mInflater;
    public Context context;
    /**
     * Backing list, with index 0 holding the newest entry. Positions captured by row listeners
     * index into this list, so they match only until the next insert or removal rebinds the rows.
     */
    List<InquiryMedicineInfoDTO> medicineList = new ArrayList<>();
    /**
     * Shared by all rows, so each picker opens at the last start or end time chosen in any row.
     * Both stay null until the first pick.
     */
    Calendar startCalendar,endCalendar;


    /**
     * The context must also be an EBBaseActivity, because the photo and time sheets cast it to one
     * to get a fragment manager.
     */
    public MedicineAdapter(Context context,int visitId) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public void add(){
        InquiryMedicineInfoDTO inquiryMedicineInfoDTO = new InquiryMedicineInfoDTO();
        // Inserting at 0 shifts every existing row down by one.
        medicineList.add(0,inquiryMedicineInfoDTO);
        notifyItemInserted(0);
        // The full refresh after the insert notice rebinds each row, so the positions captured by
        // its listeners follow the shift.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.medicine_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final InquiryMedicineInfoDTO inquiryMedicineInfoDTO = getMedicineAt(position);
        // Watchers from the previous bind still hold the entry this recycled holder showed before.
        // They are removed first so the setText calls below do not overwrite that entry with this
        // one's values.
        holder.nameEdit.removeTextChangedListener(holder.nameWatcher);
        holder.frequencyEdit.removeTextChangedListener(holder.frequencyWatcher);
        holder.doseEdit.removeTextChangedListener(holder.doseWatcher);
        String name = inquiryMedicineInfoDTO.getMedName();
        if (TextUtils.isEmpty(name)){
            holder.nameEdit.setText("");
        }else {
            holder.nameEdit.setText("" + name);
        }
        String frequency = inquiryMedicineInfoDTO.getMedFrequency();
        if (TextUtils.isEmpty(frequency)){
            holder.frequencyEdit.setText("");
        }else {
            holder.frequencyEdit.setText("" + frequency);
        }
        String doseTime = inquiryMedicineInfoDTO.getMedDose();
        if (TextUtils.isEmpty(doseTime)){
            holder.doseEdit.setText("");
        }else {
            holder.doseEdit.setText("" + doseTime);
        }

        String localhostUrl = inquiryMedicineInfoDTO.getLocalhostUrl();
        // With no local image path the row shows the placeholder drawable. A path stored during an
        // upload shows the picked image before the upload finishes.
        if (TextUtils.isEmpty(localhostUrl)){
            holder.photoView.setImageResource(R.drawable.post_photo_submit_press);
        }else {
            ImageLoadManager.getInstance(context).loadAvatarImage(holder.photoView,localhostUrl);
        }
        String endTime = inquiryMedicineInfoDTO.getMedEndTime();
        if (TextUtils.isEmpty(endTime)){
            holder.endTimeView.setText("");
        }else{
            holder.endTimeView.setText(""+endTime);
        }
        String startTime = inquiryMedicineInfoDTO.getMedStartTime();
        if (TextUtils.isEmpty(startTime)){
            holder.startTimeView.setText("");
        }else{
            holder.startTimeView.setText(""+startTime);
        }
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet offers two choices. In its listener, index 1 opens the single-photo
                // gallery picker and any other index calls the activity's onLayoutChanged().
                ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("选择照片")
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Photo handling runs only when the host is a
                                // DiseasetableActivity; any other context drops the choice.
                                if (context instanceof DiseasetableActivity){
                                    final DiseasetableActivity diseasetableActivity = (DiseasetableActivity) context;
                                    if (index == 1){
                                        PhotoSelectorFragment.createBuilder(context, ((FragmentActivity)context).getSupportFragmentManager())
                                                .setMaxSelectCount(1)
                                                .setListener(new PhotoSelectorFragment.PhotoSelectorListener() {
                                                    @Override
                                                    public void onOk(final ArrayList<PhotoModel> photos) {
                                                        // doInBackground compresses the chosen photos, and
                                                        // onPostExecute passes the resulting paths to
                                                        // uploadPhotos.
                                                        Task<Object,Object,ArrayList<String>> task = new Task(){
                                                            @Override
                                                            protected ArrayList<String> doInBackground(Object[] params) {
                                                                return compressPhotos(params);
                                                            }

                                                            @Override
                                                            protected void onPostExecute(Object s) {
                                                                uploadPhotos((ArrayList<String>) s);
                                                            }

                                                            // Builds one compressed file path per selected
                                                            // photo, in selection order, through
                                                            // BitmapUtils.getAvatarPhotos.
                                                            protected ArrayList<String> compressPhotos(Object... params){
                                                                ArrayList<String> compressPhotos = new ArrayList<String>();
                                                                for (PhotoModel photo : photos) {
                                                                    String path = photo.getOriginalPath();
                                                                    compressPhotos.add(BitmapUtils.getAvatarPhotos(path, false));
                                                                }
                                                                return compressPhotos;
                                                            }

                                                            protected void uploadPhotos(ArrayList<String> compressPhotos){
                                                                super.onPostExecute(compressPhotos);
                                                                for (String path : compressPhotos) {
                                                                    // A missing compressed file shows a toast and ends
                                                                    // the loop, so no later photo is uploaded. With a
                                                                    // max select count of 1 there is at most one path.
                                                                    if (!CacheFileUtils.isExists(path)) {
                                                                        Utils.showToast(context, "图片不存在~");
                                                                        break;
                                                                    }
                                                                    // The local path is stored and the list refreshed
                                                                    // before the upload starts, so the row previews the
                                                                    // image at once.
                                                                    inquiryMedicineInfoDTO.setLocalhostUrl(path);
                                                                    notifyDataSetChanged();
                                                                    UploadFileAction<String> uploadFileAction = new UploadFileAction<String>(context, path, new ReqCallBack() {
                                                                        @Override
                                                                        public void onReqSuccess(Object result,String tag) {
                                                                            handleUploadUrl((String) result,tag);
                                                                        }

                                                                        public void handleUploadUrl(String mobUrl,String sdUrl){
                                                                            // The URL returned by the upload becomes the entry's
                                                                            // picture URL.
                                                                            inquiryMedicineInfoDTO.setMedPicUrl(mobUrl);
                                                                        }

                                                                        @Override
                                                                        public void onReqFailed(String errorMsg) {
                                                                            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                                                                            // Clearing the local path on failure makes the next
                                                                            // rebind show the placeholder again.
                                                                            inquiryMedicineInfoDTO.setLocalhostUrl("");
                                                                            notifyDataSetChanged();
                                                                        }
                                                                    });
                                                                    uploadFileAction.uploadFile();
                                                                }
                                                            }
                                                        };
                                                        task.setPriority(TaskPriority.UI_TOP);
                                                        task.executeOnExecutor(TaskManager.getExecutor());
                                                    }
                                                })
                                                .show();
                                    }else{
                                        diseasetableActivity.onLayoutChanged();
                                    }
                                    // Registered after either choice, this listener receives a
                                    // path through the activity. It shows the path in this row's
                                    // photo view and stores it as the picture URL of the entry at
                                    // the captured position.
                                    diseasetableActivity.setActivityResultListener(new OnActivityResult() {
                                        @Override
                                        public void onResultReceived(String path) {
                                            ImageLoadManager.getInstance(context).disPlayAvatar(holder.photoView,path);
                                            getMedicineAt(position).setMedPicUrl(path);
                                        }
                                    });
                                }
                            }
                        })
                        .show();
            }
        });
        holder.startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the shared startCalendar. The chosen time goes to both the view and the
                // entry, and its calendar becomes the starting point for the next start-time pick
                // in any row.
                ActionTimeSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("请选择开始服药时间")
                        .setCalendar(startCalendar)
                        .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String time,Calendar currentCalendar) {
                                startCalendar = currentCalendar;
                                holder.startTimeView.setText(""+time);
                                getMedicineAt(position).setMedStartTime(time);
                            }
                        }).show();
            }
        });
        holder.endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the start time, using endCalendar and the entry's end time.
                ActionTimeSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("请选择结束服药时间")
                        .setCalendar(endCalendar)
                        .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String time,Calendar currentCalendar) {
                                endCalendar = currentCalendar;
                                holder.endTimeView.setText(""+time);
                                getMedicineAt(position).setMedEndTime(time);
                            }
                        }).show();
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. The full refresh that follows
                // rebinds the remaining rows so their captured positions match their new indices.
                medicineList.remove(position);
                notifyItemRemoved(position);
                notifyDataSetChanged();
            }
        });
        // Each watcher is stored on the holder so the next bind can remove it. After every change
        // it writes the field's whole text into the entry captured at bind time.
        holder.nameEdit.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i, int i1) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inquiryMedicineInfoDTO.setMedName(holder.nameEdit.getText().toString());
            }
        });
        holder.frequencyEdit.addTextChangedListener(holder.frequencyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i, int i1) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i, int i1) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inquiryMedicineInfoDTO.setMedFrequency(holder.frequencyEdit.getText().toString());
            }
        });
        holder.doseEdit.addTextChangedListener(holder.doseWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i, int i1) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int i, int i1) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                inquiryMedicineInfoDTO.setMedDose(holder.doseEdit.getText().toString());
            }
        });

    }

    @Override
    public int getItemCount() {
        return medicineList.size();
    }

    /**
     * Holds the row's views together with the three watchers currently attached, which
     * onBindViewHolder replaces on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText nameEdit,frequencyEdit,doseEdit;
        TextView startTimeView,endTimeView;
        ImageView deleteView,photoView;
        TextWatcher nameWatcher,frequencyWatcher,doseWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            nameEdit = (EditText) itemView.findViewById(R.id.ev_name);
            frequencyEdit = (EditText) itemView.findViewById(R.id.ev_number);
            doseEdit = (EditText) itemView.findViewById(R.id.ev_dosage);
            startTimeView = (TextView) itemView.findViewById(R.id.tv_startTime);
            endTimeView = (TextView) itemView.findViewById(R.id.tv_endTime);
            deleteView = (ImageView) itemView.findViewById(R.id.img_delete);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
        }
    }

    /**
     * Clears the local preview path on every entry and returns the adapter's own list, not a copy.
     * Rows rebound afterwards show the placeholder, and changes the caller makes to the list reach
     * the adapter.
     */
    public List<InquiryMedicineInfoDTO> getInquiryMedicineInfoList(){
        for(InquiryMedicineInfoDTO info : medicineList){
            info.setLocalhostUrl(null);
        }
        return medicineList;
    }


    /**
     * List.get throws for any position outside 0 to size minus one.
     */
    private InquiryMedicineInfoDTO getMedicineAt(int position){
        return  medicineList.get(position);
    }

}
