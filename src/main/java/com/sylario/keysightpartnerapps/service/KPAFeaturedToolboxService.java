/*
 * Queries featured toolbox campaigns from the greenDAO session, plus the detail rows of one
 * campaign. The three list queries all drop campaigns whose CampaignReleaseDate is later than the
 * moment of the call. Two of them also filter on the text flag CampaignActive.
 * getFeaturedToolboxDetails fetches a chosen campaign's details by its CampaignID.
 */
package com.sylario.keysightpartnerapps.service;

import com.sylario.keysightpartnerapps.model.other.CampaignDetails;
import com.sylario.keysightpartnerapps.model.other.CampaignToolbox;
import com.sylario.keysightpartnerapps.service.database.dao.other.CampaignDetailsDao;
import com.sylario.keysightpartnerapps.service.database.dao.other.CampaignToolboxDao;
import com.sylario.keysightpartnerapps.util.database.DatabaseManager;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

public class KPAFeaturedToolboxService {

    private static KPAFeaturedToolboxService ourInstance = new KPAFeaturedToolboxService();

    public static KPAFeaturedToolboxService getInstance() {
        return ourInstance;
    }

    /**
     * Ignores CampaignActive. It sorts by name and then description, whereas the two flag-filtered
     * queries sort by name only.
     */
    public List<CampaignToolbox> getAllFeaturedToolboxes() {

        QueryBuilder<CampaignToolbox> queryBuilder = DatabaseManager.getInstance().getDaoSession().getCampaignToolboxDao().queryBuilder();

        //filter with public release date only
        queryBuilder.where(CampaignToolboxDao.Properties.CampaignReleaseDate.le(new Date()));

        return queryBuilder.orderAsc(CampaignToolboxDao.Properties.CampaignName, CampaignToolboxDao.Properties.CampaignDescription).list();

    }

    /**
     * Keeps rows whose CampaignActive equals the string "1" and whose release date is not in the
     * future. Separate where calls on one builder are combined with AND.
     */
    public List<CampaignToolbox> getNewFeaturedToolboxes() {

        QueryBuilder<CampaignToolbox> campaignToolboxQueryBuilder = DatabaseManager.getInstance().getDaoSession().getCampaignToolboxDao().queryBuilder();

        campaignToolboxQueryBuilder
                .where(CampaignToolboxDao.Properties.CampaignActive.eq("1"));

        //filter with public release date only
        campaignToolboxQueryBuilder.where(CampaignToolboxDao.Properties.CampaignReleaseDate.le(new Date()));

        return campaignToolboxQueryBuilder
                .orderAsc(CampaignToolboxDao.Properties.CampaignName).list();

        }

    /**
     * Keeps rows whose CampaignActive equals the string "0". The release date is tested twice,
     * strictly before now in epoch milliseconds and then not after now as a Date, and a row must
     * pass both tests.
     */
    public List<CampaignToolbox> getActiveFeaturedToolboxes() {

        QueryBuilder<CampaignToolbox> campaignToolboxQueryBuilder = DatabaseManager.getInstance().getDaoSession().getCampaignToolboxDao().queryBuilder();

        campaignToolboxQueryBuilder
                .where(CampaignToolboxDao.Properties.CampaignActive.eq("0"),
                        CampaignToolboxDao.Properties.CampaignReleaseDate.lt(new Date().getTime()));

        //filter with public release date only
        campaignToolboxQueryBuilder.where(CampaignToolboxDao.Properties.CampaignReleaseDate.le(new Date()));

        return campaignToolboxQueryBuilder
                .orderAsc(CampaignToolboxDao.Properties.CampaignName).list();

        }

    /**
     * Returns the details of one campaign by CampaignID, sorted by detail name and then
     * description. The list is empty when the campaign has none.
     */
    public List<CampaignDetails> getFeaturedToolboxDetails(CampaignToolbox campaignToolbox) {

        QueryBuilder<CampaignDetails> queryBuilder = DatabaseManager.getInstance().getDaoSession().getCampaignDetailsDao().queryBuilder();

        queryBuilder.where(CampaignDetailsDao.Properties.CampaignID.eq(campaignToolbox.getCampaignID()));

        return queryBuilder.orderAsc(CampaignDetailsDao.Properties.CampaignDetailName, CampaignDetailsDao.Properties.CampaignDetailDescription).list();

    }
}
