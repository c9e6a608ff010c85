/*
 * Static relay between the billing service and one registered PurchaseObserver. Every hand-off
 * reads the observer under the class lock, the same monitor the static synchronized methods use,
 * so register can swap the observer at any time. The observer's post methods then move each result
 * to its handler thread.
 */
package selviBex.app;

import android.content.Context;

/**
 * Hands the billing service's results to the registered observer. With no observer registered a
 * result is dropped, but a purchased item is still recorded in the purchase database.
 */
public class ResponseHandler
{
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register( PurchaseObserver observer )
	{
		// A new observer replaces the old one, and null stops delivery.
		sPurchaseObserver = observer;
	}

	static synchronized void checkBillingSupportedResponse( boolean supported, String type )
	{
		if( sPurchaseObserver != null )
		{
			sPurchaseObserver.postBillingSupported( supported, type );
		}
	}

	static synchronized void responseCodeReceived( BillingService.RequestPurchase request, Consts.ResponseCode responseCode )
	{
		if( sPurchaseObserver != null )
		{
			sPurchaseObserver.postRequestPurchaseResponse( request, responseCode );
		}
	}

	static synchronized void responseCodeReceived( BillingService.RestoreTransactions request, Consts.ResponseCode responseCode )
	{
		if( sPurchaseObserver != null )
		{
			sPurchaseObserver.postRestoreTransactionsResponse( request, responseCode );
		}
	}

	/**
	 * A PURCHASED item is written to the purchase database before the observer hears of it, so
	 * initializeOwnedItems finds it on the next start. The item is a managed one, so the quantity
	 * owned is 1 once purchased and 0 otherwise.
	 */
	static void purchaseResponse( Context context, Consts.PurchaseState purchaseState, String productId, long purchaseTime, String developerPayload )
	{
		if( purchaseState == Consts.PurchaseState.PURCHASED )
		{
			// The database write sits outside the lock, so disk work does not hold up registration
			// or other results.
			PurchaseDatabase db = new PurchaseDatabase( context );
			db.addPurchasedItem( productId );
			db.close();
		}
		synchronized( ResponseHandler.class )
		{
			if( sPurchaseObserver != null )
			{
				sPurchaseObserver.postPurchaseStateChange( purchaseState, productId, purchaseState == Consts.PurchaseState.PURCHASED ? 1 : 0, purchaseTime, developerPayload );
			}
		}
	}
}
