/*
 * Builds the xUtils RequestParams for each server endpoint the app calls. Most builders append an
 * endpoint file name to CommonData.URL, add the shared device fields through getBaseparmas, add
 * their own fields, pass the object through build and return it for the caller to send. scanWork
 * is the one exception: it uses a different path, reads the user id from preferences and skips the
 * device fields. Two helpers read the installed package's version name and code. No state is kept
 * between calls.
 */
package com.brinetor.qijubang.HttpManager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brinetor.qijubang.Base.LmxAppcation;
import com.prirario.PreferencesUtils;

import org.xutils.http.RequestParams;

/**
 * The class has only static members and no fields, so each call builds a fresh RequestParams. The
 * only values shared between requests are those read from LmxAppcation, Build and the preferences
 * store.
 */
public class Parmas {

	//移除卡
	public static RequestParams queryRemoveInfoByPaymentCode(String paymentCode) {
		// The URL is built by plain concatenation, with no separator added. The base must
		// therefore already end where the file name begins, and the same holds for every builder
		// that uses CommonData.URL.
		RequestParams requestParams=new RequestParams(CommonData.URL + "queryRemoveInfoByPaymentCode.htm");
		// getBaseparmas changes the object it is given and returns that same object, so this
		// reassignment keeps the reference. It also places the device fields ahead of the
		// endpoint's own fields in the query string.
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("paymentCode",paymentCode);
		// build is always called after all fields are added and before the params are returned.
		build(requestParams);
		return requestParams;
	}



	public static RequestParams appPayQueryResult(String nonceStr) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "appPayQueryResult.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("nonceStr",nonceStr);
		build(requestParams);
		return requestParams;
	}

	/**
	 * All eight arguments are sent as query-string fields exactly as given, so totalFee reaches
	 * the server as whatever text the caller formatted.
	 */
	public static RequestParams appPay(String authCode,String isUseCard,
						  String isUseUserPoint,String cardReceiveDetailId,String payType,String supplierId,String totalFee,String userId){
		RequestParams requestParams=new RequestParams(CommonData.URL + "appPay.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("authCode",authCode);
		requestParams.addQueryStringParameter("isUseCard",isUseCard);
		requestParams.addQueryStringParameter("isUseUserPoint",isUseUserPoint);
		requestParams.addQueryStringParameter("cardReceiveDetailId",cardReceiveDetailId);
		requestParams.addQueryStringParameter("payType",payType);
		requestParams.addQueryStringParameter("supplierId",supplierId);
		requestParams.addQueryStringParameter("totalFee",totalFee);
		requestParams.addQueryStringParameter("userId",userId);
		build(requestParams);
		return requestParams;
	}

	/**
	 * The field names differ from appPay's: totalAmount instead of totalFee, and cardReceiveId
	 * instead of cardReceiveDetailId. The two builders therefore cannot share a caller's parameter
	 * map.
	 */
	public static RequestParams calcMemberCardPayInfo(String isUseCard,
						  String isUseUserPoint,
						   String supplierId,
						 String totalAmount,
						 String userId,String cardReceiveId){
		RequestParams requestParams=new RequestParams(CommonData.URL + "calcMemberCardPayInfo.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("isUseCard",isUseCard);
		requestParams.addQueryStringParameter("isUseUserPoint",isUseUserPoint);
		requestParams.addQueryStringParameter("supplierId",supplierId);
		requestParams.addQueryStringParameter("totalAmount",totalAmount);
		requestParams.addQueryStringParameter("userId",userId);
		requestParams.addQueryStringParameter("cardReceiveId",cardReceiveId);
		build(requestParams);
		return requestParams;
	}


	public static RequestParams queryUserByVipCardNo(String no) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "queryUserByVipCardNo.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("no",no);
		build(requestParams);
		return requestParams;
	}

	/**
	 * This is the only builder that does not use getBaseparmas, so its request carries no
	 * equipment fields.
	 */
	public static RequestParams scanWork(Context context, String qrcodeNo) {
		// If no user_id has been stored, the default empty string is sent as userId rather than
		// failing here.
		String userId = PreferencesUtils.getStringPreference(context,"user_id","");
		// String.replace removes every "app/" in the base, not just the last one. For example, a
		// base ending ".../app/" yields ".../front/platform/cashierScanCode.htm".
		RequestParams requestParams=new RequestParams(CommonData.URL.replace("app/","")+"front/platform/cashierScanCode.htm");
		requestParams.addQueryStringParameter("userId",userId);
		requestParams.addQueryStringParameter("qrcodeNo",qrcodeNo);
		build(requestParams);
		return requestParams;
	}

	/**
	 * This sends the same endpoint and fields as memberLabel, so the two builders produce
	 * identical requests.
	 */
	public static RequestParams queryAllLables() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "queryAllLables.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams findAppletCardByMemberCardNo(String memberCardNo) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "findAppletCardByMemberCardNo.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("memberCardNo",memberCardNo);
		build(requestParams);
		return requestParams;
	}





	public static RequestParams setCashierReceivePush(String isReceivePush) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "setCashierReceivePush.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("isReceivePush",isReceivePush);
		build(requestParams);
		return requestParams;
	}


	public static RequestParams getCashierReceivePushStatus() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "getCashierReceivePushStatus.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}



	public static RequestParams logOut() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "logOut.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	/**
	 * The two passwords are added as body parameters, while the device fields and the fixed ex
	 * value go in the query string.
	 */
	public static RequestParams appChangePwd(String password, String newPassword) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "appChangePwd.htm");
		requestParams=getBaseparmas(requestParams);
		// The literal value "ex" is sent unchanged under the key ex. appAutoLogin sends the same
		// pair.
		requestParams.addQueryStringParameter("ex","ex");
		requestParams.addBodyParameter("newPassword",newPassword);
		requestParams.addBodyParameter("password",password);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams userInfo() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "userInfo.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	/**
	 * The int paging arguments are turned into text with ""+. For example, pageNumber 2 and
	 * pageSize 20 are sent as "2" and "20".
	 */
	public static RequestParams pageQueryReceiptDetails(String buyerNickName,String cashierName, String discountType,String endDate,int pageNumber,int pageSize, String payType,String startDate,String supplierId) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "pageQueryReceiptDetails.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("buyerNickName",buyerNickName);
		// Concatenating with "" turns a null cashierName or discountType into the text "null". The
		// other String arguments are passed through as they are.
		requestParams.addQueryStringParameter("cashierName",""+cashierName);
		requestParams.addQueryStringParameter("discountType",""+discountType);
		requestParams.addQueryStringParameter("endDate",endDate);
		requestParams.addQueryStringParameter("pageNumber",""+pageNumber);
		requestParams.addQueryStringParameter("pageSize",""+pageSize);
		requestParams.addQueryStringParameter("payType",payType);
		requestParams.addQueryStringParameter("startDate",startDate);
		requestParams.addQueryStringParameter("supplierId",supplierId);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams memberGrade() {
		// The endpoint name does not follow the method name; this request goes to
		// getBusinessRule.htm.
		RequestParams requestParams=new RequestParams(CommonData.URL + "getBusinessRule.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams memberLabel() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "queryAllLables.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams memberList(String keyWords,String userLevel ,String labelId,String pageNumber,String pageSize) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "memberUserBaseInfoList.htm");
		requestParams=getBaseparmas(requestParams);
		// The keyword argument is sent under the key mergeSearchKeyWord.
		requestParams.addQueryStringParameter("mergeSearchKeyWord",keyWords);
		requestParams.addQueryStringParameter("userLevel",userLevel);
		requestParams.addQueryStringParameter("labelId",labelId);
		requestParams.addQueryStringParameter("pageNumber",pageNumber);
		requestParams.addQueryStringParameter("pageSize",pageSize);
		build(requestParams);
		return requestParams;
	}

	/**
	 * The member id is sent under the key userId, which is the key the other member builders below
	 * use as well.
	 */
	public static RequestParams memberInfo(String memberId) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "getVIPData.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("userId",memberId);
		build(requestParams);
		return requestParams;
	}

	/**
	 * This builder, memberCouponList, memberScoreList and memberBalanceList all send the same
	 * three fields: userId, pageNumber and pageSize, with paging already given as Strings. They
	 * differ only in the endpoint.
	 */
	public static RequestParams memberOrderList(String memberId,String pageNumber,String pageSize) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "queryOrderOfflinePage.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("userId",memberId);
		requestParams.addQueryStringParameter("pageNumber",pageNumber);
		requestParams.addQueryStringParameter("pageSize",pageSize);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams memberCouponList(String memberId,String pageNumber,String pageSize) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "memberCardCouponsDetailList.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("userId",memberId);
		requestParams.addQueryStringParameter("pageNumber",pageNumber);
		requestParams.addQueryStringParameter("pageSize",pageSize);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams memberScoreList(String memberId,String pageNumber,String pageSize) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "userIntegralInfo.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("userId",memberId);
		requestParams.addQueryStringParameter("pageNumber",pageNumber);
		requestParams.addQueryStringParameter("pageSize",pageSize);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams memberBalanceList(String memberId,String pageNumber,String pageSize) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "memberBalanceDetailsList.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("userId",memberId);
		requestParams.addQueryStringParameter("pageNumber",pageNumber);
		requestParams.addQueryStringParameter("pageSize",pageSize);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams updateScore(String memberId, String integral, String remarks) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "presentIntegra.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("userId",memberId);
		requestParams.addQueryStringParameter("integral",integral);
		requestParams.addQueryStringParameter("remarks",remarks);
		// The fixed source value "APP" is also sent by memberBalanceRecharge,
		// reduceBalanceBySotreAdmin, getCardInfo and removeCard.
		requestParams.addQueryStringParameter("source","APP");
		build(requestParams);
		return requestParams;
	}

	public static RequestParams memberBalanceRecharge(String memberId, String amount) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "memberBalanceRecharge.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("userId",memberId);
		requestParams.addQueryStringParameter("amount",amount);
		requestParams.addQueryStringParameter("source","APP");
		build(requestParams);
		return requestParams;
	}

	public static RequestParams chargeRuleList(String userId) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "chargeRuleList.htm");
		requestParams=getBaseparmas(requestParams);
		// The ruleStatus filter is fixed at "USING", so callers cannot ask for rules in any other
		// status through this builder.
		requestParams.addQueryStringParameter("ruleStatus","USING");
		requestParams.addQueryStringParameter("userId",userId);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams reduceBalanceBySotreAdmin(String userId, String payAmount) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "reduceBalanceBySotreAdmin.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("payAmount",payAmount);
		// The member's id goes under targetUserId, not userId, and payAmount is forwarded
		// unchanged.
		requestParams.addQueryStringParameter("targetUserId",userId);
		requestParams.addQueryStringParameter("source","APP");
		build(requestParams);
		return requestParams;
	}

	public static RequestParams balanceControlSwitch() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "balanceControlSwitch.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams shopCouponList( String pageNumber,String pageSize) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "queryCardInfoInCardCenter.htm");
		requestParams=getBaseparmas(requestParams);
		// The card type filter "CASHANDDISCOUNT" and the validity filter "VALID" are fixed; only
		// paging comes from the caller.
		requestParams.addQueryStringParameter("memberCardQueryType","CASHANDDISCOUNT");
		requestParams.addQueryStringParameter("memberCardValid","VALID");
		requestParams.addQueryStringParameter("pageNumber",pageNumber);
		requestParams.addQueryStringParameter("pageSize",pageSize);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams shopSendCoupon(String memberId,String cardId) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "supplierGiftCard.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("userId",memberId);
		requestParams.addQueryStringParameter("cardId",cardId);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams checkRemove() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "checkRemoveCardAuthority.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams getCardInfo(String cardNo) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "findCardByCardCode.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("cardCode",cardNo);
		requestParams.addQueryStringParameter("source","APP");
		build(requestParams);
		return requestParams;
	}

	public static RequestParams removeAppletCardByPaymentCode(String id, String supplierId, String removeWay) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "removeAppletCardByPaymentCode.htm");
		requestParams=getBaseparmas(requestParams);
		// The first argument is sent as paymentCode, so callers must pass a payment code here, not
		// a card receive id.
		requestParams.addQueryStringParameter("paymentCode",id);
		requestParams.addQueryStringParameter("removeWay",removeWay);
		requestParams.addQueryStringParameter("supplierId",supplierId);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams removeCard(String id, String supplierId, String removeWay) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "removeCard.htm");
		requestParams=getBaseparmas(requestParams);
		// For removeCard, the same first argument is sent as cardReceiveId, and a fixed source of
		// "APP" is added that removeAppletCardByPaymentCode does not send.
		requestParams.addQueryStringParameter("cardReceiveId",id);
		requestParams.addQueryStringParameter("source","APP");
		requestParams.addQueryStringParameter("removeWay",removeWay);
		requestParams.addQueryStringParameter("supplierId",supplierId);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams storeIntegralDetailList(String supplierId, int pageNumber, int pageSize, String endDate,
														String startDate,String nickname,String mobile,String changeType) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "storeIntegralDetailList.htm");
		requestParams=getBaseparmas(requestParams);
		// The date arguments are renamed on the way out: endDate is sent as endAddTime and
		// startDate as startAddTime.
		requestParams.addQueryStringParameter("endAddTime",endDate);
		requestParams.addQueryStringParameter("startAddTime",startDate);
		requestParams.addQueryStringParameter("pageNumber",""+pageNumber);
		requestParams.addQueryStringParameter("pageSize",""+pageSize);
		// Concatenating with "" turns a null supplierId into the text "null", unlike
		// pageQueryRemoveRecord, which passes supplierId as it is.
		requestParams.addQueryStringParameter("supplierId",""+supplierId);
		requestParams.addQueryStringParameter("nickname",nickname);
		requestParams.addQueryStringParameter("mobile",mobile);
		requestParams.addQueryStringParameter("changeType",changeType);
		build(requestParams);
		return requestParams;
	}


	/**
	 * Paging ints are converted with ""+ in the same way as in pageQueryReceiptDetails. The final
	 * modifier on pageSize has no effect on the request.
	 */
	public static RequestParams pageQueryRemoveRecord(String supplierId, int pageNumber, final int pageSize, String startDate, String endDate) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "pageQueryRemoveRecord.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("endDate",endDate);
		requestParams.addQueryStringParameter("startDate",startDate);
		requestParams.addQueryStringParameter("pageNumber",""+pageNumber);
		requestParams.addQueryStringParameter("pageSize",""+pageSize);
		requestParams.addQueryStringParameter("supplierId",supplierId);
		build(requestParams);
		return requestParams;
	}

	/**
	 * No supplierId is sent; the request is filtered only by dates, paging, mobile and nickname.
	 */
	public static RequestParams queryRechargeOrderList(int pageNumber, int pageSize, String endDate, String mobile, String nickname, String startDate) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "queryRechargeOrderList.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("endDate",endDate);
		requestParams.addQueryStringParameter("pageNumber",""+pageNumber);
		requestParams.addQueryStringParameter("pageSize",""+pageSize);
		requestParams.addQueryStringParameter("mobile",mobile);
		requestParams.addQueryStringParameter("nickname",nickname);
		requestParams.addQueryStringParameter("startDate",startDate);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams queryAllStoreInfoBySupplierId() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "queryHavePermissionStoreInfos.htm");
		requestParams=getBaseparmas(requestParams);
		// The supplier filter is the literal "all" and no argument is taken.
		requestParams.addQueryStringParameter("supplierId","all");
		build(requestParams);
		return requestParams;
	}

	public static RequestParams overallDataQuery(String supplierId,String beginDate,String endDate) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "overallDataQuery.htm");
		requestParams=getBaseparmas(requestParams);
		// The start date goes under beginDate, while the other date-range builders use startDate
		// or startAddTime.
		requestParams.addQueryStringParameter("beginDate",beginDate);
		requestParams.addQueryStringParameter("endDate",endDate);
		requestParams.addQueryStringParameter("supplierId",supplierId);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams getPushMessage() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "orderPushInfo.htm");
		requestParams=getBaseparmas(requestParams);
		// The push type is fixed at "MERCHANT".
		requestParams.addQueryStringParameter("pushType","MERCHANT");
		build(requestParams);
		return requestParams;
	}

	public static RequestParams responsePushMessage(String pushBatchNo) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "orderPushReceivedForAndroid.htm");
		requestParams=getBaseparmas(requestParams);
		// The batch number is passed through unchanged so the server can match this receipt to the
		// batch returned from orderPushInfo.
		requestParams.addQueryStringParameter("pushBatchNo",pushBatchNo);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams appStoreHome(String id) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "appStoreHome.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("supplierId",id);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams getUserBaseInfo() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "userBaseInfo.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	public static RequestParams updateApp() {
		RequestParams requestParams=new RequestParams(CommonData.URL + "versionInfo.htm");
		requestParams=getBaseparmas(requestParams);
		build(requestParams);
		return requestParams;
	}

	/**
	 * mobile goes in the query string and passWord in the body, matching the split appChangePwd
	 * uses for passwords.
	 */
	public static RequestParams appAutoLogin(String mobile, String passWord) {
		RequestParams requestParams=new RequestParams(CommonData.URL + "appAutoLogin.htm");
		requestParams=getBaseparmas(requestParams);
		requestParams.addQueryStringParameter("mobile",mobile);
		requestParams.addBodyParameter("passWord",passWord);
		requestParams.addQueryStringParameter("ex","ex");
		build(requestParams);
		return requestParams;
	}

	/**
	 * Every builder calls this as its last step. Its body is empty, so the params leave it
	 * unchanged; anything placed here would affect every request at once.
	 */
	public static void build(RequestParams requestParams) {
	}


	/**
	 * Adds the four device fields and returns the same instance. Callers use this return value,
	 * which lets the call be chained or reassigned.
	 */
	public static RequestParams getBaseparmas(RequestParams requestParams) {
		// The same LmxAppcation.getDeviceId_2() value is sent under both equipmentNo and
		// equipmentCardNo, so the two keys always match in one request.
		requestParams.addQueryStringParameter("equipmentNo", LmxAppcation.getDeviceId_2());
		requestParams.addQueryStringParameter("equipmentCardNo", LmxAppcation.getDeviceId_2());
		// The platform API level is sent as decimal text; for example, SDK_INT 29 becomes "29".
		requestParams.addQueryStringParameter("equipmentInfo", String.valueOf(Build.VERSION.SDK_INT));
		requestParams.addQueryStringParameter("equipmentType", "Android");
		return requestParams;
	}

	public static String getVersionName(Context context) {
		// Starts as an empty string, so a caller gets "" when the package lookup fails rather than
		// null from this method.
		String versionName = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static int getVersionCode(Context context) {
		// Starts at 0, which is what a caller receives when the lookup throws
		// NameNotFoundException.
		int version = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// Reads the int versionCode field from the PackageInfo for this app's own package
			// name, looked up with no extra flags.
			version = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

}
