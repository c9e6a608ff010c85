package selviBex.app;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the billing results. ResponseHandler delivers each callback on the handler given here.
 */
public abstract class PurchaseObserver
{
	protected final Activity	mActivity;
	protected final Handler		mHandler;

	public PurchaseObserver( Activity activity, Handler handler )
	{
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported( boolean supported, String type );

	public abstract void onPurchaseStateChange( Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload );

	public abstract void onRequestPurchaseResponse( BillingService.RequestPurchase request, Consts.ResponseCode responseCode );

	public abstract void onRestoreTransactionsResponse( BillingService.RestoreTransactions request, Consts.ResponseCode responseCode );
}
