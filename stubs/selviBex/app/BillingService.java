package selviBex.app;

import android.content.Context;

/**
 * Stand-in for the store's in-app billing service (not rebuilt here). It only takes the calls
 * Monstertapper makes.
 */
public class BillingService
{
	public class RequestPurchase
	{
	}

	public class RestoreTransactions
	{
	}

	public void setContext( Context context )
	{
	}

	public boolean checkBillingSupported()
	{
		return false;
	}

	public boolean requestPurchase( String productId, String itemType, String developerPayload )
	{
		return false;
	}

	public boolean restoreTransactions()
	{
		return false;
	}

	public void unbind()
	{
	}
}
