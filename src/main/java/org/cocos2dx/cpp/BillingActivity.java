/*
 * Sells up to 59 consumable in-app products through the Google Play Billing client. On creation
 * the activity connects, loads product details into a table of prebuilt launch parameters, and
 * consumes any purchases it still owns. buyItem maps a 1-based item number to that table and opens
 * the purchase screen. The result comes back in onPurchasesUpdated, which shares handlePurchase
 * with the startup query; handlePurchase turns the product ids into a number in the static
 * selectedItem and consumes the purchase. Only after consumption succeeds are the game notified,
 * the sale reported and a preference written.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity registers itself as the purchase listener in initBillingClient, so the result of
 * every purchase flow launched from any instance's client arrives in onPurchasesUpdated.
 */
public class BillingActivity extends BaseActivity implements  PurchasesUpdatedListener{

	/**
	 * Created in onCreate and used by every other billing method, so calling buyItem,
	 * queryPurchases or querySkuDetails before onCreate would throw a NullPointerException.
	 */
	private BillingClient billingClient;

	public static final String TAG = "40fff";
	/**
	 * Slot k-1 holds launch parameters for product skuIdk, so 59 slots cover skuId1 through
	 * skuId59. Slots are filled only in the product-detail callback and stay null until then, or
	 * when the store returns no details for that id.
	 */
	private BillingFlowParams[] flowParams = new BillingFlowParams[59];
	/**
	 * Static, so it is shared by all instances. buyItem sets it before launching, and
	 * handlePurchase overwrites it from the purchase's product ids. The consume callback reads
	 * whatever value it holds when that callback runs, not the value it had when consumption was
	 * requested.
	 */
	public static int selectedItem = 1;
	/**
	 * The number in each constant's name is the item number used by buyItem and selectedItem, and
	 * it is one more than the matching flowParams index.
	 */
	static final String skuId1 = "cn1";
	static final String skuId2 = "cn2";
	static final String skuId3 = "cn3";
	static final String skuId4 = "cn4";
	static final String skuId5 = "cn5";
	static final String skuId6 = "cn6";
	static final String skuId7 = "cn7";
	static final String skuId8 = "cn8";
	static final String skuId9 = "cn9";

	static final String skuId10 = "cn10";
	static final String skuId11 = "cn11";
	static final String skuId12 = "cn12";
	static final String skuId13 = "cn13";
	static final String skuId14 = "cn14";
	static final String skuId15 = "cn15";
	static final String skuId16 = "cn16";
	static final String skuId17 = "cn17";
	static final String skuId18 = "cn18";
	static final String skuId19 = "cn19";

	static final String skuId20 = "cn20";
	static final String skuId21 = "cn21";
	static final String skuId22 = "cn22";
	static final String skuId23 = "cn23";
	static final String skuId24 = "cn24";
	static final String skuId25 = "cn25";
	static final String skuId26 = "cn26";
	static final String skuId27 = "cn27";
	static final String skuId28 = "cn28";
	static final String skuId29 = "cn29";

	static final String skuId30 = "cn30";
	static final String skuId31 = "cn31";
	static final String skuId32 = "cn32";
	static final String skuId33 = "cn33";
	static final String skuId34 = "cn34";
	static final String skuId35 = "cn35";
	static final String skuId36 = "cn36";
	static final String skuId37 = "cn37";
	static final String skuId38 = "cn38";
	static final String skuId39 = "cn39";

	static final String skuId40 = "cn40";
	static final String skuId41 = "cn41";
	static final String skuId42 = "cn42";
	static final String skuId43 = "cn43";
	static final String skuId44 = "cn44";
	static final String skuId45 = "cn45";
	static final String skuId46 = "cn46";
	static final String skuId47 = "cn47";
	static final String skuId48 = "cn48";
	static final String skuId49 = "cn49";

	static final String skuId50 = "cn50";
	static final String skuId51 = "cn51";
	static final String skuId52 = "cn52";
	static final String skuId53 = "cn53";
	static final String skuId54 = "cn54";
	static final String skuId55 = "cn55";
	static final String skuId56 = "cn56";
	static final String skuId57 = "cn57";
	static final String skuId58 = "cn58";
	static final String skuId59 = "cn59";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBillingClient();
	}

	/**
	 * Accepts item numbers 1 to 59. For example, 3 reads flowParams[2], which was built from the
	 * details of "cn3". Out-of-range numbers and slots not yet loaded return silently, and the
	 * caller gets no signal either way, because the response code of startBillingFlow is not
	 * returned.
	 */
	public void buyItem(int i_buying) {
		if (i_buying > 59)
			return;
		if (i_buying <= 0)
			return;
		if (flowParams[i_buying - 1] == null)
			return;
		// This is set before launch. handlePurchase later replaces it with the number found in the
		// completed purchase's product ids.
		selectedItem = i_buying;
		startBillingFlow(this, flowParams[i_buying - 1]);
	}

	/**
	 * The Billing library needs enablePendingPurchases before build. Without it, construction
	 * fails and no purchase can be made.
	 */
	private void initBillingClient() {
		billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
		if (!billingClient.isReady()) {
			// Setup is asynchronous, so both queries below wait until the connection reports its
			// result.
			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingServiceDisconnected() {
					// The disconnect is only logged. This code does not try to reconnect, so later
					// calls use the existing client as it is.
					Log.i(TAG, "onBillingServiceDisconnected");
				}

				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					int responseCode = billingResult.getResponseCode();
					String debugMessage = billingResult.getDebugMessage();
					// Product details and owned purchases are queried only after a successful
					// setup. Any other result leaves flowParams all null, so buyItem does nothing
					// for every item number.
					if (responseCode == BillingClient.BillingResponseCode.OK) {
						querySkuDetails();
						queryPurchases();
					}
				}
			});
		}
	}

	/**
	 * 查询所有已购商品，如果存在没有消耗的商品，将消耗掉
	 */
	public void queryPurchases() {
		if (!billingClient.isReady()) {
			Log.i(TAG, "queryPurchases: BillingClient is not ready");
		}
		// Results arrive asynchronously. Every returned purchase goes through handlePurchase,
		// which skips any that are not in the PURCHASED state and consumes the rest.
		billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
			@Override
			public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
				// The response code is not examined here. Only a null list stops processing, and
				// an empty list logs a count of 0.
				if (list != null) {
					Log.i(TAG, "processPurchases: " + list.size() + " purchase(s)");
					for (int i = 0; i < list.size(); i++) {
						Purchase purchase = list.get(i);
						handlePurchase(purchase);
					}
				}
			}
		});
	}

	/**
	 * All 59 ids, in the order skuId1 to skuId59, go into one request, so a single callback fills
	 * every slot the store knows about.
	 */
	public void querySkuDetails() {
		List<String> skuList = new ArrayList<>();
		skuList.add(skuId1);
		skuList.add(skuId2);
		skuList.add(skuId3);
		skuList.add(skuId4);
		skuList.add(skuId5);

		skuList.add(skuId6);
		skuList.add(skuId7);
		skuList.add(skuId8);
		skuList.add(skuId9);
		skuList.add(skuId10);

		skuList.add(skuId11);
		skuList.add(skuId12);
		skuList.add(skuId13);
		skuList.add(skuId14);
		skuList.add(skuId15);

		skuList.add(skuId16);
		skuList.add(skuId17);
		skuList.add(skuId18);
		skuList.add(skuId19);
		skuList.add(skuId20);

		skuList.add(skuId21);
		skuList.add(skuId22);
		skuList.add(skuId23);
		skuList.add(skuId24);
		skuList.add(skuId25);

		skuList.add(skuId26);
		skuList.add(skuId27);
		skuList.add(skuId28);
		skuList.add(skuId29);
		skuList.add(skuId30);

		skuList.add(skuId31);
		skuList.add(skuId32);
		skuList.add(skuId33);
		skuList.add(skuId34);
		skuList.add(skuId35);

		skuList.add(skuId36);
		skuList.add(skuId37);
		skuList.add(skuId38);
		skuList.add(skuId39);
		skuList.add(skuId40);

		skuList.add(skuId41);
		skuList.add(skuId42);
		skuList.add(skuId43);
		skuList.add(skuId44);
		skuList.add(skuId45);

		skuList.add(skuId46);
		skuList.add(skuId47);
		skuList.add(skuId48);
		skuList.add(skuId49);
		skuList.add(skuId50);

		skuList.add(skuId51);
		skuList.add(skuId52);
		skuList.add(skuId53);
		skuList.add(skuId54);
		skuList.add(skuId55);

		skuList.add(skuId56);
		skuList.add(skuId57);
		skuList.add(skuId58);
		skuList.add(skuId59);
		// The type must be INAPP so that details come back for these ids as one-time, consumable
		// products, matching the INAPP purchase query.
		SkuDetailsParams params = SkuDetailsParams.newBuilder()
				.setType(BillingClient.SkuType.INAPP)
				.setSkusList(skuList)
				.build();
		BillingClient billingClient = this.billingClient;
		billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
			@Override
			public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
				// A null result is ignored, and flowParams stays as it was.
				if (billingResult == null) {
					return;
				}
				int responseCode = billingResult.getResponseCode();
				String debugMessage = billingResult.getDebugMessage();
				switch (responseCode) {
					case BillingClient.BillingResponseCode.OK:
						if (skuDetailsList == null) {
							// 调用已成功，但是没有处于活跃状态的商品。
							return;
						} else {
							int i_last_item = skuList.size();
							Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
							// Each returned product is compared with all 59 ids, so the order of
							// the list does not matter. For example, details for "cn12" fill
							// flowParams[11]. An id the store omits keeps its earlier value, which
							// is null on the first query.
							for (SkuDetails skuDetails : skuDetailsList) {
								skuDetailsMap.put(skuDetails.getSku(), skuDetails);
								String SkuDetailKey = skuDetails.getSku();
								Log.i(TAG, skuDetails.toString());
								// Each check stands alone rather than as part of an else chain.
								// Because the ids differ, at most one slot is written for each
								// product.
								if (skuId1.equals(SkuDetailKey)) {
									flowParams[0] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId2.equals(SkuDetailKey)) {
									flowParams[1] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId3.equals(SkuDetailKey)) {
									flowParams[2] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId4.equals(SkuDetailKey)) {
									flowParams[3] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId5.equals(SkuDetailKey)) {
									flowParams[4] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId6.equals(SkuDetailKey)) {
									flowParams[5] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId7.equals(SkuDetailKey)) {
									flowParams[6] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId8.equals(SkuDetailKey)) {
									flowParams[7] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId9.equals(SkuDetailKey)) {
									flowParams[8] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId10.equals(SkuDetailKey)) {
									flowParams[9] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId11.equals(SkuDetailKey)) {
									flowParams[10] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId12.equals(SkuDetailKey)) {
									flowParams[11] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId13.equals(SkuDetailKey)) {
									flowParams[12] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId14.equals(SkuDetailKey)) {
									flowParams[13] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId15.equals(SkuDetailKey)) {
									flowParams[14] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId16.equals(SkuDetailKey)) {
									flowParams[15] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId17.equals(SkuDetailKey)) {
									flowParams[16] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId18.equals(SkuDetailKey)) {
									flowParams[17] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId19.equals(SkuDetailKey)) {
									flowParams[18] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId20.equals(SkuDetailKey)) {
									flowParams[19] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId21.equals(SkuDetailKey)) {
									flowParams[20] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId22.equals(SkuDetailKey)) {
									flowParams[21] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId23.equals(SkuDetailKey)) {
									flowParams[22] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId24.equals(SkuDetailKey)) {
									flowParams[23] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId25.equals(SkuDetailKey)) {
									flowParams[24] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId26.equals(SkuDetailKey)) {
									flowParams[25] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId27.equals(SkuDetailKey)) {
									flowParams[26] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId28.equals(SkuDetailKey)) {
									flowParams[27] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId29.equals(SkuDetailKey)) {
									flowParams[28] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId30.equals(SkuDetailKey)) {
									flowParams[29] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId31.equals(SkuDetailKey)) {
									flowParams[30] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId32.equals(SkuDetailKey)) {
									flowParams[31] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId33.equals(SkuDetailKey)) {
									flowParams[32] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId34.equals(SkuDetailKey)) {
									flowParams[33] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId35.equals(SkuDetailKey)) {
									flowParams[34] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId36.equals(SkuDetailKey)) {
									flowParams[35] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId37.equals(SkuDetailKey)) {
									flowParams[36] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId38.equals(SkuDetailKey)) {
									flowParams[37] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId39.equals(SkuDetailKey)) {
									flowParams[38] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId40.equals(SkuDetailKey)) {
									flowParams[39] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId41.equals(SkuDetailKey)) {
									flowParams[40] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId42.equals(SkuDetailKey)) {
									flowParams[41] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId43.equals(SkuDetailKey)) {
									flowParams[42] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId44.equals(SkuDetailKey)) {
									flowParams[43] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId45.equals(SkuDetailKey)) {
									flowParams[44] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId46.equals(SkuDetailKey)) {
									flowParams[45] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId47.equals(SkuDetailKey)) {
									flowParams[46] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId48.equals(SkuDetailKey)) {
									flowParams[47] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId49.equals(SkuDetailKey)) {
									flowParams[48] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId50.equals(SkuDetailKey)) {
									flowParams[49] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId51.equals(SkuDetailKey)) {
									flowParams[50] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId52.equals(SkuDetailKey)) {
									flowParams[51] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId53.equals(SkuDetailKey)) {
									flowParams[52] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId54.equals(SkuDetailKey)) {
									flowParams[53] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId55.equals(SkuDetailKey)) {
									flowParams[54] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId56.equals(SkuDetailKey)) {
									flowParams[55] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}

								if (skuId57.equals(SkuDetailKey)) {
									flowParams[56] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId58.equals(SkuDetailKey)) {
									flowParams[57] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
								if (skuId59.equals(SkuDetailKey)) {
									flowParams[58] = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
								}
							}
							int willSize = skuDetailsMap.size();
						}
						break;
					// No non-OK code changes flowParams. Only codes outside the listed cases reach
					// the default branch and are logged with their debug message.
					case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
						break;
					case BillingClient.BillingResponseCode.USER_CANCELED:
						break;
					case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
						break;
					case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
						break;
					case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
						//请求的产品无法出售
						break;
					case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
						//调用 API 时提供了无效参数
						break;
					case BillingClient.BillingResponseCode.ERROR:
						break;
					default:
						Log.i(TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
						break;
				}
			}
		});

	}

	/**
	 * Opens the Play purchase screen over the given activity and returns the code from the launch
	 * attempt. The purchase result itself arrives later in onPurchasesUpdated, not from this
	 * return value.
	 */
	public int startBillingFlow(Activity activity, BillingFlowParams flowParams) {
		boolean isReady = billingClient.isReady();
		BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
		int responseCode = billingResult.getResponseCode();
		String debugMessage = billingResult.getDebugMessage();
		return responseCode;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingClient.isReady())
			billingClient.endConnection();
	}

	/**
	 * Writes into the private "config" preference file. commit writes synchronously on the calling
	 * thread, and its boolean success result is not checked.
	 */
	public void putIntPreference(String key, int value) {
		SharedPreferences clockfacePreferences = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = clockfacePreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 监听购买结果回调
	 *
	 * @param billingResult
	 * @param list
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
		if (billingResult == null) {
			return;
		}
		int responseCode = billingResult.getResponseCode();
		String debugMessage = billingResult.getDebugMessage();
		if (responseCode == BillingClient.BillingResponseCode.OK) {
			if (list != null) {
				for (Purchase purchase : list) {
					handlePurchase(purchase);
				}
			}
		}
	}

	/**
	 * 处理已购商品，并将其消耗掉
	 *
	 * @param purchase
	 */

	private void handlePurchase(Purchase purchase) {
		// Purchases in any state other than PURCHASED, such as pending ones, return here without
		// being consumed or reported. They are handled only when a later update or query shows
		// them as PURCHASED.
		if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
			return;
		}
		// The purchase token identifies exactly this purchase to the consume call.
		ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
		ArrayList<String> purchaseArrayList = purchase.getSkus();
		if (purchaseArrayList != null) {
			// Each id is compared with all 59 constants, so the last matching id in the list
			// decides selectedItem. For example, ["cn7"] gives 7. An id outside the list leaves
			// selectedItem unchanged, for instance still holding the number set by buyItem.
			for (int i = 0; i < purchaseArrayList.size(); i++) {
				Log.e(TAG, "######## " + purchaseArrayList.get(i));
				String sSku = purchaseArrayList.get(i);
				if (skuId1.equals(sSku))
					selectedItem = 1;
				if (skuId2.equals(sSku))
					selectedItem = 2;
				if (skuId3.equals(sSku))
					selectedItem = 3;
				if (skuId4.equals(sSku))
					selectedItem = 4;
				if (skuId5.equals(sSku))
					selectedItem = 5;

				if (skuId6.equals(sSku))
					selectedItem = 6;
				if (skuId7.equals(sSku))
					selectedItem = 7;
				if (skuId8.equals(sSku))
					selectedItem = 8;
				if (skuId9.equals(sSku))
					selectedItem = 9;
				if (skuId10.equals(sSku))
					selectedItem = 10;

				if (skuId11.equals(sSku))
					selectedItem = 11;
				if (skuId12.equals(sSku))
					selectedItem = 12;
				if (skuId13.equals(sSku))
					selectedItem = 13;
				if (skuId14.equals(sSku))
					selectedItem = 14;
				if (skuId15.equals(sSku))
					selectedItem = 15;

				if (skuId16.equals(sSku))
					selectedItem = 16;
				if (skuId17.equals(sSku))
					selectedItem = 17;
				if (skuId18.equals(sSku))
					selectedItem = 18;
				if (skuId19.equals(sSku))
					selectedItem = 19;
				if (skuId20.equals(sSku))
					selectedItem = 20;

				if (skuId21.equals(sSku))
					selectedItem = 21;
				if (skuId22.equals(sSku))
					selectedItem = 22;
				if (skuId23.equals(sSku))
					selectedItem = 23;
				if (skuId24.equals(sSku))
					selectedItem = 24;
				if (skuId25.equals(sSku))
					selectedItem = 25;

				if (skuId26.equals(sSku))
					selectedItem = 26;
				if (skuId27.equals(sSku))
					selectedItem = 27;
				if (skuId28.equals(sSku))
					selectedItem = 28;
				if (skuId29.equals(sSku))
					selectedItem = 29;
				if (skuId30.equals(sSku))
					selectedItem = 30;

				if (skuId31.equals(sSku))
					selectedItem = 31;
				if (skuId32.equals(sSku))
					selectedItem = 32;
				if (skuId33.equals(sSku))
					selectedItem = 33;
				if (skuId34.equals(sSku))
					selectedItem = 34;
				if (skuId35.equals(sSku))
					selectedItem = 35;

				if (skuId36.equals(sSku))
					selectedItem = 36;
				if (skuId37.equals(sSku))
					selectedItem = 37;
				if (skuId38.equals(sSku))
					selectedItem = 38;
				if (skuId39.equals(sSku))
					selectedItem = 39;
				if (skuId40.equals(sSku))
					selectedItem = 40;

				if (skuId41.equals(sSku))
					selectedItem = 41;
				if (skuId42.equals(sSku))
					selectedItem = 42;
				if (skuId43.equals(sSku))
					selectedItem = 43;
				if (skuId44.equals(sSku))
					selectedItem = 44;
				if (skuId45.equals(sSku))
					selectedItem = 45;
				if (skuId46.equals(sSku))
					selectedItem = 46;
				if (skuId47.equals(sSku))
					selectedItem = 47;
				if (skuId48.equals(sSku))
					selectedItem = 48;
				if (skuId49.equals(sSku))
					selectedItem = 49;
				if (skuId50.equals(sSku))
					selectedItem = 50;

				if (skuId51.equals(sSku))
					selectedItem = 51;
				if (skuId52.equals(sSku))
					selectedItem = 52;
				if (skuId53.equals(sSku))
					selectedItem = 53;
				if (skuId54.equals(sSku))
					selectedItem = 54;
				if (skuId55.equals(sSku))
					selectedItem = 55;
				if (skuId56.equals(sSku))
					selectedItem = 56;

				if (skuId57.equals(sSku))
					selectedItem = 57;
				if (skuId58.equals(sSku))
					selectedItem = 58;
				if (skuId59.equals(sSku))
					selectedItem = 59;
			}
		}
		// This runs only after the store answers the consume request. On a non-OK answer nothing
		// is reported, and the purchase stays owned until a later queryPurchases retries it.
		ConsumeResponseListener listener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String s) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					Log.e(TAG, "onConsumeResponse di_Cheer " + selectedItem);
					// The game is told the item number only after consumption succeeds, so an
					// unconsumed purchase is never delivered.
					Game.notifyItemBought(selectedItem);
					// The order and item strings are built from the same number. For example, item
					// 7 reports "order7" and "coin7", each with amount 1 in "USD".
					TalkingDataSDK.onPay("user", "order" + selectedItem, 1, "USD", "google play", "coin" + selectedItem, 1);
					// The "no_ads" key is set to 10000 after every successful consumption,
					// whichever item was bought, and the flag on GameState is set to true.
					putIntPreference("no_ads", 10000);
					GameState.purchaseCompleted = true;
				}
			}
		};
		// Consumption is asynchronous and lets the same product be bought again. All reporting
		// waits for the listener above.
		billingClient.consumeAsync(consumeParams, listener);
	}
}
