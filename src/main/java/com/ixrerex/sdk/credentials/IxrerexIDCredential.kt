package com.ixrerex.sdk.credentials

/**
 * An identity document credential.
 */
class IxrerexIDCredential : IxrerexCredential("ID")
