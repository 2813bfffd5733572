/*
 * Refreshes local SQLite tables of application catalogue data from a REST service, one table per
 * download method. Each method makes a blocking Retrofit call for a region and a language and
 * checks the result with successfulBody. It then drops and recreates the matching greenDAO table
 * and inserts the returned list in one transaction, so the table afterwards holds what the server
 * sent. Fetching and validating come before the drop, so an HTTP failure leaves the previous rows
 * in place. The methods share only the DatabaseManager singleton, and each replaces only its own
 * table.
 */
package com.sylario.keysightpartnerapps.service.rest;

import com.sylario.keysightpartnerapps.model.application.ApplicationChildCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetails;
import com.sylario.keysightpartnerapps.model.application.ApplicationDetailsRelatedMap;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconQAT;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconSeminar;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconWebsite;
import com.sylario.keysightpartnerapps.model.application.ApplicationIconYouTube;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentCategory;
import com.sylario.keysightpartnerapps.model.application.ApplicationParentChildCategoriesMap;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationChildCategoryResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationDetailsRelatedMapResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationDetailsResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationIconQATResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationIconSeminarResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationIconWebsiteResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationIconYouTubeResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationParentCategoryResponse;
import com.sylario.keysightpartnerapps.model.application.response.ApplicationParentChildCategoriesMapResponse;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationChildCategoryDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationDetailsRelatedMapDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconQATDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconSeminarDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconWebsiteDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationIconYouTubeDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationParentCategoryDao;
import com.sylario.keysightpartnerapps.service.database.dao.application.ApplicationParentChildCategoriesMapDao;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class ApplicationAPIConsumer {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking; the instance has no fields of its own.
     */
    private static ApplicationAPIConsumer ourInstance = new ApplicationAPIConsumer();

    public static ApplicationAPIConsumer getInstance() {
        return ourInstance;
    }

    /**
     * Package-private helper that returns the parsed body only when the status is 2xx and the body
     * is non-null, and throws otherwise, so callers never reach the database step with a failed
     * response; for a 404 the message reads Unexpected HTTP status 404.
     */
    static <T> T successfulBody(Response<T> response) throws IOException {
        T body = response.body();
        // Both checks are needed, because a successful status such as 204 No Content still yields
        // a null body, and calling getResponse on it would fail.
        if (!response.isSuccessful() || body == null) {
            throw new IOException("Unexpected HTTP status " + response.code());
        }
        return body;
    }

    /**
     * Gets Parent_Apps.php and replaces the parent category table; the other download methods
     * repeat these same steps for their own endpoint and DAO.
     */
    public void downloadApplicationParentCategory(String locale, String language) throws IOException {
        // execute runs the request synchronously on the calling thread, so this must be called off
        // Android's main thread, where network access throws NetworkOnMainThreadException; network
        // failures surface as IOException from execute.
        Response<ApplicationParentCategoryResponse> response = RestService.getApplicationAPIService().getApplicationParentCategory(locale, language).execute();
        // getResponse unwraps the list from the response envelope, and the database is not touched
        // until this line succeeds.
        List<ApplicationParentCategory> responseObjects = successfulBody(response).getResponse();
        // Dropping and recreating, rather than deleting rows, replaces the table whole with the
        // DAO's current column layout; passing true lets the drop succeed when the table does not
        // exist yet, as on a first run.
        ApplicationParentCategoryDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationParentCategoryDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        // insertInTx puts all inserts in one transaction, so an exception from any single insert,
        // such as a duplicate primary key, rolls back the whole batch.
        DatabaseManager.getInstance().getDaoSession().getApplicationParentCategoryDao().insertInTx(responseObjects);
    }

    /**
     * Gets Child_Apps.php and replaces the child category table.
     */
    public void downloadApplicationChildCategory(String locale, String language) throws IOException {
        Response<ApplicationChildCategoryResponse> response = RestService.getApplicationAPIService().getApplicationChildCategory(locale, language).execute();
        List<ApplicationChildCategory> responseObjects = successfulBody(response).getResponse();
        ApplicationChildCategoryDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationChildCategoryDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        DatabaseManager.getInstance().getDaoSession().getApplicationChildCategoryDao().insertInTx(responseObjects);
    }

    /**
     * Replaces the table that links parent and child categories; each table is refreshed on its
     * own, so after a partial refresh the map rows can come from a newer download than the
     * category rows.
     */
    public void downloadApplicationParentChildCategoriesMap(String locale, String language) throws IOException {
        Response<ApplicationParentChildCategoriesMapResponse> response = RestService.getApplicationAPIService().getApplicationParentChildCategoriesMap(locale, language).execute();
        List<ApplicationParentChildCategoriesMap> responseObjects = successfulBody(response).getResponse();
        ApplicationParentChildCategoriesMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationParentChildCategoriesMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        DatabaseManager.getInstance().getDaoSession().getApplicationParentChildCategoriesMapDao().insertInTx(responseObjects);
    }

    /**
     * Gets App_Detail.php and replaces the application details table.
     */
    public void downloadAppDetails(String locale, String language) throws IOException {
        Response<ApplicationDetailsResponse> response = RestService.getApplicationAPIService().getAppDetails(locale, language).execute();
        List<ApplicationDetails> responseObjects = successfulBody(response).getResponse();
        ApplicationDetailsDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationDetailsDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        DatabaseManager.getInstance().getDaoSession().getApplicationDetailsDao().insertInTx(responseObjects);
    }

    /**
     * Gets App_Icon_YouTube.php and replaces the YouTube icon table.
     */
    public void downloadApplicationIconYouTube(String locale, String language) throws IOException {
        Response<ApplicationIconYouTubeResponse> response = RestService.getApplicationAPIService().getApplicationIconYouTube(locale, language).execute();
        List<ApplicationIconYouTube> responseObjects = successfulBody(response).getResponse();
        ApplicationIconYouTubeDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationIconYouTubeDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        DatabaseManager.getInstance().getDaoSession().getApplicationIconYouTubeDao().insertInTx(responseObjects);
    }

    /**
     * Gets App_Icon_QAT.php and replaces the QAT icon table.
     */
    public void downloadApplicationIconQAT(String locale, String language) throws IOException {
        Response<ApplicationIconQATResponse> response = RestService.getApplicationAPIService().getApplicationIconQAT(locale, language).execute();
        List<ApplicationIconQAT> responseObjects = successfulBody(response).getResponse();
        ApplicationIconQATDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationIconQATDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        DatabaseManager.getInstance().getDaoSession().getApplicationIconQATDao().insertInTx(responseObjects);
    }

    /**
     * Gets App_Icon_Seminar.php and replaces the seminar icon table.
     */
    public void downloadApplicationIconSeminar(String locale, String language) throws IOException {
        Response<ApplicationIconSeminarResponse> response = RestService.getApplicationAPIService().getApplicationIconSeminar(locale, language).execute();
        List<ApplicationIconSeminar> responseObjects = successfulBody(response).getResponse();
        ApplicationIconSeminarDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationIconSeminarDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        DatabaseManager.getInstance().getDaoSession().getApplicationIconSeminarDao().insertInTx(responseObjects);
    }

    /**
     * Gets App_Icon_Website.php and replaces the website icon table.
     */
    public void downloadApplicationIconWebsite(String locale, String language) throws IOException {
        Response<ApplicationIconWebsiteResponse> response = RestService.getApplicationAPIService().getApplicationIconWebsite(locale, language).execute();
        List<ApplicationIconWebsite> responseObjects = successfulBody(response).getResponse();
        ApplicationIconWebsiteDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationIconWebsiteDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        DatabaseManager.getInstance().getDaoSession().getApplicationIconWebsiteDao().insertInTx(responseObjects);
    }

    /**
     * Gets app_detail_related_map.php and replaces the related-details map table.
     */
    public void downloadApplicationDetailsRelatedMap(String locale, String language) throws IOException {
        Response<ApplicationDetailsRelatedMapResponse> response = RestService.getApplicationAPIService().getApplicationDetailsRelatedMap(locale, language).execute();
        List<ApplicationDetailsRelatedMap> responseObjects = successfulBody(response).getResponse();
        ApplicationDetailsRelatedMapDao.dropTable(DatabaseManager.getInstance().getDatabase(), true);
        ApplicationDetailsRelatedMapDao.createTable(DatabaseManager.getInstance().getDatabase(), true);
        DatabaseManager.getInstance().getDaoSession().getApplicationDetailsRelatedMapDao().insertInTx(responseObjects);
    }
}
