/*
 * Declares the Retrofit GET endpoints for the product catalogue, each mapped to one PHP script
 * that takes the region and language as the query parameters region and lang. Paths are relative,
 * so they resolve against the base URL of whatever Retrofit instance creates this interface. Each
 * method returns a Call, which ProductAPIConsumer runs synchronously with execute() and unwraps
 * through getResponse().
 */
package com.sylario.keysightpartnerapps.service.rest;

import com.sylario.keysightpartnerapps.model.product.response.ProductApplicationMapResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductChildFamilyMapResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductChildFamilyResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductCompetitiveAdvantageMapResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductCompetitiveAdvantageResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductCompetitiveCompanyModelMapResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductCompetitiveCompanyResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductCompetitiveModelResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductDetailsResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductIconDocLibraryResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductIconYouTubeResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductOptionResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductOptionsMapResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductParentChildFamiliesMapResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductParentFamilyResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductPromotionsResponse;
import com.sylario.keysightpartnerapps.model.product.response.ProductRelatedMapResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ProductAPIService
{
	/**
	 * With region X and language English this requests Parent_Products.php?region=X&lang=English.
	 * Retrofit URL-encodes the values and leaves a parameter out of the query when its value is
	 * null.
	 */
	@GET("Parent_Products.php")
	Call<ProductParentFamilyResponse> getProductParentCategories(@Query("region") String region, @Query("lang") String language);

	@GET("Child_Products.php")
	Call<ProductChildFamilyResponse> getProductChildCategories(@Query("region") String region, @Query("lang") String language);

	@GET("Parent_Child_Products_Map.php")
	Call<ProductParentChildFamiliesMapResponse> getProductParentChildFamiliesMap(@Query("region") String region, @Query("lang") String language);

	@GET("Child_Products_Map.php")
	Call<ProductChildFamilyMapResponse> getProductChildFamilyMap(@Query("region") String region, @Query("lang") String language);

	/**
	 * The details fetched here also drive the replaced-products filtering in ProductAPIConsumer,
	 * which reads them back from memory rather than from the database.
	 */
	@GET("Product_Detail.php")
	Call<ProductDetailsResponse> getProductDetails(@Query("region") String region, @Query("lang") String language);

	@GET("Product_Application_Map.php")
	Call<ProductApplicationMapResponse> getProductApplicationMap(@Query("region") String region, @Query("lang") String language);

	@GET("Product_Icon_DocLibrary.php")
	Call<ProductIconDocLibraryResponse> getProductIconDocLibrary(@Query("region") String region, @Query("lang") String language);

	@GET("Product_Options_Map.php")
	Call<ProductOptionsMapResponse> getProductOptionsMap(@Query("region") String region, @Query("lang") String language);

	/**
	 * This script and method name carry no Product prefix, unlike their neighbours, yet the
	 * response holds ProductOption rows.
	 */
	@GET("Options.php")
	Call<ProductOptionResponse> getOptions(@Query("region") String region, @Query("lang") String language);

	@GET("Product_Promotions_Map.php")
	Call<ProductPromotionsResponse> getProductPromotionsMap(@Query("region") String region, @Query("lang") String language);

	@GET("Product_Icon_YouTube.php")
	Call<ProductIconYouTubeResponse> getProductIconYouTube(@Query("region") String region, @Query("lang") String language);

	@GET("Product_Related_Map.php")
	Call<ProductRelatedMapResponse> getProductRelatedMap(@Query("region") String region, @Query("lang") String language);

	/**
	 * Competitive_Advantage.php and Competitive_Advantage_Map.php are separate scripts with
	 * separate response types, so swapping the paths would parse one payload into the other model.
	 */
	@GET("Competitive_Advantage.php")
	Call<ProductCompetitiveAdvantageResponse> getProductCompetitiveAdvantage(@Query("region") String region, @Query("lang") String language);

	@GET("Competitive_Company_Model_Map.php")
	Call<ProductCompetitiveCompanyModelMapResponse> getProductCompetitiveCompanyModelMap(@Query("region") String region, @Query("lang") String language);

	@GET("Competitive_Company.php")
	Call<ProductCompetitiveCompanyResponse> getProductCompetitiveCompany(@Query("region") String region, @Query("lang") String language);

	/**
	 * Its rows replace the competitive advantage map table, and the download that uses it also
	 * ensures the push notification table exists.
	 */
	@GET("Competitive_Advantage_Map.php")
	Call<ProductCompetitiveAdvantageMapResponse> getProductCompetitiveAdvantageMap(@Query("region") String region, @Query("lang") String language);

	@GET("Competitive_Model.php")
	Call<ProductCompetitiveModelResponse> getProductCompetitiveModel(@Query("region") String region, @Query("lang") String language);
}
