/*
 * Shows the invite and share page: it loads share statistics from the API, fills the figures and
 * the reward-rule list, and can turn the download link into a QR image to save and share.
 * loadShareData sends the request through Retrofit and RxJava. Its callback either passes the
 * response bean to setShareViewData or covers the title frame with an error text. shareQrCode
 * needs downloadPath, which only a successful load sets. It builds the QR bitmap once into
 * qrBitmap, writes it as a PNG, asks the media scanner to index it and opens the system share
 * chooser. The permission callback re-runs shareQrCode once both storage permissions are held.
 */
package com.melvolio.song.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.AppInfo;
import app.callback2.JsonResultCallback;
import app.callback2.UserSession;
import app.api2.ApiService;
import app.api2.ResultCallback;
import app.ui.listener.BaseFragmentClickListener;
import app.ui.listener.ShareClickListener;
import app.risk.PictureFileHelper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.melvolio.song.Game;
import com.melvolio.song.R;
import com.melvolio.song.bean.SharePageBean;
import com.melvolio.song.ui.adapter.ShareRulesAdapter;
import com.melvolio.song.ui.view.ViewShareItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/** 分享页 */
public class ShareFragment extends BaseFragment {

  /** 规则列表适配器 */
  public ShareRulesAdapter rulesAdapter;
  /** 刷新容器 */
  public SwipeRefreshLayout refreshLayout;
  /** 下载地址 */
  public String downloadPath;
  /** 二维码图片 */
  public Bitmap qrBitmap;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_share_;
  }

  @Override
  public void initViews() {
    // 下拉刷新
    refreshLayout = findChildView(R.id.share_refresh_layout);
    // A pull-to-refresh loads with isReload true, so a failed refresh also shows a toast besides
    // the error overlay.
    refreshLayout.setOnRefreshListener(() -> loadShareData(true));
    // 邀请码信息
    TextView inviteCode = findChildView(R.id.share_invite_code_text);
    // The invite code shown is the user id from the current session.
    inviteCode.setText(String.format("我的邀请码：%s", UserSession.getInstance().userId));
    // 分享的点击事件
    findChildView(R.id.copy_id_btn).setOnClickListener(new ShareClickListener(this));
    findChildView(R.id.invite_income_btn).setOnClickListener(new ShareClickListener(this));
    findChildView(R.id.invite_detail_btn).setOnClickListener(new ShareClickListener(this));
    findChildView(R.id.share_btn).setOnClickListener(new ShareClickListener(this));
    // 规则说明列表
    RecyclerView recyclerView = findChildView(R.id.share_rules_recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter is kept in a field because setShareViewData later replaces its items with the
    // reward rules.
    recyclerView.setAdapter(rulesAdapter = new ShareRulesAdapter());
    // The first load passes false, so a failure shows only the error overlay and no toast.
    loadShareData(false);
  }

  /** 额外的初始化操作 */
  @Override
  public void onExtraInit() {
    // Runs as a user-started reload, so errors here also toast.
    loadShareData(true);
  }

  /** 加载分享数据 */
  public final void loadShareData(boolean isReload) {
    // Both methods run on the main thread because of observeOn below; each first checks getView so
    // it never touches views that are already destroyed.
    ResultCallback dataCallback = new ResultCallback() {
      @Override
      public void onSuccess(Object data) {
        // The answer may arrive after the page's view is gone.
        if (getView() == null) {
          return;
        }
        // The spinner is stopped in both outcomes, otherwise it would keep turning after a
        // finished request.
        refreshLayout.setRefreshing(false);
        // 移除错误提示
        if (titleView != null) {
          // An earlier error overlay sits on top of the content, so it is removed and the field
          // cleared before new data is shown.
          FrameLayout frameLayout = findChildView(R.id.layout_frame_title);
          frameLayout.removeView(titleView);
          titleView = null;
        }
        // 设置分享业务数据
        SharePageBean sharePageBean = (SharePageBean) data;
        // The cast requires the callback data to be a SharePageBean; any other type throws
        // ClassCastException.
        setShareViewData(sharePageBean);
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        if (getView() == null) {
          return;
        }
        refreshLayout.setRefreshing(false);
        // 显示错误提示，替换上一次的
        if (titleView != null) {
          ((FrameLayout) findChildView(R.id.layout_frame_title)).removeView(titleView);
        }
        // A fresh overlay replaces the old one each time, so repeated errors never stack several
        // views in the frame.
        titleView = new TextView(getContext());
        titleView.setOnClickListener(new BaseFragmentClickListener(ShareFragment.this));
        titleView.setBackgroundColor(getResources().getColor(R.color.white));
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(errorMsg);
        titleView.setTextColor(getResources().getColor(R.color.error_text));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        // MATCH_PARENT with a white background makes the message cover the whole title frame;
        // tapping it goes to BaseFragmentClickListener.
        titleView.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout frameLayout = findChildView(R.id.layout_frame_title);
        frameLayout.addView(titleView);
        // 主动刷新
        if (isReload) {
          // Only a user-started reload adds a toast; the first silent load relies on the overlay
          // alone.
          AppInfo.showToast(errorMsg);
        }
      }
    };
    // A new request is built on each call; the network work runs on the io scheduler and isReload
    // is also handed to JsonResultCallback.
    AppInfo.getRetrofit()
        .create(ApiService.class)
        .shareIndex()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new JsonResultCallback(getContext(), isReload, dataCallback));
  }

  /** 设置分享业务的数据 */
  private void setShareViewData(SharePageBean sharePageBean) {
    // shareQrCode encodes this path; qrBitmap is not cleared here, so a bitmap already built from
    // an earlier path is kept.
    downloadPath = sharePageBean.getDown_path();
    // 各指标数量
    ViewShareItem todayDollar = findChildView(R.id.share_today_income);
    ViewShareItem todayFriend = findChildView(R.id.share_today_friend_income);
    ViewShareItem totalDollar = findChildView(R.id.share_total_income);
    ViewShareItem totalFriend = findChildView(R.id.share_total_friend_income);
    ViewShareItem todayInvite = findChildView(R.id.share_invite_today_num);
    ViewShareItem todayGetCash = findChildView(R.id.share_apply_today_num);
    ViewShareItem todayUnCash = findChildView(R.id.share_confirm_today_num);
    ViewShareItem totalInvite = findChildView(R.id.share_total_invite_num);
    ViewShareItem totalGetCash = findChildView(R.id.share_total_apply_num);
    ViewShareItem totalUnCash = findChildView(R.id.share_total_confirm_num);
    // The five today figures come first and then the five matching totals, each pushed into its
    // item view by setData.
    todayDollar.setData(sharePageBean.getAward_total_today());
    todayFriend.setData(sharePageBean.getInvited_revenue_today());
    totalDollar.setData(sharePageBean.getAward_total());
    totalFriend.setData(sharePageBean.getInvited_revenue());
    todayInvite.setData(sharePageBean.getInvited_num_today());
    todayGetCash.setData(sharePageBean.getWithdraw_num_today());
    todayUnCash.setData(sharePageBean.getUn_withdraw_num_today());
    totalInvite.setData(sharePageBean.getInvited_num());
    totalGetCash.setData(sharePageBean.getWithdraw_num());
    totalUnCash.setData(sharePageBean.getUn_withdraw_num());

    // The rule list is replaced on every successful load.
    rulesAdapter.setItems(sharePageBean.getReward_rule());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // requestCode and grantResults are not read; both permissions are checked again, so any
    // permission result reaching this fragment leads here.
    if (hasStoragePermissions()) {
      shareQrCode();
    } else {
      AppInfo.showToast("请打开存储权限");
    }
  }

  /** 保存二维码到本地并分享 */
  public final void shareQrCode() {
    // Without a loaded link there is nothing to encode, so the user is asked to refresh.
    if (TextUtils.isEmpty(downloadPath)) {
      AppInfo.showToast("分享地址为空，请刷新后再试");
      return;
    }

    File pictureFile = null;
    // The bitmap is built once per fragment and reused on later shares.
    if (qrBitmap == null) {
      // The QR side is 600 dp in pixels; at a density of 3 that gives 1800, and both the matrix
      // and the bitmap are 1800 by 1800.
      int heightPixel = AppInfo.dpToPx(600);
      // 生成二维码图片
      Bitmap qrImage = null;
      if (downloadPath != null) {
        try {
          if (!"".equals(downloadPath)) {
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Error level H lets the code survive more damage; MARGIN 2 keeps a two-module quiet
            // border.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix bitMatrix = new QRCodeWriter().encode(downloadPath, BarcodeFormat.QR_CODE, heightPixel, heightPixel, hints);
            // Pixels are stored row by row at y * side + x; for a side of 1800 the array holds
            // 3,240,000 ints.
            int[] pixels = new int[heightPixel * heightPixel];
            for (int y = 0; y < heightPixel; y++) {
              for (int x = 0; x < heightPixel; x++) {
                if (bitMatrix.get(x, y)) {
                  pixels[y * heightPixel + x] = Color.BLACK;
                } else {
                  pixels[y * heightPixel + x] = Color.WHITE;
                }
              }
            }
            qrImage = Bitmap.createBitmap(heightPixel, heightPixel, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row of the array is exactly one bitmap row.
            qrImage.setPixels(pixels, 0, heightPixel, 0, 0, heightPixel, heightPixel);
          }
        } catch (WriterException e) {
          e.printStackTrace();
          // On an encoding failure qrImage stays null, so the check below reports the failure.
          qrImage = null;
        }
      }
      qrBitmap = qrImage;
    }
    if (qrBitmap == null) {
      AppInfo.showToast("二维码生成失败");
      return;
    }
    // 保存图片
    PictureFileHelper fileHelper = PictureFileHelper.getInstance();
    // The millisecond stamp gives each share its own file name instead of overwriting the last
    // one.
    String fileName = "share_" + System.currentTimeMillis();
    try {
      File file = fileHelper.createPictureFile("png", fileName);
      try (FileOutputStream outputStream = new FileOutputStream(file)) {
        // PNG is lossless, so the quality value 100 has no effect on the output.
        qrBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.flush();
      }
      // The broadcast asks the media scanner to index the new file so gallery apps can see it.
      Game.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
      AppInfo.showToast("图片保存成功");
      // pictureFile is set only once writing and the broadcast have succeeded; any exception
      // leaves it null and skips the share dialog.
      pictureFile = file;
    } catch (Exception e) {
      e.printStackTrace();
      AppInfo.showToast("图片保存失败，请稍候重试");
    }
    // 弹出系统的分享框
    if (pictureFile != null) {
      Uri photoUri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        photoUri = FileProvider.getUriForFile(getContext(), "com.default.package.provider", pictureFile);
      } else {
        photoUri = Uri.fromFile(pictureFile);
      }
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_STREAM, photoUri);
      intent.setType("image/*");
      // createChooser always shows the app picker with this title instead of reusing a default
      // app.
      startActivity(Intent.createChooser(intent, "二维码分享"));
    }
  }

  /** 是否授予了存储权限 */
  public final boolean hasStoragePermissions() {
    String readPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
    int readState = ContextCompat.checkSelfPermission(getContext(), readPermission);
    String writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    int writeState = ContextCompat.checkSelfPermission(getContext(), writePermission);
    // Both read and write must be granted; either one missing returns false.
    return readState == PackageManager.PERMISSION_GRANTED && writeState == PackageManager.PERMISSION_GRANTED;
  }
}
