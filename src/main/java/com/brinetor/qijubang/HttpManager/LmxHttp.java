/*
 * Sends POST requests through xUtils and turns each outcome into a call on a small caller-supplied
 * interface. post returns the raw response text unless its decoded code is -1, in which case it
 * ends the session and opens LoginActivity instead; postCode decodes the response bytes into a
 * Bitmap; postImage uploads a JPEG as a multipart form. post and postCode register their
 * Cancelable in LmxRequestList under the calling context's simple class name, which
 * LmxRequestList.onDestory uses to cancel them; postImage registers nothing.
 */
package com.brinetor.qijubang.HttpManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brinetor.qijubang.Activity.LoginActivity;
import com.brinetor.qijubang.Bean.DataClass;
import com.google.gson.Gson;
import com.prirario.MyAppManger.AppManager;
import com.prirario.PreferencesUtils;
import com.prirario.Toast.T;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LmxHttp {

    /**
     * @param mcontext 上下文
     * @param request  接口
     * @param params   网络请求参数
     */
    public static void post(final Context mcontext, RequestParams params, final Request request) {
        Callback.Cancelable cancle = x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson mGson = new Gson();
                // Only code and message are read from this decode; the caller still receives the
                // untouched string and parses its own type from it.
                DataClass dataClass = mGson.fromJson(result, DataClass.class);
                // On -1, request gets neither onSuccess nor onFailed, so the caller's pending
                // state is left as it was.
                if (-1 == dataClass.getCode()) {

                    //关闭所有的activity，进入LoginActivity
                    AppManager.getAppManager().finishAllActivity();

                    //清除缓存信息
                    PreferencesUtils.setStringPreferences(mcontext, CommonData.SHOP_NAME, "");
                    PreferencesUtils.setStringPreferences(mcontext, CommonData.USER_ID, "");

                    mcontext.startActivity(new Intent(mcontext, LoginActivity.class));
                    T.showShort(mcontext, dataClass.getMessage());
                } else {
                    request.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The Throwable is not forwarded; the caller sees only this fixed message.
                T.showShort(mcontext, "网络出错啦!");
                request.onFailed("网络异常");
            }

            // Cancellation, as triggered by LmxRequestList.onDestory, calls neither request
            // method.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to use a cached result in place of the network
                // response.
                return false;
            }
        });
        // getInstince must run first: setData skips storing when the map does not exist yet, and
        // onDestory could then never cancel this request.
        LmxRequestList.getInstince();
        LmxRequestList.setData(mcontext.getClass().getSimpleName(), cancle);
    }

    /**
     * @param mcontext 上下文
     * @param request  接口
     * @param params   网络请求参数
     */
    public static void postCode(final Context mcontext, RequestParams params, final RequestCode request) {
        Callback.Cancelable cancle = x.http().post(params, new Callback.CommonCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {

                //将服务器返回的字节流数据解码为图片
                Bitmap temp = BitmapFactory.decodeByteArray(result, 0, result.length);
                // decodeByteArray returns null for bytes it cannot decode as an image; that case
                // reaches onFailed with no toast.
                if (temp == null) {
                    request.onFailed("图片解析失败");
                    return;
                }
                request.onSuccess(temp);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                T.showLong(mcontext, "网络出错啦!");
                request.onFailed("网络异常");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
        LmxRequestList.getInstince();
        LmxRequestList.setData(mcontext.getClass().getSimpleName(), cancle);
    }

    /**
     * @param mBitmap  要上传的图片
     * @param photName 图片文件名
     * @param request  接口
     */
    public static void postImage(final Bitmap mBitmap, String photName, final Request request) {
        // The address is fixed here and does not follow CommonData.URL.
        RequestParams params = new RequestParams("https://app.example/app/imagesUpload.htm");
        //创建一个输出字节流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //将图片转换成流
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //创建一个输入字节流
        InputStream is = new ByteArrayInputStream(baos.toByteArray());
        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.
        //设置连接超时
        params.setConnectTimeout(10 * 1000);
        params.addBodyParameter("file1", is, "image/jpeg", photName);

        // The returned Cancelable is discarded, so this upload cannot be cancelled through
        // LmxRequestList, and failure shows no toast.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                request.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                request.onFailed("上传失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Used by post and postImage; on cancel, or on a -1 code in post, neither method is called.
     */
    public interface Request {
        void onSuccess(String response);

        void onFailed(String error);
    }


    public interface RequestCode {
        void onSuccess(Bitmap result);

        void onFailed(String error);
    }
}
