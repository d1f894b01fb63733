/*
 * Backs a RecyclerView of editable medicine rows, each bound to one InquiryMedicineInfoDTO in
 * mList. Binding copies the DTO's fields into the row's views, then attaches listeners that write
 * edits straight back into that same DTO. These are text watchers for name, frequency and dose,
 * date pickers for start and end times, a photo picker that shows and uploads an image, and a
 * delete button. add() puts a blank DTO at the top, and getInquiryMedicineInfoList hands back the
 * edited list. The context must be an EBBaseActivity for the sheets to open, and a
 * DiseasetableActivity for a photo choice to do anything.
 */
package com.obribex.child.ui.adapter;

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

import com.obribex.child.R;
import com.obribex.child.ui.activity.DiseasetableActivity;
import com.obribex.child.ui.entity.InquiryMedicineInfoDTO;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.child.ui.widget.iter.OnActivityResult;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.UploadFileAction;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.BitmapUtils;
import com.obribex.commons.util.Utils;
import com.obribex.commons.widget.ActionTimeSheet;
import com.imhuayou.task.Task;
import com.imhuayou.task.TaskPriority;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class MedicineAdapter extends RecyclerView.Adapter<MedicineAdapter.ViewHolder> {
    public Context context;
    public LayoutInflater mInflater;


    private String imagePath;
    /**
     * The last dates chosen in the start and end pickers. They live on the adapter, so all rows
     * share them: each picker opens at the date last picked in any row. Both are null until the
     * first pick.
     */
    Calendar sCalendar;
    Calendar eCalendar;

    /**
     * Backing list. Position 0 holds the most recently added row, because add() inserts at the
     * front.
     */
    List<InquiryMedicineInfoDTO> mList = new ArrayList<>();

    /**
     * The context is kept for inflation, toasts, image loading and the casts to the host activity
     * types used in the click handlers.
     */
    public MedicineAdapter(Context context, int labelCount) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Only the single insertion is signalled, so existing rows shift down by one. For example,
     * with 2 rows the new blank row becomes position 0 and the old rows become 1 and 2.
     */
    public void add() {
        InquiryMedicineInfoDTO dto = new InquiryMedicineInfoDTO();
        mList.add(0, dto);
        notifyItemInserted(0);
    }

    @Override
    public MedicineAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View v = mInflater.inflate(R.layout.medicine_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MedicineAdapter.ViewHolder viewHolder, final int position) {
        final InquiryMedicineInfoDTO dto = getItem(position);
        // A recycled holder still carries the watchers from its previous binding, and those write
        // into the previous row's DTO. They must be removed before the setText calls below.
        // Otherwise, loading this row's text would fire them and copy it into the old DTO.
        viewHolder.ev_name.removeTextChangedListener(viewHolder.nameWatcher);
        viewHolder.ev_number.removeTextChangedListener(viewHolder.numberWatcher);
        viewHolder.ev_dosage.removeTextChangedListener(viewHolder.dosageWatcher);

        // Null or empty fields clear the view, so a recycled row never shows text left over from
        // its last binding.
        String medName = dto.getMedName();
        if (TextUtils.isEmpty(medName)) {
            viewHolder.ev_name.setText("");
        } else {
            viewHolder.ev_name.setText("" + medName);
        }
        String medFrequency = dto.getMedFrequency();
        if (TextUtils.isEmpty(medFrequency)) {
            viewHolder.ev_number.setText("");
        } else {
            viewHolder.ev_number.setText("" + medFrequency);
        }
        String medDose = dto.getMedDose();
        if (TextUtils.isEmpty(medDose)) {
            viewHolder.ev_dosage.setText("");
        } else {
            viewHolder.ev_dosage.setText("" + medDose);
        }
        // With no local path the row shows the placeholder. The path is set when an album photo
        // passes the existence check. It is cleared when that upload fails or when
        // getInquiryMedicineInfoList is called.
        String url = dto.getLocalhostUrl();
        if (TextUtils.isEmpty(url)) {
            viewHolder.iv_photo.setImageResource(R.drawable.post_photo_submit_press);
        }else{
            ImagePipelineConfigFactory.disPlayAvatar(viewHolder.iv_photo,url);
        }
        String medEndTime = dto.getMedEndTime();
        if (TextUtils.isEmpty(medEndTime)) {
            viewHolder.tv_endTime.setText("");
        } else {
            viewHolder.tv_endTime.setText("" + medEndTime);
        }
        String medStartTime = dto.getMedStartTime();
        if (TextUtils.isEmpty(medStartTime)) {
            viewHolder.tv_startTime.setText("");
        } else {
            viewHolder.tv_startTime.setText("" + medStartTime);
        }

        // The sheet's buttons act only when the context is a DiseasetableActivity. Index 1, the
        // second button, opens the album; any other index takes a photo.
        viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("选择照片")
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles("拍照", "相册")
                        .setCancelableOnTouchOutside(true)
                        .setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                if (context instanceof DiseasetableActivity) {
                                    // This local shadows the adapter's context field inside the
                                    // branch, so the selector code below reaches the field through
                                    // MedicineAdapter.this.
                                    final DiseasetableActivity context = ((DiseasetableActivity) MedicineAdapter.this.context);

                                    if (index == 1) {
                                        // Album path: at most one photo can be chosen. It is
                                        // processed by a task on TaskManager's executor and then
                                        // shown and uploaded.
                                        PhotoSelectorFragment.createBuilder
                                                (MedicineAdapter.this.context, ((FragmentActivity) MedicineAdapter.this.context).getSupportFragmentManager())
                                                .setMaxSelectCount(1)
                                                .setListener(new PhotoSelectorFragment.PhotoSelectorListener() {
                                                    @Override
                                                    public void onOk(final ArrayList<PhotoModel> photos) {
                                                        // Builds one processed path per selected photo with
                                                        // BitmapUtils.getAvatarPhotos. The resulting list is
                                                        // handed to onPostExecute.
                                                        final Task<Object, Object, ArrayList<String>> image = new Task<Object, Object, ArrayList<String>>() {
                                                            @Override
                                                            protected ArrayList<String> doInBackground(Object... params) {
                                                                ArrayList<String> image = new ArrayList<>();
                                                                for (PhotoModel photoModel : photos) {
                                                                    image.add(BitmapUtils.getAvatarPhotos(photoModel.getOriginalPath(), false));
                                                                }
                                                                return image;
                                                            }

                                                            @Override
                                                            protected void onPostExecute(ArrayList<String> image) {
                                                                super.onPostExecute(image);
                                                                // If a path's file is missing, a toast is shown and
                                                                // any remaining paths are skipped. Otherwise the
                                                                // row's local path is set and the list refreshed so
                                                                // the image shows at once, and the upload starts. On
                                                                // success the returned result becomes medPicUrl. On
                                                                // failure the local path is cleared, so the rebound
                                                                // row falls back to the placeholder.
                                                                for (final String localhost : image) {
                                                                    if (!CacheFileUtils.isExists(localhost)) {
                                                                        Utils.showToast(MedicineAdapter.this.context, "图片不存在~");
                                                                        break;
                                                                    }
                                                                    dto.setLocalhostUrl(localhost);
                                                                    MedicineAdapter.this.notifyDataSetChanged();
                                                                    new UploadFileAction<String>(MedicineAdapter.this.context, localhost, new ReqCallBack<String>() {
                                                                        @Override
                                                                        public void onReqSuccess(String result, String resultMsg) {
                                                                            dto.setMedPicUrl(result);
                                                                        }

                                                                        @Override
                                                                        public void onReqFailed(String errString) {
                                                                            Toast.makeText(MedicineAdapter.this.context, "上传失败", Toast.LENGTH_SHORT).show();
                                                                            dto.setLocalhostUrl("");
                                                                            MedicineAdapter.this.notifyDataSetChanged();
                                                                        }
                                                                    }).uploadFile();
                                                                }
                                                            }
                                                        };
                                                        // UI_TOP priority is given before the task is queued
                                                        // on the shared executor.
                                                        image.setPriority(TaskPriority.UI_TOP);
                                                        image.executeOnExecutor(TaskManager.getExecutor());
                                                    }
                                                })
                                                .show();
                                    } else {
                                        // Camera path: the activity handles the capture and
                                        // reports back through the callback registered just below.
                                        context.goTakePhoto();
                                    }
                                    // The callback is registered on the activity for both choices.
                                    // When it fires, it updates this holder's image and the
                                    // medPicUrl of the row bound here.
                                    context.setCallback(new OnActivityResult() {
                                        @Override
                                        public void onActivityResult(String imagePath) {
                                            ImagePipelineConfigFactory.disPlayAvatar(viewHolder.iv_photo,imagePath);
                                            dto.setMedPicUrl(imagePath);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                            }
                        })
                        .show();
            }
        });
        // A picked start date updates the label, the DTO and the shared sCalendar directly,
        // without rebinding the row.
        viewHolder.tv_startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionTimeSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("请选择开始服药时间")
                        .setCalendar(sCalendar)
                        .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String strDate, Calendar calendar) {
                                sCalendar = calendar;
                                viewHolder.tv_startTime.setText("" + strDate);
                                dto.setMedStartTime(strDate);
                            }
                        })
                        .show();
            }
        });
        // Same as the start picker, but for the end date and eCalendar.
        viewHolder.tv_endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionTimeSheet.createBuilder(context, ((EBBaseActivity) context).getSupportFragmentManager())
                        .setTitle("请选择结束服药时间")
                        .setCalendar(eCalendar)
                        .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                            @Override
                            public void onOtherButtonClick(String strDate, Calendar calendar) {
                                eCalendar = calendar;
                                viewHolder.tv_endTime.setText("" + strDate);
                                dto.setMedEndTime(strDate);
                            }
                        })
                        .show();
            }
        });
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at click time instead of the bound
                // position, because inserts at index 0 and earlier removals shift rows after
                // binding. For example, a row bound at 0 sits at 2 after two add() calls.
                // NO_POSITION means the holder is not tied to a row right now, so the click is
                // ignored.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mList.remove(adapterPosition);
                MedicineAdapter.this.notifyItemRemoved(adapterPosition);
                MedicineAdapter.this.notifyDataSetChanged();
            }
        });

        // Watchers are attached only after the text is set, and each is stored on the holder so
        // the next bind can remove it. After every edit, each one copies the whole field into this
        // row's DTO; a cleared field is stored as an empty string.
        viewHolder.ev_name.addTextChangedListener(viewHolder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dto.setMedName(viewHolder.ev_name.getText().toString());
            }
        });
        viewHolder.ev_number.addTextChangedListener(viewHolder.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dto.setMedFrequency(viewHolder.ev_number.getText().toString());
            }
        });
        viewHolder.ev_dosage.addTextChangedListener(viewHolder.dosageWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dto.setMedDose(viewHolder.ev_dosage.getText().toString());
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows mList directly. add, the delete handler and the list returned by
        // getInquiryMedicineInfoList all work on this same list.
        return mList.size();
    }

    /**
     * Caches one row's views. The three watcher fields hold the listeners currently attached to
     * the EditTexts and stay null until the first bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText ev_name;
        EditText ev_number;
        EditText ev_dosage;
        ImageView iv_photo;
        TextView tv_startTime;
        TextView tv_endTime;
        ImageView img_delete;
        TextWatcher nameWatcher;
        TextWatcher numberWatcher;
        TextWatcher dosageWatcher;

        public ViewHolder(View view) {
            super(view);
            ev_name = (EditText) view.findViewById(R.id.ev_name);
            ev_number = (EditText) view.findViewById(R.id.ev_number);
            ev_dosage = (EditText) view.findViewById(R.id.ev_dosage);
            tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
            tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
            img_delete = (ImageView) view.findViewById(R.id.img_delete);
            iv_photo = (ImageView) view.findViewById(R.id.iv_photo);

        }

    }

    // Clears the local image paths before the list is handed out
    public List<InquiryMedicineInfoDTO> getInquiryMedicineInfoList(){
        // Every DTO's local path becomes null, and the live mList is returned rather than a copy.
        // Changes made by the caller therefore reach this adapter, and rows bound afterwards show
        // the placeholder image.
        Iterator it=mList.iterator();
        while(it.hasNext()){
            InquiryMedicineInfoDTO dto=(InquiryMedicineInfoDTO)it.next();
            dto.setLocalhostUrl(null);
        }
        return mList;
    }

    /**
     * A position outside mList throws IndexOutOfBoundsException.
     */
    private InquiryMedicineInfoDTO getItem(int position){
        return mList.get(position);
    }


}
