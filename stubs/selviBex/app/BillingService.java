package selviBex.app;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Stand-in for the store's in-app billing service (the store app is not on this host). It takes
 * the calls Monstertapper makes and answers through ResponseHandler as the service does. It takes
 * no payment, so a purchase request ends unpaid: RESULT_USER_CANCELED, as when the user leaves
 * the store's buy page, and no PURCHASED state. Only a test's own call to setAnswerPaid(true)
 * makes it answer paid: RESULT_OK, then PURCHASED for the item. It keeps the items bought through
 * it as the store keeps the user's account, and restoreTransactions reports those again.
 */
public class BillingService
{
	private static boolean	sAnswerPaid	= false;

	private Context			mContext;

	public class RequestPurchase
	{
	}

	public class RestoreTransactions
	{
	}

	// Only tests call this.
	public static void setAnswerPaid( boolean paid )
	{
		sAnswerPaid = paid;
	}

	public void setContext( Context context )
	{
		mContext = context;
	}

	public void checkBillingSupported()
	{
		// Answers supported at once, without asking the store app as the real service does.
		ResponseHandler.checkBillingSupportedResponse( true, null );
	}

	public void requestPurchase( String productId, String itemType, String developerPayload )
	{
		if( !sAnswerPaid )
		{
			ResponseHandler.responseCodeReceived( new RequestPurchase(), Consts.ResponseCode.RESULT_USER_CANCELED );
			return;
		}
		long purchaseTime = System.currentTimeMillis();
		account().edit().putLong( productId, purchaseTime ).commit();
		ResponseHandler.responseCodeReceived( new RequestPurchase(), Consts.ResponseCode.RESULT_OK );
		// Sent at once on the caller's thread; the real service answers after a later store
		// notification.
		ResponseHandler.purchaseResponse( mContext, Consts.PurchaseState.PURCHASED, productId, purchaseTime, developerPayload );
	}

	public void restoreTransactions()
	{
		for( Map.Entry<String, ?> bought : account().getAll().entrySet() )
		{
			ResponseHandler.purchaseResponse( mContext, Consts.PurchaseState.PURCHASED, bought.getKey(), (Long)bought.getValue(), null );
		}
		ResponseHandler.responseCodeReceived( new RestoreTransactions(), Consts.ResponseCode.RESULT_OK );
	}

	public void unbind()
	{
		mContext = null;
	}

	// The store's side: each product this user bought, with its purchase time.
	private SharedPreferences account()
	{
		return mContext.getSharedPreferences( "billing_account", Context.MODE_PRIVATE );
	}
}
