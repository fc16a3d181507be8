package com.shengpay.express.smc.enums;

/**
 * Stand-in for Shengpay's Express SMC payment SDK (com.shengpay.express.smc), which no package
 * registry serves. The stage the caller names when starting the payment screen (dialog3/IntentNavigator).
 */
public enum Stage {
	PROD
}
