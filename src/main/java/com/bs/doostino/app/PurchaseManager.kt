package com.bs.doostino.app

/** Buying a package through the market's in-app billing, as the chat's callbacks name it. */
typealias PurchaseManager = BillingHelper
