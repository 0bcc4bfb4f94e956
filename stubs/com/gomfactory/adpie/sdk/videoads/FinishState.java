/* Stand-in for the AdPie ads SDK: no ads are fetched; it answers at once so that the adapter can run end to end. */
package com.gomfactory.adpie.sdk.videoads;

public enum FinishState { COMPLETED, SKIPPED }
