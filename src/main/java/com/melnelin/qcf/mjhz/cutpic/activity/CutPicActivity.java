/*
 * Screen that loads a picture into a uCrop view and overlays a grid drawn by CropFrameView. On the
 * make button, it crops the framed square, splits it into bordered pieces, and saves the pieces
 * plus a rebuilt whole image to external storage. Grid style, filter, border width and border
 * colour change through bus MessageEvents with codes 5, 6, 4 and 3, redrawn through imageSplitter
 * or updateFilter. View setup and image loading wait for the notch query callback. After saving,
 * each file is announced to the media scanner and CutPicDoneActivity is started.
 */
package com.melnelin.qcf.mjhz.cutpic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norrotia.imagepicker.util.AssetUtil;
import com.norrotia.imagepicker.util.FileUtil;
import com.melnelin.qcf.mjhz.R;
import com.melnelin.qcf.mjhz.application.AppConfig;
import com.melnelin.qcf.mjhz.base.BaseActivity;
import com.melnelin.qcf.mjhz.cutpic.bean.ImagePieceBean;
import com.melnelin.qcf.mjhz.cutpic.util.CutPicDialogUtil;
import com.melnelin.qcf.mjhz.cutpic.util.FilterUtil;
import com.melnelin.qcf.mjhz.cutpic.util.ImageSplitterUtil;
import com.melnelin.qcf.mjhz.cutpic.view.CropFrameView;
import com.melnelin.qcf.mjhz.cutpic.view.CutPicToolView;
import com.melnelin.qcf.mjhz.cutpic.view.DialogHelper;
import com.melnelin.qcf.mjhz.cutpic.view.WaitDialog;
import com.melnelin.qcf.mjhz.util.CommonUtil;
import com.melnelin.qcf.mjhz.util.MessageEvent;
import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 切图界面
 */
public class CutPicActivity extends BaseActivity {

    @BindView(R.id.tool_view)
    CutPicToolView tool_view;

    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;

    @BindView(R.id.ucrop)
    UCropView mUCropView;

    @BindView(R.id.view_crop_frame)
    CropFrameView cropFrameView;

    private GestureCropImageView mGestureCropImageView;
    /**
     * Stays 1.0, so the crop frame and the crop view's target ratio are both square.
     */
    private float aspectRatio = 1.0f;
    private WaitDialog mWaitDialog;
    /**
     * Pieces of the last crop; each piece's bitmap is replaced by its bordered version before
     * saving.
     */
    private List<ImagePieceBean> mDatas;
    private OverlayView mOverlayView;
    public static final String CHILD_NAME = "/精致备孕-九宫格切图";
    public static final String FILEPATH = "FILE_PATH";
    public static final String FILE_NAME = "精致备孕";
    /**
     * Current grid and border settings: num_x and num_y go to the frame as its two counts,
     * borderRatio is the border width and borderColor the colour. All are reused whenever one of
     * them changes.
     */
    private int num_x, num_y, borderRatio, borderColor;
    private boolean isRound;
    /**
     * uCrop's output file for the cropped square; onDestroy deletes it, while the saved pieces
     * stay.
     */
    private File outFile;
    /**
     * Decoded original picture that filters start from, so applying one filter after another does
     * not stack them.
     */
    Bitmap bitmap;

    @BindView(R.id.iv_make)
    ImageView iv_make;

    @Override
    protected void initView(Bundle state) {

        ImmersionBar.hideStatusBar(getWindow());

        // Closes CutPicActivity instances that are neither first nor last in the activity list.
        // With [Main, Cut, Cut, Cut], the ones at indexes 1 and 2 finish and the one at index 3
        // stays.
        List<Activity> list = ActivityUtils.getActivityList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof CutPicActivity) {
                if (i != 0 && i != list.size() - 1)
                    list.get(i).finish();
            }
        }

        getSwipeBackLayout().setEnableGesture(false);
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // 获取刘海屏信息
        NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
                // The notch placeholder takes the bottom of the first notch rectangle as its
                // height; without a notch, it keeps its layout height.
                if (notchScreenInfo.hasNotch && notchScreenInfo.notchRects.size() > 0) {
                    ImageView view = findViewById(R.id.iv_notch);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                    params.height = notchScreenInfo.notchRects.get(0).bottom;
                    view.setLayoutParams(params);
                }
                // View setup and image loading run only here, so the crop view stays empty until
                // the notch callback fires.
                setupViews();
                setImageData();
            }
        });

        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Message codes: 5 carries a style index, and 6 carries a "fcode,intensity"
                // string, so "2,60" gives fcode 2 and intensity 60. Code 4 carries a border width
                // and 3 a colour index mapped by AppConfig; both store the value and redraw with
                // the current grid.
                if (event.getMessage() == 5) {
                    updateStyle((Integer) event.getObj());
                } else if (event.getMessage() == 6) {
                    String[] parts = event.getObj().toString().split(",");
                    int fcode = Integer.parseInt(parts[0]);
                    int intensity = Integer.parseInt(parts[1]);
                    updateFilter(fcode, intensity);
                } else if (event.getMessage() == 4) {
                    borderRatio = (Integer) event.getObj();
                    imageSplitter(num_x, num_y, isRound);
                } else if (event.getMessage() == 3) {
                    borderColor = AppConfig.getCutpicBorderColor((int) event.getObj());
                    imageSplitter(num_x, num_y, isRound);
                }
            }
        });
        createClick();
    }


    private void createClick() {
        addClick(new int[]{R.id.iv_back, R.id.iv_make}, view -> {
            // isFastClick drops rapid repeat taps, so a double tap on make does not start two
            // crops.
            if (isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_back:
                    CutPicDialogUtil.set_back(this, cl_bottom);
                    break;
                case R.id.iv_make:
                    saveImageShowAd();
                    break;
            }
        });
    }

    private void saveImageShowAd() {
        disposePic();
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view in over 300 ms once uCrop has loaded the picture; a load failure
            // closes the screen instead.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            finish();
        }

    };

    /**
     * Starts from a square-cell 3 by 3 grid with zero border width and a white colour.
     */
    private void setupViews() {
        initiateRootViews();
        num_x = 3;
        num_y = 3;
        isRound = false;
        borderRatio = 0;
        borderColor = Color.WHITE;
        imageSplitter(3, 3, false);
    }


    private void initiateRootViews() {
        // uCrop's own frame and grid are hidden because CropFrameView draws the grid. Rotation is
        // off, the crop target is square, and the image is scaled to cover the crop bounds.
        mGestureCropImageView = mUCropView.getCropImageView();
        mOverlayView = mUCropView.getOverlayView();
        mOverlayView.setShowCropFrame(false);
        mOverlayView.setShowCropGrid(false);
        mGestureCropImageView.setTransformImageListener(mImageListener);
        mGestureCropImageView.setRotateEnabled(false);
        mGestureCropImageView.setTargetAspectRatio(1);
        mGestureCropImageView.setImageToWrapCropBounds();
    }


    /**
     * Stores the grid and shape, then pushes them to the frame view with the current border width
     * and colour and redraws. disposePic later splits with these stored values.
     */
    private void imageSplitter(int num_x, int num_y, boolean isRound) {
        this.num_x = num_x;
        this.num_y = num_y;
        this.isRound = isRound;

        cropFrameView.setRatio(aspectRatio);
        cropFrameView.setRawAndColumn(num_x, num_y);
        cropFrameView.setBorderColor(borderColor);
        cropFrameView.setBorderWidth(borderRatio);
        cropFrameView.setRound(isRound);
        cropFrameView.update();
    }


    private void setImageData() {
        String imagePath = getIntent().getStringExtra(FILEPATH);
        // The extra holds a plain file path, so the file scheme is prefixed before parsing.
        String path = "file://" + imagePath;
        Uri inputUri = Uri.parse(path);

        // The decoded original is kept in bitmap for filters; a picture that cannot be decoded
        // shows a toast and closes the screen.
        if ((bitmap = AssetUtil.getBitmapFromUri(this, inputUri)) == null) {
            CommonUtil.showToast(this, "图片错误");
            finish();
            return;
        }

        //创建保存路径
        File filePath = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), FILE_NAME);
        if (!(filePath.exists())) {
            filePath.mkdir();
        }
        File filePath1 = new File(filePath.getAbsolutePath(), CHILD_NAME);
        if (!(filePath1.exists())) {
            filePath1.mkdir();
        }

        // Named by the current time in milliseconds with a .jpeg suffix.
        outFile = new File(filePath1.getAbsolutePath(), new Date().getTime() + ".jpeg");
        Uri outUri = Uri.fromFile(outFile);

        if (inputUri == null || outUri == null) {
            finish();
            return;
        }

        // Any exception while handing the input and output to uCrop closes the screen.
        try {
            mGestureCropImageView.setImageUri(inputUri, outUri);
        } catch (Exception e) {
            finish();
        }

    }


    /**
     * Styles 0 to 4 give square cells and 5 to 9 round ones over the same grids as (num_x, num_y):
     * 3x3, 1x3, 2x3, 1x2, 2x2. For example, style 7 gives (2, 3) with round cells. Any other value
     * changes nothing.
     */
    private void updateStyle(int style) {
        switch (style) {
            case 0:
                isRound = false;
                imageSplitter(3, 3, false);
                break;
            case 1:
                isRound = false;
                imageSplitter(1, 3, false);
                break;
            case 2:
                isRound = false;
                imageSplitter(2, 3, false);
                break;
            case 3:
                isRound = false;
                imageSplitter(1, 2, false);
                break;
            case 4:
                isRound = false;
                imageSplitter(2, 2, false);
                break;
            case 5:
                isRound = true;
                imageSplitter(3, 3, true);
                break;
            case 6:
                isRound = true;
                imageSplitter(1, 3, true);
                break;
            case 7:
                isRound = true;
                imageSplitter(2, 3, true);
                break;
            case 8:
                isRound = true;
                imageSplitter(1, 2, true);
                break;
            case 9:
                isRound = true;
                imageSplitter(2, 2, true);
                break;


        }
    }


    private void updateFilter(int fcode, int intensity) {
        // fcode 0 restores the original bitmap. Any other code filters the original with the given
        // intensity. The original takes the size of the bitmap that the crop view laid out (uCrop
        // down-samples large pictures), so that its framing stays.
        Bitmap shown = mGestureCropImageView == null ? null : mGestureCropImageView.getViewBitmap();
        // The rescaled copy replaces the field, so later calls start from the laid-out size. For
        // example, a 4000x3000 original shown at 2000x1500 becomes 2000x1500 once and is not
        // scaled again.
        if (bitmap != null && shown != null && (bitmap.getWidth() != shown.getWidth() || bitmap.getHeight() != shown.getHeight())) {
            bitmap = Bitmap.createScaledBitmap(bitmap, shown.getWidth(), shown.getHeight(), true);
        }
        if (fcode == 0) {
            if (bitmap != null && mGestureCropImageView != null) {
                mGestureCropImageView.setImageBitmap(bitmap);
            }
        } else {
            if (bitmap != null && mGestureCropImageView != null) {
                Log.e("sadsaasf", fcode + "aaa" + intensity);
                Bitmap bitmap2 = FilterUtil.getFilterBitmap(this, bitmap, fcode, intensity);
                mGestureCropImageView.setImageBitmap(bitmap2);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cut_pic;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (outFile != null)
            FileUtil.deleteFile(outFile);
    }


    /**
     * Creates the wait dialog on first use, updates its message from resId on every call, and
     * shows it only when it is hidden.
     */
    public void showDialog(Context context, int resId) {

        if (mWaitDialog == null)
            mWaitDialog = DialogHelper.getWaitDialog(this, "loading...");

        mWaitDialog.setMessage(context.getString(resId));

        if (mWaitDialog != null && !mWaitDialog.isShowing())
            mWaitDialog.show();
    }

    /**
     * 隐藏对话框
     */
    public void hideDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
    }

    private void disposePic() {
        // The dialog stays up until the crop callback hides it on either path.
        showDialog(CutPicActivity.this, R.string.cut_pic_making);
        // uCrop writes the framed area to outFile as JPEG at quality 100 and passes the result URI
        // to the callback.
        mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                Bitmap bitmap = AssetUtil.getBitmapFromUri(CutPicActivity.this, resultUri);
                // A result that cannot be decoded is routed to onCropFailure, so the same error
                // toast and dialog handling apply.
                if (bitmap == null) {
                    onCropFailure(new IOException("Cannot decode " + resultUri));
                    return;
                }
                // Crops below 3 px on either side are refused with a toast; the dialog closes and
                // the screen stays open.
                if (bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
                    ToastUtils.showLong(R.string.cut_pic_image_small);
                    hideDialog();
                    return;
                }
                // split receives num_y before num_x. Each piece is then redrawn with the border
                // width, colour and shape, using the whole crop width as its reference.
                mDatas = ImageSplitterUtil.getInstance().split(bitmap, num_y, num_x, isRound);
                for (ImagePieceBean pieceBean : mDatas) {
                    pieceBean.bitmap = ImageSplitterUtil.getInstance().newBitmap(pieceBean.bitmap, bitmap.getWidth(), borderRatio, isRound, borderColor);
                }

                // The bordered pieces are recombined into one whole image with the same grid
                // counts.
                Bitmap big = ImageSplitterUtil.getInstance().getBigBitmap(mDatas, num_x, num_y);
                String filepath = getFilePath();
                List<String> images = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    ImagePieceBean pieceBean = mDatas.get(i);
                    // Piece files are named small, then the index, then the current milliseconds,
                    // so index 2 gives small2 followed by the time, and repeated saves do not
                    // overwrite each other.
                    String imagepath = filepath + "/small" + i + System.currentTimeMillis() + ".jpg";
                    ImageUtils.save(pieceBean.bitmap, imagepath, Bitmap.CompressFormat.JPEG);
                    updateImage(imagepath);
                    images.add(imagepath);
                }
                // The whole image is saved as PNG at quality 100. Each saved path is broadcast to
                // the media scanner so galleries list it.
                String bigImagepath = filepath + "/big" + System.currentTimeMillis() + ".png";
                ImageUtils.save(big, bigImagepath, Bitmap.CompressFormat.PNG, 100);
                updateImage(bigImagepath);

                Intent intent = new Intent(CutPicActivity.this, CutPicDoneActivity.class);
                startActivity(intent);

                // The screen finishes after starting the done screen, and onDestroy then deletes
                // the intermediate outFile.
                finish();
                hideDialog();

            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                ToastUtils.showLong(R.string.cut_pic_save_error);
                hideDialog();
            }
        });

    }

    private String getFilePath() {
        // Same folder as setImageData builds, created with mkdirs in case either level is missing.
        File filePath = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), FILE_NAME + CHILD_NAME);
        if (!(filePath.exists())) {
            filePath.mkdirs();
        }
        return filePath.getAbsolutePath();
    }


    private void updateImage(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }


    @Override
    public void onBackPressed() {
        // Back goes through the same dialog as the back icon rather than closing directly.
        CutPicDialogUtil.set_back(this, cl_bottom);
    }


}
