/*
 * Base class for billing listeners: subclasses implement the four callbacks, and the
 * package-private post methods queue each call on the Handler given to the constructor. Results
 * therefore arrive on that handler's thread, in the order they were posted, and never run inside
 * the post call itself.
 */
package selviBex.app;

import android.app.Activity;
import android.os.Handler;

/**
 * Receives the billing results. ResponseHandler hands each result to the post methods, which
 * deliver it to the callback on the handler given here (the activity's main thread), because the
 * callbacks touch the activity and the game state.
 */
public abstract class PurchaseObserver
{
	private final Handler	mHandler;

	public PurchaseObserver( Activity activity, Handler handler )
	{
		mHandler = handler;
	}

	public abstract void onBillingSupported( boolean supported, String type );

	public abstract void onPurchaseStateChange( Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload );

	public abstract void onRequestPurchaseResponse( BillingService.RequestPurchase request, Consts.ResponseCode responseCode );

	public abstract void onRestoreTransactionsResponse( BillingService.RestoreTransactions request, Consts.ResponseCode responseCode );

	void postBillingSupported( boolean supported, String type )
	{
		// The lambda captures the arguments as they are at post time, and the callback runs when
		// the handler's looper reaches it.
		mHandler.post( () -> onBillingSupported( supported, type ) );
	}

	void postPurchaseStateChange( Consts.PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload )
	{
		mHandler.post( () -> onPurchaseStateChange( purchaseState, itemId, quantity, purchaseTime, developerPayload ) );
	}

	void postRequestPurchaseResponse( BillingService.RequestPurchase request, Consts.ResponseCode responseCode )
	{
		mHandler.post( () -> onRequestPurchaseResponse( request, responseCode ) );
	}

	void postRestoreTransactionsResponse( BillingService.RestoreTransactions request, Consts.ResponseCode responseCode )
	{
		mHandler.post( () -> onRestoreTransactionsResponse( request, responseCode ) );
	}
}
