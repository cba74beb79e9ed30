/*
 * Hosts a React Native screen that shows store product data and turns events from the shared
 * Kairos event bus into activity results. onCreate builds a React instance from a JS bundle file
 * and then waits on the billing library's SKU live data. The first non-null list becomes a nested
 * Bundle of prices and intro offers, which is passed as initial props when the React app is
 * mounted. Only then does the activity subscribe to the event bus. The lifecycle hooks forward
 * pause, resume and destroy to the React instance when one exists.
 */
package com.teldetro.kairossdkandroid.react;

import LinearGradient.LinearGradientPackage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import brentvatne.react.ReactVideoPackage;

import com.android.billingclient.api.SkuDetails;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.facebook.react.shell.MainReactPackage;
import com.teldetro.billingmanager.BillingLibFactory;
import com.teldetro.kairoseventbus.KairosEventBus;
import com.teldetro.kairoseventbus.KairosEventModel;
import com.teldetro.kairossdkandroid.Kairos;
import com.teldetro.kairossdkandroid.helper.DebugUtilsKt;
import com.teldetro.kairossdkandroid.models.KairosEnvironment;
import com.teldetro.kairossdkandroid.models.KairosEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SDKActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    /**
     * Starts as an empty CompositeDisposable so onDestroy can dispose it even if the event-bus
     * subscription was never made. It is replaced by the subscription once products load.
     */
    private Disposable disposable = new CompositeDisposable();
    /**
     * Set by event types 11 and 13. It decides whether a later type 1 event ends the screen as
     * canceled (result 3) or closed (result 33).
     */
    private boolean isCancelled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle path there is nothing to show: no React instance or root view is built,
        // so the lifecycle hooks below skip them through their null checks, and the screen closes.
        if (SDK.BUNDLE_PATH == null) {
            Kairos.onSkuNotFound(BillingLibFactory.INSTANCE.getRequestedProducts(), BillingLibFactory.INSTANCE.getSkuError());
            finish();
            return;
        }
        I18nUtil sharedI18nUtilInstance = I18nUtil.getInstance();
        // RTL is forced off and disallowed, so the React layout stays left-to-right.
        sharedI18nUtilInstance.forceRTL(this, false);
        sharedI18nUtilInstance.allowRTL(this, false);
        mReactRootView = new ReactRootView(this);
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setJSBundleFile(SDK.BUNDLE_PATH)
                .addPackage(new MainReactPackage())
                .addPackage(new ReactPackage())
                .addPackage(new KairosEventListenerPackage())
                .addPackage(new LinearGradientPackage())
                .addPackage(new ReactVideoPackage())
                .addPackage(new DynamicFontsPackage())
                .setUseDeveloperSupport(Kairos.environment == KairosEnvironment.SANDBOX)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        // Observed with this activity as lifecycle owner. The React app is not mounted until a
        // non-null SKU list arrives, so the screen has no content view before then.
        BillingLibFactory.INSTANCE.getSku().observe(this, new Observer<List<SkuDetails>>() {
            @Override
            public void onChanged(List<SkuDetails> skuDetails) {
                // A null list reports the requested products as not found but leaves the observer
                // registered, so a later non-null value can still mount the screen.
                if (skuDetails == null) {
                    Kairos.onSkuNotFound(BillingLibFactory.INSTANCE.getRequestedProducts(), BillingLibFactory.INSTANCE.getSkuError());
                    return;
                }
                Bundle products = new Bundle();
                for (SkuDetails skuDetail : skuDetails) {
                    // Micros are divided by one million to two decimals, rounding up: 4990000
                    // micros gives 4.99, and 1234567 gives 1.24 (1.234567 rounded up).
                    BigDecimal price = BigDecimal.valueOf(skuDetail.getPriceAmountMicros()).divide(new BigDecimal(1000000), 2, RoundingMode.UP);
                    BigDecimal introductoryPrice = BigDecimal.valueOf(skuDetail.getIntroductoryPriceAmountMicros()).divide(new BigDecimal(1000000), 2, RoundingMode.UP);
                    Bundle product = new Bundle();
                    product.putString("PriceText", skuDetail.getPrice());
                    // The price goes out as a plain-decimal string, while the intro price below
                    // goes out as a float.
                    product.putString("Price", price.toPlainString());
                    product.putString("SubscriptionPeriod", skuDetail.getSubscriptionPeriod());
                    Bundle introPrice = new Bundle();
                    // Type is always 1 for the introductory offer entry.
                    introPrice.putInt("Type", 1);
                    introPrice.putString("PriceText", skuDetail.getIntroductoryPrice());
                    introPrice.putFloat("Price", introductoryPrice.floatValue());
                    introPrice.putString("PricePeriod", skuDetail.getIntroductoryPricePeriod());
                    introPrice.putString("PriceCycles", skuDetail.getIntroductoryPriceCycles());
                    product.putBundle("Offer", introPrice);
                    // Entries are keyed by SKU id, so a repeated id in the list overwrites the
                    // earlier entry.
                    products.putBundle(skuDetail.getSku(), product);
                }
                Bundle initialProps = new Bundle();
                initialProps.putBundle("products", products);
                initialProps.putString("assetsBaseUrl", Kairos.getCdnBaseUrl());
                mReactRootView.startReactApplication(mReactInstanceManager, SDK.COMPONENT_NAME, initialProps);
                setContentView(mReactRootView);
                // Because subscribing happens only after mounting, bus events published before the
                // products load never reach handleEvent.
                disposable = KairosEventBus.subscribe(model -> handleEvent(model));
                // Removing the observer makes the mount happen once; otherwise a new SKU value
                // would call startReactApplication again on the same root view.
                BillingLibFactory.INSTANCE.getSku().removeObserver(this);
            }
        });
    }

    /**
     * The empty body makes the hardware back button do nothing on this screen;
     * invokeDefaultOnBackPressed still reaches the platform behaviour when React asks for it.
     */
    @Override
    public void onBackPressed() {
    }

    private void handleEvent(KairosEventModel model) {
        switch (model.getType()) {
            case 1:
                if (isCancelled) {
                    KairosEventModel cancelEvent = new KairosEventModel();
                    cancelEvent.setType(KairosEvent.CANCELED.getValue());
                    KairosEventBus.publish(cancelEvent);
                    // Result 3 goes with the CANCELED event published just above, and result 33
                    // below goes with CLOSED.
                    setResult(3);
                    finish();
                    return;
                }
                KairosEventModel closeEvent = new KairosEventModel();
                closeEvent.setType(KairosEvent.CLOSED.getValue());
                KairosEventBus.publish(closeEvent);
                setResult(33);
                finish();
                break;
            case 11:
            case 13: {
                // Both types mark the flow cancelled, so the next type 1 event ends with CANCELED
                // and result 3.
                isCancelled = true;
                sendErrorEvent(model);
                break;
            }
            default:
                break;
        }
    }

    private void sendErrorEvent(KairosEventModel model) {
        WritableNativeMap result = new WritableNativeMap();
        WritableNativeMap errorObj = new WritableNativeMap();
        // The error payload is the fixed code "0" with type PURCHASE_FAILED; it does not depend on
        // the incoming model.
        errorObj.putString("errorCode", "0");
        result.putInt("type", KairosEvent.PURCHASE_FAILED.getValue());
        result.putMap("data", errorObj);
        DebugUtilsKt.log("KAIROS", "Sent : " + result.toString());
        // When the React context is not yet created, the event is dropped rather than queued.
        if (mReactInstanceManager.getCurrentReactContext() != null) {
            KairosEmitter.Companion.sendEvent(mReactInstanceManager.getCurrentReactContext(), "ClientEvent", result);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        // Disposes either the bus subscription or, if products never loaded, the initial empty
        // composite.
        disposable.dispose();
    }
}
