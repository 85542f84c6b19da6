package com.melverio.host;

/**
 * Stand-in for the app store's in-app billing service, which can't be had here. Billing counts as
 * supported, but every purchase request is answered unpaid; only a test's own call to
 * payNextPurchase makes the next request come back paid.
 */
public class BillingService {

	private static boolean _payNext = false;

	/** For tests only: the next purchase request is paid. */
	public static void payNextPurchase() {
		_payNext = true;
	}

	public boolean isBillingSupported() {
		return true;
	}

	/** Returns whether the purchase was paid. */
	public boolean requestPurchase(String productId, String payload) {
		boolean paid = _payNext;
		_payNext = false;
		return paid;
	}
}
