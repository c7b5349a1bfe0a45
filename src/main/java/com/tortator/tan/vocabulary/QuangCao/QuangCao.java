/*
 * Tracks whether the in-app product Code_ProductId has been bought, using a BillingProcessor from
 * the anjlab billing library; the result is kept in the public flag is_Buy_InApp, set at
 * construction and updated from the billing callbacks.
 */
package com.tortator.tan.vocabulary.QuangCao;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class QuangCao implements BillingProcessor.IBillingHandler {
    private BillingProcessor bp;
    private String Code_InApp = "YOUR_LICENSE_KEY";
    private String Code_ProductId = "vocabulary.ads";
    private Activity Activity;
    public boolean is_Buy_InApp;

    public QuangCao(Activity a){
        Activity = a;
        this.is_Buy_InApp = Check_InApp();
    }










    /**
     * Any exception while creating the processor or checking the purchase is caught and reported
     * as not bought.
     */
    private boolean Check_InApp(){
        try{
            this.bp = new BillingProcessor(Activity, this.Code_InApp, this);
            return this.bp.isPurchased(this.Code_ProductId);
        }
        catch (Exception e){}
        return false;
    }
    public String Get_Code_InApp(){return this.Code_InApp;}
    public String Get_Code_ProductId(){return this.Code_ProductId;}










    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // Set true on purchase; a restore takes the purchase state from the billing client.
        this.is_Buy_InApp = true;
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Re-queries the processor, so a restored history can also turn the flag back to false.
        this.is_Buy_InApp = this.bp.isPurchased(this.Code_ProductId);
    }

}
