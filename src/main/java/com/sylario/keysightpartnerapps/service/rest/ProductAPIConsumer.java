/*
 * Downloads product catalogue data for a region and language from the REST product service and
 * replaces the matching local database tables with it. Each download method makes a blocking
 * Retrofit call and turns a missing body into an IOException through requireBody. It then drops
 * and recreates its table and bulk-inserts the received rows. Because the fetch and parse come
 * before the drop, a failed request leaves the previous table contents in place.
 * downloadProductDetails keeps its list in a field that downloadReplacedProducts reads and then
 * clears, so details must be downloaded first in each cycle.
 */
package com.sylario.keysightpartnerapps.service.rest;

import com.sylario.keysightpartnerapps.KPAApplication;
import com.sylario.keysightpartnerapps.model.other.ReplacedProduct;
import com.sylario.keysightpartnerapps.model.other.response.ReplacedProductsResponse;
import com.sylario.keysightpartnerapps.model.product.ProductApplicationMap;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamily;
import com.sylario.keysightpartnerapps.model.product.ProductChildFamilyMap;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantage;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveAdvantageMap;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompany;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveCompanyModelMap;
import com.sylario.keysightpartnerapps.model.product.ProductCompetitiveModel;
import com.sylario.keysightpartnerapps.model.product.ProductDetails;
import com.sylario.keysightpartnerapps.model.product.ProductIconDocLibrary;
import com.sylario.keysightpartnerapps.model.product.ProductIconYouTube;
import com.sylario.keysightpartnerapps.model.product.ProductOption;
import com.sylario.keysightpartnerapps.model.product.ProductOptionsMap;
import com.sylario.keysightpartnerapps.model.product.ProductParentChildFamiliesMap;
import com.sylario.keysightpartnerapps.model.product.ProductParentFamily;
import com.sylario.keysightpartnerapps.model.product.ProductPromotionsMap;
import com.sylario.keysightpartnerapps.model.product.ProductRelatedMap;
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
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.database.dao.other.PushNotificationDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductApplicationMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductChildFamilyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductChildFamilyMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveAdvantageDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveAdvantageMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveCompanyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveCompanyModelMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductCompetitiveModelDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductIconDocLibraryDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductIconYouTubeDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductOptionDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductOptionsMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductParentChildFamiliesMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductParentFamilyDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductPromotionsMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ProductRelatedMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.product.ReplacedProductsDao;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAPIConsumer
{
	/**
	 * Created eagerly and shared by every caller, which means all callers also share the
	 * productDetailsList field below.
	 */
	private static ProductAPIConsumer ourInstance = new ProductAPIConsumer();

	public static ProductAPIConsumer getInstance()
	{
		return ourInstance;
	}

	/**
	 * Retrofit's Response.body() is null when the server answers with a non-success status, so an
	 * HTTP error surfaces here as an IOException instead of a NullPointerException on the
	 * getResponse() call that follows.
	 */
	private static <T> T requireBody(T body) throws IOException
	{
		if(body == null)
		{
			throw new IOException("Response has no body");
		}
		return body;
	}

	/**
	 * Holds the rows from the last downloadProductDetails call only so that
	 * downloadReplacedProducts can look up replacement products; it is null before details are
	 * downloaded and is set back to null at the end of downloadReplacedProducts.
	 */
	List<ProductDetails> productDetailsList = null;

	/**
	 * Every download method here follows this shape, and execute() is synchronous, so the network
	 * request blocks the calling thread; Android rejects network work on the main thread.
	 */
	public void downloadProductParentFamilies(String region, String language) throws IOException
	{
		List<ProductParentFamily> parentFamilyList = requireBody(RestService.getProductAPIService().getProductParentCategories(region, language).execute().body()).getResponse();
		// The table is dropped only after the response has been fetched and unwrapped, so an
		// exception on the line above keeps the old rows.
		ProductParentFamilyDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductParentFamilyDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		// All fetched rows go in as one batch into the freshly emptied table, so afterwards it
		// holds just the server's list.
		DatabaseManager.getInstance().getDaoSession().getProductParentFamilyDao().insertInTx(parentFamilyList);
	}

	public void downloadProductChildFamilies(String region, String language) throws IOException
	{
		List<ProductChildFamily> childFamilyList = requireBody(RestService.getProductAPIService().getProductChildCategories(region, language).execute().body()).getResponse();
		ProductChildFamilyDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductChildFamilyDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductChildFamilyDao().insertInTx(childFamilyList);
	}

	public void downloadProductParentChildFamiliesMap(String region, String language) throws IOException
	{
		List<ProductParentChildFamiliesMap> parentChildFamiliesMapList = requireBody(RestService.getProductAPIService().getProductParentChildFamiliesMap(region, language).execute().body()).getResponse();
		ProductParentChildFamiliesMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductParentChildFamiliesMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductParentChildFamiliesMapDao().insertInTx(parentChildFamiliesMapList);
	}

	public void downloadProductChildFamilyMap(String region, String language) throws IOException
	{
		List<ProductChildFamilyMap> childFamilyMapList = requireBody(RestService.getProductAPIService().getProductChildFamilyMap(region, language).execute().body()).getResponse();
		ProductChildFamilyMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductChildFamilyMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductChildFamilyMapDao().insertInTx(childFamilyMapList);
	}

	public void downloadProductDetails(String region, String language) throws IOException
	{
		// Assigned to the field rather than a local variable because downloadReplacedProducts
		// iterates this list to resolve replacement IDs.
		productDetailsList = requireBody(RestService.getProductAPIService().getProductDetails(region, language).execute().body()).getResponse();
		ProductDetailsDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductDetailsDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductDetailsDao().insertInTx(productDetailsList);
	}

	/**
	 * Stores only the obsolete products whose replacement is a product the current user's role may
	 * see, each with a numbered, localized sentence naming the replacement; obsolete products with
	 * no visible replacement are dropped. Needs productDetailsList from downloadProductDetails and
	 * clears it when finished.
	 */
	public void downloadReplacedProducts(String region, String language) throws IOException
	{
		// Uses the general API service rather than the product one, with the same region and
		// language parameters.
		List<ReplacedProduct> replacedProductList = requireBody(RestService.getGeneralAPIService().getReplacedProducts(region, language).execute().body()).getResponse();
		List<ReplacedProduct> toBeInserted = new ArrayList<ReplacedProduct>();
		// get ATP/Partner Information
		String type = KPAApplication.getAppSharedPreference().getString(com.sylario.keysightpartnerapps.service.KPAUserService.PREF_USER_ROLE, "ATP");
		if(type.equals("Guest"))
		{
			type = "ATP";
		}

		// set the is replaced with text according to the selected language
		Map<String, String> hashMapLanguage = new HashMap<>();
		// The phrase is picked by the app language from KPAUserService, not by the language
		// parameter sent to the server, and a key only matches if it equals that language string
		// exactly.
		hashMapLanguage.put("English", "Has Been Replaced By");
		hashMapLanguage.put("Chinese (simplified)", "已被取代");
		hashMapLanguage.put("Chinese (traditional)", "已被取代");
		hashMapLanguage.put("Japanese", "に置き換えられました");
		hashMapLanguage.put("Korean", "에 의해 대체 된");
		hashMapLanguage.put("Russian", "Был заменен");

		String language2 = KPAUserService.getInstance().getUserLanguage();
		if(language2.isEmpty())
		{
			// An empty user language falls back to the first entry of GenericHelper's language
			// list.
			language2 = GenericHelper.getInstance().getAllLanguages()[0];
		}

		String hasBeenReplacedStr = hashMapLanguage.get(language2);
		// Any language that has no entry in the map gets the English phrase.
		if(hasBeenReplacedStr == null || hasBeenReplacedStr.isEmpty())
		{
			hasBeenReplacedStr = "Has Been Replaced By";
		}

		// Counter for the N-prefixed key given to addReplacementData. It only grows on a match, so
		// keys stay consecutive across inserted rows: with three replaced products where the
		// second has no visible replacement, the first gets N1 and the third N2.
		int number = 1;
		for(ReplacedProduct replacedProduct : replacedProductList)
		{
			String replacementProdID = replacedProduct.replacementProdID;
			// Scans every detail row for each replaced product, so the cost is the replaced count
			// times the detail count. This loop dereferences productDetailsList, which is null
			// unless details were downloaded first.
			for(ProductDetails product : productDetailsList)
			{
				// Visibility is decided per detail row. Specialist sees every product, ATP sees
				// partner types ATP and All, and Distributor sees Distributor and All. Any other
				// role sees none, so nothing is inserted for that role.
				Boolean replaceObsoleteProducts = false;

				if(type.equals("Specialist"))
				{
					replaceObsoleteProducts = true;
				}
				else if(type.equals("ATP"))
				{
					if(product.getPartnerType().equals("ATP") || product.getPartnerType().equals("All"))
					{
						replaceObsoleteProducts = true;
					}
				}
				else if(type.equals("Distributor"))
				{
					if(product.getPartnerType().equals("Distributor") || product.getPartnerType().equals("All"))
					{
						replaceObsoleteProducts = true;
					}
				}

				// Both tests must pass, so a replacement that exists but is hidden from this role
				// counts as no replacement, and the obsolete product is left out.
				if(replaceObsoleteProducts && replacementProdID.equals(product.productDetailID))
				{
					// For an English user, a replacement named X with short description Y gives
					// "Has Been Replaced By X Y".
					String replacementData = hasBeenReplacedStr + " " + product.getProductName() + " " + product.productShortDescription;
					// Fills in the downloaded object itself with the key, replacement ID, obsolete
					// product name and sentence, so that same instance is what gets inserted.
					replacedProduct.addReplacementData("N" + number, product.productDetailID, replacedProduct.obsoleteProdNm, replacementData);
					toBeInserted.add(replacedProduct);
					number++;
					// Stops at the first matching detail, so each replaced product is added at
					// most once even if the detail list repeats an ID.
					break;
				}
			}
		}
		// The table is rebuilt even when nothing matched, which leaves it empty.
		ReplacedProductsDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ReplacedProductsDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getReplacedProductsDao().insertInTx(toBeInserted);
		// Releases the details list; calling this method again without downloading details first
		// finds the field null.
		productDetailsList = null;
	}

	public void downloadProductApplicationMap(String region, String language) throws IOException
	{
		List<ProductApplicationMap> applicationMapList = requireBody(RestService.getProductAPIService().getProductApplicationMap(region, language).execute().body()).getResponse();
		ProductApplicationMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductApplicationMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductApplicationMapDao().insertInTx(applicationMapList);
	}

	public void downloadProductIconDocLibrary(String region, String language) throws IOException
	{
		List<ProductIconDocLibrary> docLibraryList = requireBody(RestService.getProductAPIService().getProductIconDocLibrary(region, language).execute().body()).getResponse();
		ProductIconDocLibraryDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductIconDocLibraryDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductIconDocLibraryDao().insertInTx(docLibraryList);
	}

	public void downloadProductOptionsMap(String region, String language) throws IOException
	{
		List<ProductOptionsMap> optionsMapList = requireBody(RestService.getProductAPIService().getProductOptionsMap(region, language).execute().body()).getResponse();
		ProductOptionsMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductOptionsMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductOptionsMapDao().insertInTx(optionsMapList);
	}

	public void downloadProductOptions(String region, String language) throws IOException
	{
		// The endpoint method here is getOptions, the one whose name carries no Product prefix,
		// but its rows are stored as ProductOption.
		List<ProductOption> optionsList = requireBody(RestService.getProductAPIService().getOptions(region, language).execute().body()).getResponse();
		ProductOptionDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductOptionDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductOptionDao().insertInTx(optionsList);
	}

	public void downloadProductPromotions(String region, String language) throws IOException
	{
		List<ProductPromotionsMap> promotionsList = requireBody(RestService.getProductAPIService().getProductPromotionsMap(region, language).execute().body()).getResponse();
		ProductPromotionsMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductPromotionsMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductPromotionsMapDao().insertInTx(promotionsList);
	}

	public void downloadProductIconYouTube(String region, String language) throws IOException
	{
		List<ProductIconYouTube> iconYouTubeList = requireBody(RestService.getProductAPIService().getProductIconYouTube(region, language).execute().body()).getResponse();
		ProductIconYouTubeDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductIconYouTubeDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductIconYouTubeDao().insertInTx(iconYouTubeList);
	}

	public void downloadProductRelatedMap(String region, String language) throws IOException
	{
		List<ProductRelatedMap> relatedMapList = requireBody(RestService.getProductAPIService().getProductRelatedMap(region, language).execute().body()).getResponse();
		ProductRelatedMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductRelatedMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductRelatedMapDao().insertInTx(relatedMapList);
	}

	public void downloadProductCompetitiveAdvantage(String region, String language) throws IOException
	{
		// Competitive data is split across several tables (advantage, advantage map, company,
		// company model map, model), each downloaded and replaced on its own, so callers that need
		// consistent links must run all of them.
		List<ProductCompetitiveAdvantage> competitiveAdvantageList = requireBody(RestService.getProductAPIService().getProductCompetitiveAdvantage(region, language).execute().body()).getResponse();
		ProductCompetitiveAdvantageDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductCompetitiveAdvantageDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductCompetitiveAdvantageDao().insertInTx(competitiveAdvantageList);
	}

	public void downloadProductCompetitiveCompanyModelMap(String region, String language) throws IOException
	{
		List<ProductCompetitiveCompanyModelMap> competitiveCompanyModelMapList = requireBody(RestService.getProductAPIService().getProductCompetitiveCompanyModelMap(region, language).execute().body()).getResponse();
		ProductCompetitiveCompanyModelMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductCompetitiveCompanyModelMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductCompetitiveCompanyModelMapDao().insertInTx(competitiveCompanyModelMapList);
	}

	public void downloadProductCompetitiveCompany(String region, String language) throws IOException
	{
		List<ProductCompetitiveCompany> competitiveCompanyList = requireBody(RestService.getProductAPIService().getProductCompetitiveCompany(region, language).execute().body()).getResponse();
		ProductCompetitiveCompanyDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductCompetitiveCompanyDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductCompetitiveCompanyDao().insertInTx(competitiveCompanyList);
	}

	public void downloadProductCompetitiveAdvantageMap(String region, String language) throws IOException
	{
		List<ProductCompetitiveAdvantageMap> competitiveAdvantageMapList = requireBody(RestService.getProductAPIService().getProductCompetitiveAdvantageMap(region, language).execute().body()).getResponse();
		ProductCompetitiveAdvantageMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductCompetitiveAdvantageMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		// Unlike the tables around it, the push notification table is only created here and never
		// dropped, so stored notifications survive the refresh.
		PushNotificationDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		DatabaseManager.getInstance().getDaoSession().getProductCompetitiveAdvantageMapDao().insertInTx(competitiveAdvantageMapList);
	}

	public void downloadProductCompetitiveModel(String region, String language) throws IOException
	{
		List<ProductCompetitiveModel> competitiveModelList = requireBody(RestService.getProductAPIService().getProductCompetitiveModel(region, language).execute().body()).getResponse();
		ProductCompetitiveModelDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
		ProductCompetitiveModelDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
		// As in every other method, the model list is replaced wholesale; rows that the server no
		// longer returns disappear locally.
		DatabaseManager.getInstance().getDaoSession().getProductCompetitiveModelDao().insertInTx(competitiveModelList);
	}
}
