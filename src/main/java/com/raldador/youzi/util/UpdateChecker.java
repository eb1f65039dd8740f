package com.raldador.youzi.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.raldador.youzi.api.DownloadListener;
import com.raldador.youzi.bean.JsonObjectLog;
import com.raldador.youzi.bean.UpdateVersion;
import com.raldador.youzi.databinding.DialogUpdateVersionBinding;
import com.raldador.youzi.net.ApiClient;
import com.raldador.youzi.net.ProgressSubscriber;
import com.raldador.youzi.net.SubscriberListener;
import com.raldador.youzi.widget.MyAlertDialog;
import com.tencent.mmkv.MMKV;

/**
 * 版本更新：检查新版本 → 更新对话框 → 下载安装包 → 安装
 */
public class UpdateChecker {

    private Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * Asks the server for the newest version of this channel.
     *
     * @param isManual true when the user asked: a progress dialog and error toasts show, and a
     *                 version the user chose to ignore is offered again
     * @param onLatest run when this is the newest version; may be null
     * @param onError  run when the check fails; may be null
     */
    public void checkUpdate(boolean isManual, Runnable onLatest, Runnable onError) {
        int versionCode = Integer.parseInt(JsonObjectLog.getVersionCode());
        ApiClient.getInstance(1).getUpdateVersion(versionCode, JsonObjectLog.getSubChannel(),
                new ProgressSubscriber<>(context, new SubscriberListener<UpdateVersion>() {
                    @Override
                    public void onNext(UpdateVersion updateVersion) {
                        if (updateVersion == null || updateVersion.getVersionCode() <= versionCode) {
                            if (onLatest != null) {
                                onLatest.run();
                            }
                            return;
                        }
                        if (!isManual && !updateVersion.isForceUpdate()
                                && MMKV.defaultMMKV().decodeInt("ignoreVersionCode", 0) == updateVersion.getVersionCode()) {
                            CommonUtils.log(this, "checkUpdate: version ignored " + updateVersion.getVersionCode());
                            return;
                        }
                        showUpdateDialog(updateVersion, isManual);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.logError(this, "checkUpdate onError: " + e.getMessage());
                        if (onError != null) {
                            onError.run();
                        }
                    }
                }, isManual, isManual));
    }

    /**
     * A forced update can be neither closed nor ignored. "Ignore this version" is offered only on
     * the automatic check and takes effect when the dialog is closed.
     */
    private void showUpdateDialog(UpdateVersion updateVersion, boolean isManual) {
        boolean force = updateVersion.isForceUpdate();
        DialogUpdateVersionBinding binding = DialogUpdateVersionBinding.inflate(LayoutInflater.from(context));
        MyAlertDialog dialog = new MyAlertDialog.Builder(context)
                .setView(binding.getRoot())
                .setCancelable(!force)
                .create();
        binding.updateMessage.setText(updateVersion.getContent());
        binding.progressBarUpdate.setVisibility(View.GONE);
        binding.notifyGroup.setVisibility(isManual || force ? View.GONE : View.VISIBLE);
        binding.closeBtn.setVisibility(force ? View.GONE : View.VISIBLE);
        binding.closeBtn.setOnClickListener(v -> {
            if (binding.notifyCheckBox.isChecked()) {
                MMKV.defaultMMKV().encode("ignoreVersionCode", updateVersion.getVersionCode());
            }
            dialog.dismiss();
        });
        binding.btYes.setOnClickListener(v -> {
            binding.btYes.setEnabled(false);
            binding.progressBarUpdate.setProgress(0);
            binding.progressBarUpdate.setVisibility(View.VISIBLE);
            download(updateVersion, binding, dialog);
        });
        dialog.show();
    }

    /**
     * Downloads the package into the external cache; on success the dialog closes (a forced one
     * stays) and the installer opens.
     */
    private void download(UpdateVersion updateVersion, DialogUpdateVersionBinding binding, MyAlertDialog dialog) {
        String path = context.getExternalCacheDir().getAbsolutePath() + "/update_" + updateVersion.getVersionCode() + ".apk";
        ApiClient.getInstance(3).download(updateVersion.getDownloadUrl(), path, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
                binding.progressBarUpdate.setProgress(progress);
            }

            @Override
            public void onSuccess(String filePath) {
                binding.btYes.setEnabled(true);
                if (!updateVersion.isForceUpdate()) {
                    dialog.dismiss();
                }
                CommonUtils.installApk(context, filePath);
            }

            @Override
            public void onFail(String message) {
                CommonUtils.logError("UpdateChecker", "download onFail: " + message);
                CommonUtils.showToast("下载失败，请稍后重试");
                binding.btYes.setEnabled(true);
                binding.progressBarUpdate.setVisibility(View.GONE);
            }
        });
    }
}
