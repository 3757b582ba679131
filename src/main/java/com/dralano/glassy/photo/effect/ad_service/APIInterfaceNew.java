/*
 * Retrofit service that fetches the ad configuration JSON as AdsData.
 */
package com.dralano.glassy.photo.effect.ad_service;

import retrofit2.Call;
import retrofit2.http.GET;

public interface APIInterfaceNew
{
	@GET("DralaNo_new_photo_blend_ad_unit.json")
	Call<AdsData> getAdTemplates();
}
