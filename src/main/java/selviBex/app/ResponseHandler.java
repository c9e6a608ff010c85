package selviBex.app;

/**
 * Hands the billing service's results to the registered observer.
 */
public class ResponseHandler
{
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register( PurchaseObserver observer )
	{
		sPurchaseObserver = observer;
	}
}
