/*
 * Downloads an APK from the "url" intent extra on a worker thread. Progress and errors are passed
 * back to the UI through mHandler messages. After the download, the file is installed only if its
 * signing certificates match those of the running app. A mismatch deletes the file and shows the
 * retry state. The retry button starts a new download into a new file.
 */
package com.brinetor.qijubang.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brinetor.qijubang.Base.BaseActivity;
import com.brinetor.qijubang.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_update_soft)
public   class UpdateSoftActivity  extends BaseActivity
{
    @ViewInject(R.id.ibBack)
    ImageButton  mIbBack;
    @ViewInject(R.id.tvNotifyUpdate)
    TextView    mTvNotifyUpdate;
    @ViewInject(R.id.pbDownload)
    ProgressBar  mPbDownload;
    @ViewInject(R.id.btnReDownLoad)
    Button     mBtnReDownLoad;
    /**
     * The message codes mHandler uses: REFRESH_PROGRESS carries a percentage in obj, and ERROR
     * carries nothing.
     */
    private static final int REFRESH_PROGRESS = 0;  //进度详细
    private static final int ERROR = 1;//异常,下载失败

    private String url;

    /**
     * The Handler is built with no explicit Looper, so it binds to the thread that creates the
     * activity, the main thread. This lets the download thread update views only through messages.
     */
    @SuppressLint("HandlerLeak")
    // 用于接收子线程发送过来的数据
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_PROGRESS:
                    //刷新进度
                    mTvNotifyUpdate.setText("正在下载文件,请稍候...");
                    mIbBack.setVisibility(View.GONE);
                    mBtnReDownLoad.setVisibility(View.GONE);
                    // obj is an Integer from 0 to 100; a download without a length keeps the bar
                    // at 0.
                    mPbDownload.setProgress((Integer) msg.obj);
                    break;
                case ERROR:
                    //异常,下载失败
                    mIbBack.setVisibility(View.VISIBLE);
                    mBtnReDownLoad.setVisibility(View.VISIBLE);
                    mTvNotifyUpdate.setText("下载失败,请重试");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIbBack.setOnClickListener(this);
        mBtnReDownLoad.setOnClickListener(this);

        //得到传递过来的数据
        url = getIntent().getStringExtra("url");
        // With no URL there is nothing to download, so the screen closes at once.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        //开始下载
        download(url);
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view id, so only the back and retry buttons react.
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnReDownLoad:
                if (TextUtils.isEmpty(url)) {
                    finish();
                }
                download(url);
                break;
            default:
                break;
        }
    }

    /**
     * 开启子线程进行下载
     */
    private void download(final String url) {
        //保存在外部缓存目录的download下
        File folder = new File(getExternalCacheDir().getPath() + "/download");
        // The folder is created only when it does not already exist; if it cannot be made, no
        // download starts and no message is sent.
        if (folder.isDirectory() || folder.mkdirs()) {
            // The file is named after the current time, so each attempt writes a new file instead
            // of appending to an old one.
            String fileName = System.currentTimeMillis() + ".apk";
            final File file = new File(folder, fileName);
            //子线程进行下载
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downLoadAPK(url, file);
                }
            }).start();
        }
    }

    /**
     * 下载文件
     *
     * @param url  下载地址
     * @param file 下载后的文件存储地址
     */
    private void downLoadAPK(String url, File file) {
        HttpURLConnection connection = null;
        BufferedInputStream bis = null;
        InputStream is = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        try {
            URL url2 = new URL(url);
            //打开一个HttpURLConnection连接
            connection = (HttpURLConnection) url2
                    .openConnection();
            //设置连接超时时间20s
            connection.setConnectTimeout(20000);
            //读取超时时间20s
            connection.setReadTimeout(20000);
            //得到InputStream连接
            is = connection.getInputStream();
            bis = new BufferedInputStream(is);

            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            byte[] data = new byte[1024];
            long total = 0;
            int current = 0;
            // getContentLength returns -1 when the server sends no length.
            long fileLength = connection.getContentLength();
            while ((current = bis.read(data)) != -1) {
                //写入到文件中
                bos.write(data, 0, current);
                total += current;
                //进度 (a server that sends no length gives -1: no percentage to show)
                int currentProgress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;
                mHandler.sendMessage(Message.obtain(mHandler,
                        REFRESH_PROGRESS, currentProgress));
            }
            bos.flush();
            // Only a file whose signing certificates match this app's reaches the installer; any
            // other is deleted and reported as an error.
            if (file.isFile()) {
                if (isSignedLikeThisApp(file)) {
                    installApk(file);
                } else {
                    file.delete();
                    mHandler.sendEmptyMessage(ERROR);
                }
            }
        } catch (Exception e) {
            // Any network, file or URL error, including a bad URL, shows the retry state.
            mHandler.sendEmptyMessage(ERROR);
            return;
        } finally {
            //本地资源回收,十分重要
            //关闭所有连接
            if (null != bos) {
                try {
                    bos.flush();
                    bos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (null != bis) {
                try {
                    bis.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (null != is) {
                try {
                    is.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * 校验apk签名是否与当前应用一致
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // An archive that cannot be parsed, or either side having no signatures, counts as a
            // mismatch.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing sets ignores the order of the signatures, but every certificate must be
            // present on both sides.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 安装apk文件
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7.0 on, a file URI cannot be passed to another app, so a FileProvider
        // content URI with read permission is used. The authority string must match a provider
        // declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容Android 7.0
            uri = FileProvider.getUriForFile(this,
                    "com.brinetor.qijubang.apkdownload", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        // The screen closes after handing the APK to the system installer.
        finish();
    }

}
