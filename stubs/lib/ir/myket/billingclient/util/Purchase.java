// Stand-in for Myket's purchase record (ir.myket.billingclient.util.Purchase): read from the
// purchase JSON the store returns (productId, purchaseToken, orderId, packageName, payload).
package ir.myket.billingclient.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String itemType;
    private final String originalJson;
    private final String signature;
    private final String sku;
    private final String token;
    private final String orderId;
    private final String packageName;
    private final String developerPayload;

    /**
     * Unlike the library's Purchase, this stub reads neither purchaseTime nor purchaseState from
     * the purchase JSON and offers no getters for them.
     */
    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.sku = o.optString("productId");
        this.token = o.optString("token", o.optString("purchaseToken"));
        this.orderId = o.optString("orderId");
        this.packageName = o.optString("packageName");
        this.developerPayload = o.optString("developerPayload");
    }

    public String getItemType() { return itemType; }
    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public String getSku() { return sku; }
    public String getToken() { return token; }
    public String getOrderId() { return orderId; }
    public String getPackageName() { return packageName; }
    public String getDeveloperPayload() { return developerPayload; }
}
