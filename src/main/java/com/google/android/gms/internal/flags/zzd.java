package com.google.android.gms.internal.flags;

/**
 * Marker type held by zzb.zzc_2; it declares no members.
 */
public interface zzd {
}
