/*
 * Binds each BackupModel to a row that shows its file name, formatted date and human-readable
 * size. Rows are recycled: a new row stores its three TextViews in a BackupViewHolder tag, and a
 * reused convertView reads them back instead of calling findViewById again.
 */
package com.telnovia.mobile.android.app.cloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnovia.as.cloud.vo.BackupModel;
import com.telnovia.core.adapter.BaseListAdapter;
import com.telnovia.core.utils.CommonUtils;
import com.telnovia.core.utils.StringUtils;
import com.telnovia.mobile.android.R;

final class BackupListAdapter extends BaseListAdapter<BackupModel> {
    final CloudBackActivity activity;
    public BackupListAdapter(CloudBackActivity activity, Context context){
        super(context, R.layout.list_backup_item);
        this.activity = activity;
    }

    public final View getView(int position, View convertView, ViewGroup parent){
        View itemView;
        BackupModel backup = getItems().get(position);
        TextView nameView, dateView, sizeView;
        // A non-null convertView must carry the BackupViewHolder tag set in this branch, because
        // the else branch casts it without checking.
        if(convertView == null) {
            itemView = inflater.inflate(getLayoutId(), null);
            nameView = (TextView)itemView.findViewById(R.id.name);
            dateView = (TextView)itemView.findViewById(R.id.date);
            sizeView = (TextView)itemView.findViewById(R.id.size);
            BackupViewHolder viewHolder = new BackupViewHolder(nameView, dateView, sizeView);
            itemView.setTag(viewHolder);
        }else{
            itemView = convertView;
            BackupViewHolder viewHolder = (BackupViewHolder)itemView.getTag();
            nameView = viewHolder.nameView;
            dateView = viewHolder.dateView;
            sizeView = viewHolder.sizeView;
        }

        String name = backup.getFileName();
        // A name made up only of an integer is shown as empty text.
        if(StringUtils.isInteger(name))
            name = "";
        nameView.setText(name);
        String date;
        // A missing date, like a missing length below, produces an empty field rather than a
        // placeholder.
        if(backup.getDate() == null)
            date = "";
        else
            date = CommonUtils.formatDate(backup.getDate(), "yyyy-MM-dd HH:mm:ss");
        dateView.setText(date);

        // human-readable file size
        String size;
        if(backup.getFileLength() == null) {
            size = "";
        }else{
            long length = (backup.getFileLength()).longValue();
            if(length < 1024L) {
                size = length + " B";
            }else {
                // exponent is the whole number of 1024 powers in the length and selects the unit
                // letter at exponent-1; for example, 1572864 bytes gives exponent 2, unit "M", and
                // 1572864/1024^2 = 1.5, which shows as "1.5 MB". Lengths under 1024 never reach
                // this line, so exponent is at least 1.
                int exponent = (int)(Math.log(length) / Math.log(1024D));
                String unit = "KMGTPE".charAt(exponent - 1) + "";
                // String.format without a Locale uses the default locale, so the decimal separator
                // follows the device settings.
                size = String.format("%.1f %sB", new Object[]{Double.valueOf((double)length / Math.pow(1024D, exponent)), unit});
            }
        }

        sizeView.setText(size);

        return itemView;
    }
}
