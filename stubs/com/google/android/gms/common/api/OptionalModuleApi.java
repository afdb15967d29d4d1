// Stand-in for Play services' OptionalModuleApi (not served here): marks an API served by an
// optional module.
package com.google.android.gms.common.api;

public interface OptionalModuleApi {
}
