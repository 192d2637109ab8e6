/*
 * Handles the text reply of one xUtils HTTP request: the body goes through
 * TripleDesCipher.decrypt, is parsed as JSON, and its integer "s" key picks the path. With s equal
 * to 1, Gson builds a beanClass instance from the decrypted text and hands it to the listener.
 * With s equal to 0, the "error" value either clears the login and opens LoginActivity or is shown
 * through the listener. Any other s value leads to no further call.
 */
package com.obvivo.gsyg.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.obvivo.gsyg.application.MyApplication;
import com.obvivo.gsyg.login.LoginActivity;
import com.obvivo.gsyg.util.ToastUtils;
import com.obvivo.gsyg.util.TripleDesCipher;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseCallback extends RequestCallBack<String> {
	final RequestCallback listener;
	final Context context;
	/**
	 * Passed to Gson as the target type, so its field names must match the reply's keys.
	 */
	final Class beanClass;
	final HttpRequester owner;
	JsonResponseCallback(HttpRequester owner, RequestCallback listener, Class beanClass, Context context){
		this.owner = owner;
		this.listener = listener;
		this.beanClass = beanClass;
		this.context = context;
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		listener.onFailure();
		try {
			String result = TripleDesCipher.decrypt(responseInfo.result);
			Log.e("返回数据result:",result);
            JSONObject json = new JSONObject(result);
            // getInt throws JSONException when "s" is missing or not numeric, and the first catch
            // handles it.
            int s = json.getInt("s");
			if (s == 1) {
                if(result != null){
					Gson gson = new Gson();
                    Object bean = gson.fromJson(result,(Type) beanClass);
                    listener.onSuccess(s,responseInfo.result,bean);
                }
			}else if(s == 0){
				// toString makes a number and a string compare alike: an error of 5 or of "5" both
				// give "5".
				String tip = json.get("error").toString();
				// error "5": clear the login info and go to the login screen
				if("5".equals(tip)){
					MyApplication.getInstance().clearLoginInfo(context);
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
				}else {
					listener.showMessage(context, tip);
				}
			}
        } catch (JSONException e) {
			// Comes before the Exception catch because JSONException is its subclass; a missing
			// "s" or "error" key ends up here.
			e.printStackTrace();
			ToastUtils.showCustomToast(context, "数据解析异常");
        } catch (Exception e) {
			// Also reached when Gson cannot map the decrypted text onto beanClass, for example 9.5
			// sent for an int field.
			e.printStackTrace();
			ToastUtils.showCustomToast(context, "数据解密失败");
        }
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onFailure();
		ToastUtils.showCustomToast(context,"请求服务器失败");
	}
	@Override
	public void onStart() {
		super.onStart();
		listener.onFinish();
	}
}
