/*
 * Resolves Android layout resource ids and root-view tags to the binding class for each layout,
 * and maps binding variable ids to their names. A layout resource id first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a dense local number from 1 to 38. The
 * single-view getDataBinder switches on that number, checks the root view's tag and constructs the
 * matching binding. getLayoutId goes the other way, from a tag string back to a resource id
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are static,
 * filled once in static initializers and only read afterwards, and collectDependencies adds one
 * mapper from the data binding library.
 */
package com.sysania.shotl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysania.shotl.databinding.ActivityChangePasswordBindingImpl;
import com.sysania.shotl.databinding.ActivityChooseRideBindingImpl;
import com.sysania.shotl.databinding.ActivityConfirmPrebookingBindingImpl;
import com.sysania.shotl.databinding.ActivityConfirmedRideBindingImpl;
import com.sysania.shotl.databinding.ActivityContactUsBindingImpl;
import com.sysania.shotl.databinding.ActivityForgotPasswordBindingImpl;
import com.sysania.shotl.databinding.ActivityLaunchBindingImpl;
import com.sysania.shotl.databinding.ActivityLoginBindingImpl;
import com.sysania.shotl.databinding.ActivityMapServiceBindingImpl;
import com.sysania.shotl.databinding.ActivityMyNotificationsBindingImpl;
import com.sysania.shotl.databinding.ActivityOverlappingAreasBindingImpl;
import com.sysania.shotl.databinding.ActivityPassengerFareTypeBindingImpl;
import com.sysania.shotl.databinding.ActivityProfileBindingImpl;
import com.sysania.shotl.databinding.ActivityRegisterBindingImpl;
import com.sysania.shotl.databinding.ActivityRequestedRideBindingImpl;
import com.sysania.shotl.databinding.ActivityResetPasswordBindingImpl;
import com.sysania.shotl.databinding.ActivitySubscriptionPassBindingImpl;
import com.sysania.shotl.databinding.ActivityTemporalVehicleBindingImpl;
import com.sysania.shotl.databinding.FragmentCurrentRidesBindingImpl;
import com.sysania.shotl.databinding.FragmentDetailsSignupBindingImpl;
import com.sysania.shotl.databinding.FragmentLocationSignupBindingImpl;
import com.sysania.shotl.databinding.FragmentMultiSignupBindingImpl;
import com.sysania.shotl.databinding.FragmentSignupEmailBindingImpl;
import com.sysania.shotl.databinding.FragmentSignupPasswordBindingImpl;
import com.sysania.shotl.databinding.FragmentSubscriptionPassSignupBindingImpl;
import com.sysania.shotl.databinding.FragmentTermsConditionsAgeBindingImpl;
import com.sysania.shotl.databinding.FragmentTermsConditionsSignupBindingImpl;
import com.sysania.shotl.databinding.FragmentUsernameSignupBindingImpl;
import com.sysania.shotl.databinding.ItemMyNotificationBindingImpl;
import com.sysania.shotl.databinding.ItemMyRideBindingImpl;
import com.sysania.shotl.databinding.ItemOverlappingAreaBindingImpl;
import com.sysania.shotl.databinding.ItemPassengerFareTypeBindingImpl;
import com.sysania.shotl.databinding.ItemPassengerTypeBindingImpl;
import com.sysania.shotl.databinding.ItemSubscriptionHolderPassengerTypeBindingImpl;
import com.sysania.shotl.databinding.LayoutPassengerFareTypesBindingImpl;
import com.sysania.shotl.databinding.PopupInfoRouteBindingImpl;
import com.sysania.shotl.databinding.SignupActivityBindingImpl;
import com.sysania.shotl.databinding.SmscodeSignupFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is registered in four places that must agree: a local constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder with its tag string, and a
 * key in InnerLayoutIdLookup. Leaving one out breaks that layout in that direction: a missing case
 * ends in return null, and a missing tag key makes getLayoutId give 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for an absent key, so 0 must
   * stay free to mean "not one of this mapper's layouts"; the values then run without gaps up to
   * 38.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;
  private static final int LAYOUT_ACTIVITYCHOOSERIDE = 2;
  private static final int LAYOUT_ACTIVITYCONFIRMPREBOOKING = 3;
  private static final int LAYOUT_ACTIVITYCONFIRMEDRIDE = 4;
  private static final int LAYOUT_ACTIVITYCONTACTUS = 5;
  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 6;
  private static final int LAYOUT_ACTIVITYLAUNCH = 7;
  private static final int LAYOUT_ACTIVITYLOGIN = 8;
  private static final int LAYOUT_ACTIVITYMAPSERVICE = 9;
  private static final int LAYOUT_ACTIVITYMYNOTIFICATIONS = 10;
  private static final int LAYOUT_ACTIVITYOVERLAPPINGAREAS = 11;
  private static final int LAYOUT_ACTIVITYPASSENGERFARETYPE = 12;
  private static final int LAYOUT_ACTIVITYPROFILE = 13;
  private static final int LAYOUT_ACTIVITYREGISTER = 14;
  private static final int LAYOUT_ACTIVITYREQUESTEDRIDE = 15;
  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 16;
  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONPASS = 17;
  private static final int LAYOUT_ACTIVITYTEMPORALVEHICLE = 18;
  private static final int LAYOUT_FRAGMENTCURRENTRIDES = 19;
  private static final int LAYOUT_FRAGMENTDETAILSSIGNUP = 20;
  private static final int LAYOUT_FRAGMENTLOCATIONSIGNUP = 21;
  private static final int LAYOUT_FRAGMENTMULTISIGNUP = 22;
  private static final int LAYOUT_FRAGMENTSIGNUPEMAIL = 23;
  private static final int LAYOUT_FRAGMENTSIGNUPPASSWORD = 24;
  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONPASSSIGNUP = 25;
  private static final int LAYOUT_FRAGMENTTERMSCONDITIONSAGE = 26;
  private static final int LAYOUT_FRAGMENTTERMSCONDITIONSSIGNUP = 27;
  private static final int LAYOUT_FRAGMENTUSERNAMESIGNUP = 28;
  private static final int LAYOUT_ITEMMYNOTIFICATION = 29;
  private static final int LAYOUT_ITEMMYRIDE = 30;
  private static final int LAYOUT_ITEMOVERLAPPINGAREA = 31;
  private static final int LAYOUT_ITEMPASSENGERFARETYPE = 32;
  private static final int LAYOUT_ITEMPASSENGERTYPE = 33;
  private static final int LAYOUT_ITEMSUBSCRIPTIONHOLDERPASSENGERTYPE = 34;
  private static final int LAYOUT_LAYOUTPASSENGERFARETYPES = 35;
  private static final int LAYOUT_POPUPINFOROUTE = 36;
  private static final int LAYOUT_SIGNUPACTIVITY = 37;
  /**
   * 38 is the last local id and equals the number of registered layouts, which is also the
   * capacity passed to both layout tables.
   */
  private static final int LAYOUT_SMSCODESIGNUPFRAGMENT = 38;
  /**
   * Keyed by R.layout resource id and valued by the local constant; the capacity of 38 is only a
   * sizing hint, since SparseIntArray grows on put, so a new layout still fits if this number is
   * not raised.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);
  static {
    // Java runs static initializers in text order, so this block runs after the field above is
    // assigned and finishes before any method of the class can read the table; putting the same
    // resource id twice would keep only the later local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_ride, LAYOUT_ACTIVITYCHOOSERIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_prebooking, LAYOUT_ACTIVITYCONFIRMPREBOOKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirmed_ride, LAYOUT_ACTIVITYCONFIRMEDRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_service, LAYOUT_ACTIVITYMAPSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_notifications, LAYOUT_ACTIVITYMYNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overlapping_areas, LAYOUT_ACTIVITYOVERLAPPINGAREAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_passenger_fare_type, LAYOUT_ACTIVITYPASSENGERFARETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_requested_ride, LAYOUT_ACTIVITYREQUESTEDRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_pass, LAYOUT_ACTIVITYSUBSCRIPTIONPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temporal_vehicle, LAYOUT_ACTIVITYTEMPORALVEHICLE);
    // The order of puts has no effect on lookups; only each key-value pair matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_current_rides, LAYOUT_FRAGMENTCURRENTRIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details_signup, LAYOUT_FRAGMENTDETAILSSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_signup, LAYOUT_FRAGMENTLOCATIONSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multi_signup, LAYOUT_FRAGMENTMULTISIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_email, LAYOUT_FRAGMENTSIGNUPEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signup_password, LAYOUT_FRAGMENTSIGNUPPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_pass_signup, LAYOUT_FRAGMENTSUBSCRIPTIONPASSSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_conditions_age, LAYOUT_FRAGMENTTERMSCONDITIONSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_conditions_signup, LAYOUT_FRAGMENTTERMSCONDITIONSSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_username_signup, LAYOUT_FRAGMENTUSERNAMESIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_notification, LAYOUT_ITEMMYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_ride, LAYOUT_ITEMMYRIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_overlapping_area, LAYOUT_ITEMOVERLAPPINGAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_passenger_fare_type, LAYOUT_ITEMPASSENGERFARETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_passenger_type, LAYOUT_ITEMPASSENGERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription_holder_passenger_type, LAYOUT_ITEMSUBSCRIPTIONHOLDERPASSENGERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_passenger_fare_types, LAYOUT_LAYOUTPASSENGERFARETYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_info_route, LAYOUT_POPUPINFOROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup_activity, LAYOUT_SIGNUPACTIVITY);
    // After this last put the table holds 38 pairs, one for each local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.smscode_signup_fragment, LAYOUT_SMSCODESIGNUPFRAGMENT);
  }
  /**
   * The result is null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP; for a registered id it
   * is a new binding or an exception, never null, because each local id from 1 to 38 has its own
   * case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown resource id this yields 0, which fails the test below and sends control
    // straight to return null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts, so a view without a tag passes untouched when
      // its layout is not handled here.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown before the switch, so a null tag is reported as missing; otherwise equals would
        // return false for null and the error would claim an invalid tag instead.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/" plus the layout name plus "_0", compared with
      // equals on the literal, so a tag that is not a String fails too. For example, a root tagged
      // "layout/activity_login_0" with the activity_login resource id reaches case 8 and gets an
      // ActivityLoginBindingImpl, while "layout/activity_login_1" throws.
      switch(localizedLayoutId) {
        // Each case block ends in a return or a throw, so no case falls through into the next; the
        // braces only scope the block.
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          // The received tag is joined by string concatenation, so any tag object shows in the
          // message through its toString.
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSERIDE: {
          if ("layout/activity_choose_ride_0".equals(tag)) {
            return new ActivityChooseRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMPREBOOKING: {
          if ("layout/activity_confirm_prebooking_0".equals(tag)) {
            return new ActivityConfirmPrebookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_prebooking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMEDRIDE: {
          if ("layout/activity_confirmed_ride_0".equals(tag)) {
            return new ActivityConfirmedRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirmed_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ActivityContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPSERVICE: {
          if ("layout/activity_map_service_0".equals(tag)) {
            return new ActivityMapServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYNOTIFICATIONS: {
          if ("layout/activity_my_notifications_0".equals(tag)) {
            return new ActivityMyNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOVERLAPPINGAREAS: {
          if ("layout/activity_overlapping_areas_0".equals(tag)) {
            return new ActivityOverlappingAreasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_overlapping_areas is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSENGERFARETYPE: {
          if ("layout/activity_passenger_fare_type_0".equals(tag)) {
            return new ActivityPassengerFareTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_passenger_fare_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREQUESTEDRIDE: {
          if ("layout/activity_requested_ride_0".equals(tag)) {
            return new ActivityRequestedRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_requested_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTIONPASS: {
          if ("layout/activity_subscription_pass_0".equals(tag)) {
            return new ActivitySubscriptionPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPORALVEHICLE: {
          if ("layout/activity_temporal_vehicle_0".equals(tag)) {
            return new ActivityTemporalVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_temporal_vehicle is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same one-tag rule, and the binding is built on the root view
        // the caller passes, with the same component.
        case  LAYOUT_FRAGMENTCURRENTRIDES: {
          if ("layout/fragment_current_rides_0".equals(tag)) {
            return new FragmentCurrentRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_current_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILSSIGNUP: {
          if ("layout/fragment_details_signup_0".equals(tag)) {
            return new FragmentDetailsSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONSIGNUP: {
          if ("layout/fragment_location_signup_0".equals(tag)) {
            return new FragmentLocationSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTISIGNUP: {
          if ("layout/fragment_multi_signup_0".equals(tag)) {
            return new FragmentMultiSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPEMAIL: {
          if ("layout/fragment_signup_email_0".equals(tag)) {
            return new FragmentSignupEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPPASSWORD: {
          if ("layout/fragment_signup_password_0".equals(tag)) {
            return new FragmentSignupPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONPASSSIGNUP: {
          if ("layout/fragment_subscription_pass_signup_0".equals(tag)) {
            return new FragmentSubscriptionPassSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_pass_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSCONDITIONSAGE: {
          if ("layout/fragment_terms_conditions_age_0".equals(tag)) {
            return new FragmentTermsConditionsAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_conditions_age is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSCONDITIONSSIGNUP: {
          if ("layout/fragment_terms_conditions_signup_0".equals(tag)) {
            return new FragmentTermsConditionsSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_conditions_signup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERNAMESIGNUP: {
          if ("layout/fragment_username_signup_0".equals(tag)) {
            return new FragmentUsernameSignupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_username_signup is invalid. Received: " + tag);
        }
        // The tag literal in each case must stay equal to the key for the same layout in
        // InnerLayoutIdLookup, or getLayoutId and this method disagree about which tag belongs to
        // which layout.
        case  LAYOUT_ITEMMYNOTIFICATION: {
          if ("layout/item_my_notification_0".equals(tag)) {
            return new ItemMyNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYRIDE: {
          if ("layout/item_my_ride_0".equals(tag)) {
            return new ItemMyRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOVERLAPPINGAREA: {
          if ("layout/item_overlapping_area_0".equals(tag)) {
            return new ItemOverlappingAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_overlapping_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSENGERFARETYPE: {
          if ("layout/item_passenger_fare_type_0".equals(tag)) {
            return new ItemPassengerFareTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_passenger_fare_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSENGERTYPE: {
          if ("layout/item_passenger_type_0".equals(tag)) {
            return new ItemPassengerTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_passenger_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUBSCRIPTIONHOLDERPASSENGERTYPE: {
          if ("layout/item_subscription_holder_passenger_type_0".equals(tag)) {
            return new ItemSubscriptionHolderPassengerTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subscription_holder_passenger_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSENGERFARETYPES: {
          if ("layout/layout_passenger_fare_types_0".equals(tag)) {
            return new LayoutPassengerFareTypesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_passenger_fare_types is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPINFOROUTE: {
          if ("layout/popup_info_route_0".equals(tag)) {
            return new PopupInfoRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_info_route is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUPACTIVITY: {
          if ("layout/signup_activity_0".equals(tag)) {
            return new SignupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signup_activity is invalid. Received: " + tag);
        }
        // Local id 38 is the last case; a new layout needs a case with the next free id, or its
        // lookup succeeds but the switch matches nothing and the method returns null.
        case  LAYOUT_SMSCODESIGNUPFRAGMENT: {
          if ("layout/smscode_signup_fragment_0".equals(tag)) {
            return new SmscodeSignupFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for smscode_signup_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not registered here, since every registered local id has a
    // case that returns or throws.
    return null;
  }

  /**
   * Takes several root views for one layout and reads the tag of the first one only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is never out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same sentinel rule as the single-view method: 0 means not registered, and then no tag is
    // read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No switch follows the tag check, so this method returns null for every input that does not
    // throw; the only exception comes from a registered layout whose first view has no tag.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the R.layout id; 0 stands for an unknown tag, the same
   * value SparseIntArray gives for an absent key above.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would also give null for a null key, but returning here keeps the result at 0
    // without a lookup.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/popup_info_route_0" gives the popup_info_route resource id, while the
    // same tag without "_0" gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, since unboxing a null Integer throws
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name; ids outside 0 to 6 give null, because SparseArray.get
   * returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 4 gives "ride" and 6 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on: exactly one, the data binding library's base adapters
   * mapper, built new on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // A new list is returned on each call, so a caller that changes it does not affect later
    // calls.
    return result;
  }

  /**
   * Java initializes a nested class only when it is first used, not when the outer class loads, so
   * this table is filled on the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 7 matches the seven ids put below, 0 through 6.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is "_all"; ids 1 to 6 follow the alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "baseViewModel");
      sKeys.put(2, "myNotification");
      sKeys.put(3, "passenger");
      sKeys.put(4, "ride");
      sKeys.put(5, "type");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Loaded lazily like InnerBrLookup; the table is built on the first getLayoutId call that gets
   * past the null check.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds capacity 38 up to 64, whose threshold at the default load factor 0.75 is 48,
     * so the 38 entries below fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key is the exact tag the single-view getDataBinder accepts for that layout, and each
      // value is the resource id registered in INTERNAL_LAYOUT_ID_LOOKUP, so this table leads from
      // tag to layout while the switch checks layout against tag.
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_choose_ride_0", R.layout.activity_choose_ride);
      sKeys.put("layout/activity_confirm_prebooking_0", R.layout.activity_confirm_prebooking);
      sKeys.put("layout/activity_confirmed_ride_0", R.layout.activity_confirmed_ride);
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_map_service_0", R.layout.activity_map_service);
      sKeys.put("layout/activity_my_notifications_0", R.layout.activity_my_notifications);
      sKeys.put("layout/activity_overlapping_areas_0", R.layout.activity_overlapping_areas);
      sKeys.put("layout/activity_passenger_fare_type_0", R.layout.activity_passenger_fare_type);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_requested_ride_0", R.layout.activity_requested_ride);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_subscription_pass_0", R.layout.activity_subscription_pass);
      sKeys.put("layout/activity_temporal_vehicle_0", R.layout.activity_temporal_vehicle);
      sKeys.put("layout/fragment_current_rides_0", R.layout.fragment_current_rides);
      sKeys.put("layout/fragment_details_signup_0", R.layout.fragment_details_signup);
      sKeys.put("layout/fragment_location_signup_0", R.layout.fragment_location_signup);
      sKeys.put("layout/fragment_multi_signup_0", R.layout.fragment_multi_signup);
      sKeys.put("layout/fragment_signup_email_0", R.layout.fragment_signup_email);
      sKeys.put("layout/fragment_signup_password_0", R.layout.fragment_signup_password);
      sKeys.put("layout/fragment_subscription_pass_signup_0", R.layout.fragment_subscription_pass_signup);
      sKeys.put("layout/fragment_terms_conditions_age_0", R.layout.fragment_terms_conditions_age);
      sKeys.put("layout/fragment_terms_conditions_signup_0", R.layout.fragment_terms_conditions_signup);
      sKeys.put("layout/fragment_username_signup_0", R.layout.fragment_username_signup);
      sKeys.put("layout/item_my_notification_0", R.layout.item_my_notification);
      sKeys.put("layout/item_my_ride_0", R.layout.item_my_ride);
      sKeys.put("layout/item_overlapping_area_0", R.layout.item_overlapping_area);
      sKeys.put("layout/item_passenger_fare_type_0", R.layout.item_passenger_fare_type);
      sKeys.put("layout/item_passenger_type_0", R.layout.item_passenger_type);
      sKeys.put("layout/item_subscription_holder_passenger_type_0", R.layout.item_subscription_holder_passenger_type);
      sKeys.put("layout/layout_passenger_fare_types_0", R.layout.layout_passenger_fare_types);
      sKeys.put("layout/popup_info_route_0", R.layout.popup_info_route);
      sKeys.put("layout/signup_activity_0", R.layout.signup_activity);
      // With this last entry the table holds 38 keys, one for each local id from 1 to 38.
      sKeys.put("layout/smscode_signup_fragment_0", R.layout.smscode_signup_fragment);
    }
  }
}
