/*
 * Declares the response codes and purchase states that billing results carry through
 * ResponseHandler to the PurchaseObserver callbacks.
 */
package selviBex.app;

/**
 * In-app billing response codes and purchase states.
 */
public class Consts
{
	public enum ResponseCode
	{
		RESULT_OK,
		RESULT_USER_CANCELED,
		RESULT_SERVICE_UNAVAILABLE,
		RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE,
		RESULT_DEVELOPER_ERROR,
		RESULT_ERROR
	}

	public enum PurchaseState
	{
		PURCHASED,
		CANCELED,
		REFUNDED
	}
}
