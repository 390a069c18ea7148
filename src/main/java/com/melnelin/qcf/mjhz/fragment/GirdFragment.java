/*
 * Opens a single-image picker from the start button once storage and camera permissions are
 * granted, and passes the chosen path to CutPicActivity. clickCutPic checks the permissions. When
 * some are missing, the "cutPicPermission" preference decides the path: if it is already set, only
 * a toast naming the missing permissions is shown; if not, the flag is set and an explanation
 * dialog is shown, which on acknowledgement requests all three. onRequestPermissionsResult checks
 * the permissions again and opens the picker. The intoS flag is set in onResume and cleared in the
 * picker callback, so each resume starts the crop screen at most once.
 */
package com.melnelin.qcf.mjhz.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.norrotia.imagepicker.SImagePicker;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.base.BaseFragment;
import com.melnelin.qcf.mjhz.cutpic.activity.CutPicActivity;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.DialogClickInterface;
import com.melnelin.qcf.mjhz.util.NotifyUtil;
import com.melnelin.qcf.mjhz.util.PreferenceUtil;

public class GirdFragment extends BaseFragment {

    /**
     * Assigned by GirdFragment_ViewBinding through findRequiredViewAsType.
     */
    @BindView(R.id.tv_start)
    TextView tv_start;

    /**
     * Set true on every onResume and cleared by the picker callback, so a repeated callback before
     * the next resume does not start a second CutPicActivity.
     */
    private boolean intoS;

    /**
     * Kept as a field because onKnow and onRequestPermissionsResult use the full set after
     * clickCutPic returns; it stays null until the button is clicked.
     */
    private String[] permission;

    @Override
    public void finishCreateView(Bundle state) {
        addScaleTouch(tv_start);
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCutPic();
            }
        });
    }

    private void clickCutPic() {
        permission = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        };
        String[] writePermission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };
        String[] cameraPermission = {
                Manifest.permission.CAMERA
        };
        if (NotifyUtil.checkPermission(requireContext(), permission)) {
            openCutPic();
        } else {
            // The flag is true once the explanation dialog has been shown; from then on this
            // method stops requesting and points the user to system settings.
            if (PreferenceUtil.getBoolean("cutPicPermission", false)) {
                // If one group is granted, the toast names only the other group; if neither is
                // granted, one combined toast names both.
                if (NotifyUtil.checkPermission(requireContext(), writePermission) || NotifyUtil.checkPermission(requireContext(), cameraPermission)) {
                    if (!NotifyUtil.checkPermission(requireContext(), writePermission)) {
                        CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                    } else if (!NotifyUtil.checkPermission(requireContext(), cameraPermission)) {
                        CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启相机权限");
                    }

                } else {
                    CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储相机权限");
                }
            } else {
                String permissionS = "";
                // The explanation names only the missing groups; when both are missing, both
                // descriptions are joined with a blank line.
                if (!NotifyUtil.checkPermission(requireContext(), writePermission) && !NotifyUtil.checkPermission(requireContext(), cameraPermission)) {
                    permissionS = "存储权限:用于您从相册选取照片以及将图片保存至系统相册\n\n相机权限：用于拍摄照片！";
                } else if (!NotifyUtil.checkPermission(requireContext(), writePermission)) {
                    permissionS = "存储权限:用于您从相册选取照片以及将图片保存至系统相册";
                } else if (!NotifyUtil.checkPermission(requireContext(), cameraPermission)) {
                    permissionS = "相机权限：用于拍摄照片！";
                }
                // Saved before the dialog appears, so even after a refusal the next click takes
                // the settings-toast branch.
                PreferenceUtil.put("cutPicPermission", true);
                NotifyUtil.permissionRequest(requireContext(), permissionS, new DialogClickInterface() {
                    @Override
                    public void onKnow() {
                        // Requests all three permissions with code 1234, even if one group is
                        // already granted.
                        ActivityCompat.requestPermissions(requireActivity(), permission, 1234);
                    }

                    @Override
                    public void onRefused() {

                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        intoS = true;
    }

    private void openCutPic() {
        // Returns early when the fragment is detached, because the picker and the later
        // requireActivity calls need an attached fragment.
        if (!isAdded()) {
            return;
        }
        // The picker allows one image (maxCount 1), shown four per row, and hands the result list
        // to the lambda.
        SImagePicker.from(this)
                .maxCount(1)
                .rowCount(4)
                .pickMode(1)
                .forType(1)
                .forCallback(list -> {
                    if (!intoS) {
                        return;
                    }
                    intoS = false;

                    Intent intent = new Intent(requireActivity(), CutPicActivity.class);
                    // With maxCount 1, element 0 is the only chosen path, sent under the
                    // "FILE_PATH" key.
                    intent.putExtra("FILE_PATH", list.get(0));
                    startActivity(intent);
                })
                .forResult(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gird;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores requestCode and grantResults and checks all three permissions again, so the
        // picker opens only when every one is granted.
        if (NotifyUtil.checkPermission(requireContext(), permission)) {
            openCutPic();
        }
    }
}
