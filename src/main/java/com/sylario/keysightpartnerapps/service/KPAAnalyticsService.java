package com.sylario.keysightpartnerapps.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.global.KPAPreferences;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics events, super properties and people profile data to Mixpanel.
 */
public class KPAAnalyticsService
{
	private static final String TAG = KPAAnalyticsService.class.getName();
	private static KPAAnalyticsService ourInstance ;

	public static KPAAnalyticsService getInstance() {
		return ourInstance;

	}

	static {
		// The instance is created when the class loads, so getInstance never returns null. The
		// class holds no per-call state, so all callers share it.
		ourInstance = new KPAAnalyticsService();
	}


	/**
	 * The library keeps one instance per project token, so every call here shares the same event
	 * queue, super properties and identity.
	 */
	public MixpanelAPI getMixpanelAPIInstance(Context context) {
		String projectToken = "YOUR_MIXPANEL_PROJECT_TOKEN";
		MixpanelAPI sInstance = MixpanelAPI.getInstance(context, projectToken);
		return sInstance;
	}

	public void initialize(Context context) {
			// Super properties are registered first, so the downloaded event below already carries
			// them.
			registerSuperProperties(context);
			// track event
			JSONObject jsonObject = new JSONObject();

			try {
				// Add activity type property
				jsonObject.put(context.getString(R.string.property_activity_type),
						context.getString(R.string.property_downloaded));
			} catch (JSONException e) {
				// The exception is only printed, and the event is still sent with whatever
				// properties were added before the failure.
				e.printStackTrace();
			}

			track(context, R.string.ue_app_general_activity, jsonObject);

	}


	public void identify(Context context)
	{

		// The device id from the telephony service is used as the distinct id.
		String identifyID = getDistinctID(context);
		getMixpanelAPIInstance(context).identify(identifyID);
	}
	public void identifyCustomAlias(Context context)
	{

		String identifyID = getDistinctID(context);
		// With a null original, the library aliases against the current distinct id.
		getMixpanelAPIInstance(context).alias(identifyID, null);
	}

	public void initPushHandler(Context context)
	{
		String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
		MixpanelAPI mpInstance = getMixpanelAPIInstance(context);
		// identify users by Mixpanels 'distinctId'.
		mpInstance.getPeople().identify(mpInstance.getDistinctId());
		mpInstance.getPeople().initPushHandling(GCM_SENDER_ID);

	}


	public void registerSuperProperties(Context context)
	{
		// add super properties
		JSONObject superProps = new JSONObject();

		try {
			// Assign App type as ATP
			superProps.put(context.getString(R.string.property_app_type), "ATP");

			// Assign the platform as Android
			superProps.put(context.getString(R.string.property_platform), "Android");

			// Assign the Partner type needed
			superProps.put(context.getString(R.string.property_partner_type), KPAUserService.getInstance().getUserType());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String identifyID;
		identifyID = KPAPreferences.getUniqueIdentifyID();
		// equalsIgnoreCase("") is just an emptiness test, and a null ID would throw. An empty ID
		// falls back to the library's own distinct id.
		if(!identifyID.equalsIgnoreCase("")){
			getMixpanelAPIInstance(context).identify(identifyID);
		}
		else
		{
			// identify users by Mixpanels 'distinctId'.
			getMixpanelAPIInstance(context).identify(getMixpanelAPIInstance(context).getDistinctId());
		}

		// Unlike registerSuperProperties, this never overwrites a value already stored, so the
		// first partner type registered here persists. Only setProfile, which overwrites, replaces
		// it later.
		getMixpanelAPIInstance(context).registerSuperPropertiesOnce(superProps);
	}

	public void createProfile(Context context, String location, String language)
	{
		MixpanelAPI mp = getMixpanelAPIInstance(context);

		JSONObject superProps = new JSONObject();

		try {
			// Assign the Partner name as Guest
			superProps.put(context.getString(R.string.property_partner_name), "Guest");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This overwrites any partner name registered earlier with "Guest", and setProfile
		// overwrites it back with the real partner name.
		getMixpanelAPIInstance(context).registerSuperProperties(superProps);
		String identifyID;
		identifyID = KPAPreferences.getUniqueIdentifyID();
		if(!identifyID.equalsIgnoreCase("")){
			// The people profile is identified before the set calls below, so they apply to this
			// profile.
			mp.getPeople().identify(identifyID);
		}
		else
		{
			//identify users by Mixpanels 'distinctId'.
			mp.getPeople().identify(mp.getDistinctId());
		}
		mp.getPeople().set(context.getString(R.string.property_location), location);
		mp.getPeople().set(context.getString(R.string.property_language), language);
		mp.getPeople().set(context.getString(R.string.property_last_name), "Guest");
		// setOnce keeps the first creation date on the profile, even if this method runs again.
		mp.getPeople().setOnce(context.getString(R.string.property_created), new Date());
		String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
		mp.getPeople().initPushHandling(GCM_SENDER_ID);
	}


	public void setProfile(Context context, String email, String partnerName,
									String username, String location, String language, String partnerAuthId, Date registrationDate, String registrationState)
	{
		String fName = "";
		// The pattern matches a literal "@", and the part before it becomes the first name, so
		// "name@host" gives "name". An email of only "@" characters splits into zero parts, and
		// then the whole email is kept. A null email throws before anything is sent.
		String[] splitemail = (email.split("\\@"));
		if(splitemail.length > 0)
		   fName = splitemail[0];
		else
			fName = email;

		// The same user type is used for both the super property and the profile property below.
		String ptype = KPAUserService.getInstance().getUserType();
		MixpanelAPI mp = getMixpanelAPIInstance(context);

		JSONObject superProps = new JSONObject();

		try {
			// Assign prop user name
			superProps.put(context.getString(R.string.property_username), fName);

			// Assign partner name
			superProps.put(context.getString(R.string.property_partner_name), partnerName);

			// Assign the Partner type needed
			superProps.put(context.getString(R.string.property_partner_type), ptype);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		getMixpanelAPIInstance(context).registerSuperProperties(superProps);
		KPAPreferences.setUniqueIdentifyID(email);

		// The alias has to come before identify below: until then getDistinctId still returns the
		// anonymous id, so the email is linked to the pre-registration history. Once identify
		// runs, the distinct id becomes the email and aliasing would link it to itself. A null
		// registrationState throws here.
		if(registrationState.equalsIgnoreCase("REGI"))
			mp.alias(email, mp.getDistinctId());
		
		String identifyID;
		// This reads back the value stored just above, so it normally equals the email. The
		// fallback branch only runs if the stored value comes back empty.
		identifyID = KPAPreferences.getUniqueIdentifyID();
		if(!identifyID.equalsIgnoreCase("")){
			// Both the event identity and the people-profile identity are set, so later events and
			// profile updates go to the same user.
			mp.identify(identifyID);
			mp.getPeople().identify(identifyID);
		}
		else
		{
		  // identify users by Mixpanels 'distinctId'.
			mp.identify(mp.getDistinctId());
			mp.getPeople().identify(mp.getDistinctId());
		}

		mp.getPeople().set(context.getString(R.string.property_first_name), fName);
		mp.getPeople().set(context.getString(R.string.property_last_name), "Registered");
		mp.getPeople().set(context.getString(R.string.property_email), email);
		mp.getPeople().set(context.getString(R.string.property_partner_name), partnerName);
		mp.getPeople().set(context.getString(R.string.property_partner_type), ptype);
		mp.getPeople().set(context.getString(R.string.property_location), location);
		mp.getPeople().set(context.getString(R.string.property_language), language);
		mp.getPeople().set(context.getString(R.string.property_partner_auth_id), partnerAuthId);
		// Unlike trackPartnerRegistered, the profile takes the registration date from the caller.
		mp.getPeople().set(context.getString(R.string.property_partner_registration_date), registrationDate);

		// String.valueOf turns a null partnerAuthId into the text "null" rather than throwing.
		FirebaseCrashlytics.getInstance().setUserId(String.valueOf(partnerAuthId));
	}

	public void track(Context context, int eventId)
	{
		track(context, context.getString(eventId), null);
	}

	public void track(Context context, String event)
	{
		track(context, event, null);
	}

	public void track(Context context, int eventId, JSONObject props)
	{
		track(context, context.getString(eventId), props);
	}

	/**
	 * Tracks an event with the specified name and optional property values.
	 *
	 * @param context
	 *                event tracking context
	 * @param event
	 *                the event name.
	 * @param props
	 *                the JSON object to send along with event, or null.
	 */
	public void track(Context context, String event, JSONObject props)
	{

		// The overloads without properties pass null, which sends the event with no extra
		// properties beyond the registered super properties.
		if(props != null)
			getMixpanelAPIInstance(context).track(event, props);

		else
			getMixpanelAPIInstance(context).track(event);

	}


	/**
	 * Indicates that you want to record the duration of an event with the name eventName.
	 * Calling timeEvent("Thing") will not immediately send an event.
	 * Instead, it will cause the next time an event named "Thing" is tracked
	 * to be accompanied by a property called "$duration" which will be the number of seconds that elapsed between the two events.
	 * This can be a convenient way to collect statistics about how long a user spent on a certain screen or performed a certain action
	 * <p>
	 * @param context  event tracking context
	 * @param eventToTime  event Name to track
	 */
	public void timeEvent(Context context, int eventToTime){
		getMixpanelAPIInstance(context).timeEvent(context.getString(eventToTime));

	}

	public void timeEvent(Context context, String eventToTime){
		getMixpanelAPIInstance(context).timeEvent(eventToTime);

	}


	/**
	 * Forces messages queued up by track() or registerSuperProperties() to be sent to your Mixpanel users
	 * myEventInstance.track(...); ... myEventInstance.flush();
	 * Events are automatically flushed when your application goes to the background, but you can call this method to force events to flush
	 *
	 * @param context  the event tracking context
	 */
	public void flush(Context context){
		getMixpanelAPIInstance(context).flush();
	}



	/**
	 * The annotation only silences the lint check. The phone-state permission still has to be
	 * granted at run time for getDeviceId to return an id.
	 */
	@SuppressLint("MissingPermission")
	public String getDistinctID(Context context)
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public void trackOpenUpApp(Context context) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add activity type property
			jsonObject.put(context.getString(R.string.property_activity_type),
					context.getString(R.string.property_launched));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_app_general_activity, jsonObject);

		MixpanelAPI mp = getMixpanelAPIInstance(context);

		String identifyID;
		identifyID = KPAPreferences.getUniqueIdentifyID();
		if(!identifyID.equalsIgnoreCase("")){
			// The people profile must be identified before the increment below, or the increment
			// has no profile to apply to.
			mp.getPeople().identify(identifyID);
		}
		else
		{
			// identify users by Mixpanels 'distinctId'.
			mp.getPeople().identify(mp.getDistinctId());
		}

		// Adds one to the session count on every launch. The library applies it to the people
		// profile identified just above.
		mp.getPeople().increment(context.getString(R.string.property_number_of_sessions), 1);

	}

	public void trackAppTerminated(Context context) {


		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add activity type property
			jsonObject.put(context.getString(R.string.property_activity_type),
					context.getString(R.string.property_terminated));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_app_general_activity,
				jsonObject);
	}

	public void trackAppGoesToBackground(Context context) {
		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add activity type property
			jsonObject.put(context.getString(R.string.property_activity_type),
					context.getString(R.string.property_goes_to_background));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_app_general_activity,
				jsonObject);
	}

	public void trackAppBecomeActive(Context context) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add activity type property
			jsonObject.put(context.getString(R.string.property_activity_type),
					context.getString(R.string.property_became_active));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_app_general_activity,
				jsonObject);
	}

	public void trackPageAccessed(Context context, String pageTitle, String name) {

		// track event
		JSONObject jsonObject = new JSONObject();

		Log.d(TAG, "trackPageAccessed: " + pageTitle);

		try {
			if(pageTitle.contains("~")){

				// keep a trailing empty part so "title~" still yields two entries
				String[] splitTitle = (pageTitle.split("~", -1));

				// The contains check plus the -1 limit guarantee at least two entries.
				// "Scope~Rival" gives page "Scope" and product "Rival", "Scope~" gives an empty
				// product that is then skipped, and parts after a second "~" are ignored.
				String page = splitTitle[0];
				String mangProd = splitTitle[1];
				// Add Page title property
				jsonObject.put(context.getString(R.string.property_page_title), page);
				// Add competitive product property
				if(!mangProd.isEmpty())
					jsonObject.put(context.getString(R.string.property_competitive_Product), mangProd);

				// The accessed time is taken when the event is built, not when the page was
				// opened.
				jsonObject.put(context.getString(R.string.property_accessed_time), new Date());
			}
			else if(pageTitle.contains("/-/")){
				String[] splitTitle = (pageTitle.split("/-/", -1));

				String page = splitTitle[0];
				String fam = splitTitle[1];
				// Add Page title property
				jsonObject.put(context.getString(R.string.property_page_title), page);
				// Add accessed time property
				jsonObject.put(context.getString(R.string.property_accessed_time), new Date());
			}
			else {
				// Add Page title property
				jsonObject.put(context.getString(R.string.property_page_title), pageTitle);
				jsonObject.put(context.getString(R.string.property_accessed_time), new Date());
			}


		} catch (JSONException e) {
			e.printStackTrace();
		}

		// All page views share one event name and differ only in the page title property.
		track(context, context.getString(R.string.ue_page_accessed), jsonObject);
	}

	public void trackSetRegionLanguage(Context context, String region, String language) {
		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add region and language properties
			jsonObject.put(context.getString(R.string.property_region), region);
			jsonObject.put(context.getString(R.string.property_language), language);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, context.getString(R.string.ue_region_language_set),
				jsonObject);
	}

	public void trackUpdateRegionLanguage(Context context, String region, String language) {
		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add region and language properties
			jsonObject.put(context.getString(R.string.property_region), region);
			jsonObject.put(context.getString(R.string.property_language), language);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_region_language_updated, jsonObject);

		MixpanelAPI mp = getMixpanelAPIInstance(context);


		String identifyID;
		identifyID = KPAPreferences.getUniqueIdentifyID();
		if(!identifyID.equalsIgnoreCase("")){
			// The people profile is identified before the region and language are written to it
			// below.
			mp.getPeople().identify(identifyID);
		}
		else
		{
			// identify users by Mixpanels 'distinctId'.
			mp.getPeople().identify(mp.getDistinctId());
		}

		mp.getPeople().set(context.getString(R.string.property_region), region);
		mp.getPeople().set(context.getString(R.string.property_language), language);

	}

	public void trackPartnerRegistered(Context context, String email, String partnerName,
											String location, String partnerAuthId) {

		String ptype = KPAUserService.getInstance().getUserType();
		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add partner properties
			jsonObject.put(context.getString(R.string.property_partner_email), email);
			jsonObject.put(context.getString(R.string.property_partner_name), partnerName);
			jsonObject.put(context.getString(R.string.property_partner_type), ptype);
			jsonObject.put(context.getString(R.string.property_partner_auth_id), partnerAuthId);
			// The registration date recorded on this event is the time of this call, not a date
			// passed in by the caller.
			jsonObject.put(context.getString(R.string.property_partner_registration_date), new Date());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_partner_registered, jsonObject);
	}

	public void trackModelSearchUsage(Context context, String category, String searchTerm, String modelID, String modelName ) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add search properties
			jsonObject.put(context.getString(R.string.property_search_category), category);
			jsonObject.put(context.getString(R.string.property_search_term), searchTerm);
			jsonObject.put(context.getString(R.string.property_search_model_id), modelID);
			jsonObject.put(context.getString(R.string.property_search_model_name), modelName);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_search,
				jsonObject);
	}

	public void trackContentDownload(Context context, boolean succeded, boolean isUpdate ) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add download result and type properties
			jsonObject.put(context.getString(R.string.property_succeeded), succeded);
			// true is reported as "Update" and false as "Entire".
			jsonObject.put(context.getString(R.string.property_download_type), isUpdate ? "Update" : "Entire");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_downloaded_content,
				jsonObject);
	}

	public void trackFeedbackSent(Context context, String subject, String content,
										  String email, boolean attachmentInclude, String fileNames) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add feedback properties
			jsonObject.put(context.getString(R.string.property_feedback_title), subject);
			jsonObject.put(context.getString(R.string.property_feedback_message), content);
			jsonObject.put(context.getString(R.string.property_contact_email), email);
			jsonObject.put(context.getString(R.string.property_attachment_exist), attachmentInclude);
			// The attachment name is only added when the flag is set and a name was given.
			if(attachmentInclude && fileNames != null)
				jsonObject.put(context.getString(R.string.property_attachment_name), fileNames);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_feedback_sent,
				jsonObject);
	}


	/**
	 * Track a product viewed screen.
	 *
	 * */
	public void trackProductViewed(Context context, String productName, String productID,
										   String productFamily,
										   String progSubCategory, String competitorProduct) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// An empty competitor product leaves the property out altogether. A null value throws
			// here and no event is sent.
			if (competitorProduct.equals("")) {
				// Add product properties
				jsonObject.put(context.getString(R.string.property_product_name), productName);
				jsonObject.put(context.getString(R.string.property_product_id), productID);
				jsonObject.put(context.getString(R.string.property_product_family), productFamily);
				jsonObject.put(context.getString(R.string.property_product_subcategory), progSubCategory);
			} else {

				// Add product properties including the competitive product
				jsonObject.put(context.getString(R.string.property_product_name), productName);
				jsonObject.put(context.getString(R.string.property_product_id), productID);
				jsonObject.put(context.getString(R.string.property_product_family), productFamily);
				jsonObject.put(context.getString(R.string.property_product_subcategory), progSubCategory);
				jsonObject.put(context.getString(R.string.property_competitive_Product), competitorProduct);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_product_viewed,
				jsonObject);
	}

	/**
	 * Track a application viewed screen.
	 *
	 * */
	public void trackApplicationViewed(Context context,
									   String applicationName,
									   String applicationCategory,
									   String applicationSubcategory ) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Only a single space counts as a missing subcategory, and then the category is sent
			// in its place. An empty string is sent unchanged.
			if (applicationSubcategory.equals(" ")) {
				// Use the category as sub category
				jsonObject.put(context.getString(R.string.property_application_name), applicationName);
				jsonObject.put(context.getString(R.string.property_application_category), applicationCategory);
				jsonObject.put(context.getString(R.string.property_application_sub_category), applicationCategory);
			} else {

				// Add application properties
				jsonObject.put(context.getString(R.string.property_application_name), applicationName);
				jsonObject.put(context.getString(R.string.property_application_category), applicationCategory);
				jsonObject.put(context.getString(R.string.property_application_sub_category), applicationSubcategory);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_application_viewed,
				jsonObject);
	}

	/**
	 * Track a featured toolbox viewed screen.
	 *
	 * */
	public void trackFeaturedToolboxViewed(Context context, String toolboxName, String toolboxURL) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add toolbox properties
			jsonObject.put(context.getString(R.string.property_toolbox_name), toolboxName);
			jsonObject.put(context.getString(R.string.property_toolbox_url), toolboxURL);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_featured_toolbox_viewed,
				jsonObject);
	}

	/**
	 * Track a promotion viewed screen.
	 *
	 * */
	public void trackPromotionViewed(Context context, String promotionName, String promotionURL) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add promotion properties
			jsonObject.put(context.getString(R.string.property_promotion_name), promotionName);
			jsonObject.put(context.getString(R.string.property_promotion_url), promotionURL);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_promotion_viewed,
				jsonObject);
	}



	/**
	 * Track a button click event.
	 *
	 * @param buttonCategory
	 *                the name of the clicked button
	 *
	 * */
	public void trackProductOptionSelected(Context context, String buttonCategory, String title,
												   String parentCategory, String category) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add button properties
			jsonObject.put(context.getString(R.string.property_button_name), buttonCategory);
			// The category is fixed to the product label, so product, application, promotion and
			// toolbox buttons share one event name and are told apart by this property.
			jsonObject.put(context.getString(R.string.property_category), context.getString(R.string.property_product));
			jsonObject.put(context.getString(R.string.property_parent_name), title);
			jsonObject.put(context.getString(R.string.property_child_category), parentCategory);
			jsonObject.put(context.getString(R.string.property_parent_category), category);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, context.getString(R.string.ue_button),
				jsonObject);
	}

	/**
	 * Track a button click event.
	 *
	 * @param buttonCategory
	 *                the name of the clicked button
	 *
	 * */
	public void trackApplicationOptionSelected(Context context, String buttonCategory, String title,
													 String category ) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add button properties
			jsonObject.put(context.getString(R.string.property_button_name), buttonCategory);
			jsonObject.put(context.getString(R.string.property_category), context.getString(R.string.property_application));
			jsonObject.put(context.getString(R.string.property_parent_name), title);
			jsonObject.put(context.getString(R.string.property_parent_category), category);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, context.getString(R.string.ue_button),
				jsonObject);
	}

	/**
	 * Track a button click event.
	 *
	 * @param buttonCategory
	 *                the name of the clicked button
	 *
	 * */
	public void trackPromotionButtonClicked(Context context, String buttonCategory, String title,
												  String category) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add button properties
			jsonObject.put(context.getString(R.string.property_button_name), buttonCategory);
			jsonObject.put(context.getString(R.string.property_category), context.getString(R.string.property_promotion));
			jsonObject.put(context.getString(R.string.property_parent_name), title);
			jsonObject.put(context.getString(R.string.property_parent_category), title);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, context.getString(R.string.ue_button),
				jsonObject);
	}

	/**
	 * Track a button click event.
	 *
	 * @param buttonCategory
	 *                the name of the clicked button
	 *
	 * */
	public void trackFeaturedToolboxButtonClicked(Context context, String buttonCategory, String title,
														  String category) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add button properties
			jsonObject.put(context.getString(R.string.property_button_name), buttonCategory);
			jsonObject.put(context.getString(R.string.property_category), context.getString(R.string.property_featured_toolbox));
			jsonObject.put(context.getString(R.string.property_parent_name), title);
			jsonObject.put(context.getString(R.string.property_parent_category), title);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, context.getString(R.string.ue_button),
				jsonObject);
	}

	/**
	 * Track the selection of an item beneath an option button, and the document it opens.
	 *
	 * @param buttonCategory
	 *                the name of the option the item belongs to
	 *
	 * */
	public void trackProductOptionItemSelected(Context context, String itemName, String itemDescription,
													   String itemURL, String buttonCategory, String title,
													   String parentCategory, String category ) {
		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add item properties
			jsonObject.put(context.getString(R.string.property_item_name), itemName);
			jsonObject.put(context.getString(R.string.property_item_description), itemDescription);
			jsonObject.put(context.getString(R.string.property_url), itemURL);
			jsonObject.put(context.getString(R.string.property_category), context.getString(R.string.property_product));
			jsonObject.put(context.getString(R.string.property_option_name), buttonCategory);
			jsonObject.put(context.getString(R.string.property_parent_name), title);
			jsonObject.put(context.getString(R.string.property_child_category), parentCategory);
			jsonObject.put(context.getString(R.string.property_parent_category), category);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_item_beneath_button,
				jsonObject);

		// A second event follows the item event. It receives this method's category as its parent
		// category and the product label as its category, and parentCategory is not forwarded.
		trackDocumentViewed(context, itemName,  itemDescription,  itemURL,
				buttonCategory,  title,
				category,  context.getString(R.string.property_product));

	}

	/**
	 * Track the selection of an item beneath an option button, and the document it opens.
	 *
	 * @param buttonCategory
	 *                the name of the option the item belongs to
	 *
	 * */
	public void trackApplicationOptionItemSelected(Context context, String itemName, String itemDescription,
														   String itemURL, String buttonCategory, String title,
														   String category) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add item properties
			jsonObject.put(context.getString(R.string.property_item_name), itemName);
			jsonObject.put(context.getString(R.string.property_item_description), itemDescription);
			jsonObject.put(context.getString(R.string.property_url), itemURL);
			jsonObject.put(context.getString(R.string.property_category), context.getString(R.string.property_application));
			jsonObject.put(context.getString(R.string.property_option_name), buttonCategory);
			jsonObject.put(context.getString(R.string.property_parent_name), title);
			jsonObject.put(context.getString(R.string.property_parent_category), category);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_item_beneath_button,
				jsonObject);

		// As above, a document-viewed event follows the item event, with this method's category as
		// its parent category.
		trackDocumentViewed(context, itemName,  itemDescription,  itemURL,
				buttonCategory,  title,
				category,  context.getString(R.string.property_application));

	}

	/**
	 * Track the selection of a featured toolbox item, and the document it opens.
	 *
	 * */
	public void trackFeaturedToolboxOptionItemSelected(Context context, String itemName, String itemDescription,
															   String itemURL,  String title) {
		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add item properties
			jsonObject.put(context.getString(R.string.property_item_name), itemName);
			jsonObject.put(context.getString(R.string.property_item_description), itemDescription);
			jsonObject.put(context.getString(R.string.property_url), itemURL);
			jsonObject.put(context.getString(R.string.property_category), context.getString(R.string.property_featured_toolbox));
			jsonObject.put(context.getString(R.string.property_parent_name), title);
			// The parent category is sent as an empty string, not left out, so the event keeps the
			// same property set as the other item events.
			jsonObject.put(context.getString(R.string.property_parent_category), "");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_item_beneath_button,
				jsonObject);

		// With no option or parent category, empty strings are sent for the button name and parent
		// category of the document event.
		trackDocumentViewed(context, itemName,  itemDescription,  itemURL,
				"",  title,
				"",  context.getString(R.string.property_featured_toolbox));

	}

	/**
	 * Track a document viewed event.
	 *
	 * @param buttonCategory
	 *                the name of the button the document was opened from
	 *
	 * */
	public void trackDocumentViewed(Context context, String itemName, String itemDescription,
											String itemURL, String buttonCategory, String title,
											String parentCategory, String category) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add document properties
			jsonObject.put(context.getString(R.string.property_document_title), itemName);
			jsonObject.put(context.getString(R.string.property_document_description), itemDescription);
			jsonObject.put(context.getString(R.string.property_document_url), itemURL);
			jsonObject.put(context.getString(R.string.property_button_name), buttonCategory);
			jsonObject.put(context.getString(R.string.property_parent_name), title);
			jsonObject.put(context.getString(R.string.property_parent_category), parentCategory);
			jsonObject.put(context.getString(R.string.property_category), category);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_document_viewed,
				jsonObject);
	}

	public void trackAddedToQAT(Context context, String itemName, String itemType) {

		// track event
		JSONObject jsonObject = new JSONObject();
		try {
			// Add item name property
			jsonObject.put(context.getString(R.string.property_item_name), itemName);

			// TextUtils.isEmpty treats null and "" alike, so the property is left out for both.
			if (!TextUtils.isEmpty(itemType))
			{
				jsonObject.put(context.getString(R.string.property_company_name), itemType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_added_to_qat, jsonObject);
	}

	/**
	 * Track a website viewed event.
	 *
	 * @param websiteUrl
	 *                the URL of the viewed website
	 *
	 * */
	public void trackWebsiteViewed(Context context, String websiteUrl, boolean launchedInBrowser) {

		// track event
		JSONObject jsonObject = new JSONObject();

		try {
			// Add website properties
			jsonObject.put(context.getString(R.string.property_url), websiteUrl);
			jsonObject.put(context.getString(R.string.property_viewed_in_webbrowser), launchedInBrowser);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		track(context, R.string.ue_website_viewed,
				jsonObject);
	}

	/**
	 * Starts the timer for the downloaded-content event, so the next trackContentDownload call
	 * carries the elapsed seconds as its duration.
	 */
	public void timeContentDownloadEvent(Context context){
		timeEvent(context, R.string.ue_downloaded_content);
	}


	public void setAlias(Context context, String partnerAuthID){

		// using mixpanel original UDID
		try
		{
			MixpanelAPI mp = getMixpanelAPIInstance(context);
			// Makes partnerAuthID an alias of the people-profile distinct id. Any exception, including
			// one from a missing instance, is printed and ignored, so callers never see a failure.
			mp.alias(partnerAuthID, mp.getPeople().getDistinctId());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
