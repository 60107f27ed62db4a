/*
 * Shared compile-time constants: server error codes, default limits, durations, map zoom levels
 * and string keys for results and messages. As const vals in an object, they are inlined at each
 * use site.
 */
package com.sysania.utils

object Constants {
    /*** Request Code - BEGIN ***/
    const val REQUEST_CODE_HANDLE_NEW_ACTION = 50000

    /*** Request Code - END ***/

    /*** Error CODE - BEGIN ***/
    const val ERR_SAME_STOP = "shotl-not-possible-same-stop"
    /**
     * Error codes are exact strings, so a comparison against them matches only identical text.
     */
    const val ERR_QUOTE_RIDE_OUT_OF_HOURS = "quoted-ride-out-of-hours"
    const val ERR_DESIRED_RIDE_OUT_OF_HOURS = "desired-ride-out-of-hours"
    const val ERR_ALREADY_USING_SERVICE = "passenger-concurrent-rides"
    const val ERR_NO_ONLINE_VEHICLES = "no-online-vehicles-available"
    const val ANTI_CANNIBALIZATION_ERROR_CODE = "anticanibalization"
    const val TOO_MANY_ACTIVE_RIDE_WITHIN_TIME_WINDOW =
        "too-many-same-active-rides-within-time-window"
    const val ERR_NO_SHOW_PENALTY = "no-show-penalty"
    const val ERR_OVERBOOKING = "overbooking"
    /**
     * Unlike the hyphenated phrases above, this code is an upper-case letter-and-digit string.
     */
    const val UPGRADE_NEEDED_ERROR_CODE = "PAG0001"
    /*** Error CODE - END ***/

    const val MAX_PASSENGERS_PREDETERMINATE = 5
    const val MAX_ADVANCE_DAYS_SR_PREDETERMINATE = 15
    const val SECONDS_TO_BOOK_PREDETERMINATE = 30
    const val TIME_TO_EXIT = 2000L

    const val DELAY_SEARCHER = 500L

    /**
     * ONE_DAY counts seconds (60*60*24 = 86400), while the SECOND constants count milliseconds,
     * e.g. THREE_SECONDS = 1000*3 = 3000.
     */
    const val ONE_DAY = 60 * 60 * 24L
    const val THREE_SECONDS = 1000 * 3L
    const val FIVE_SECONDS = 1000 * 5L
    const val TEN_SECONDS = 1000 * 10L
    const val ONE_SECOND = 1000L
    const val ONE_SECOND_AND_A_HALF = 1500L

    /**
     * Zoom values are Floats that rise in declaration order from 10 to 17.
     */
    const val MAP_ZOOM_LEVEL_CITY = 10.0f
    const val MAP_ZOOM_LEVEL_TOWN = 13.0f
    const val MAP_ZOOM_LEVEL_STREETS = 15.0f
    const val MAP_ZOOM_LEVEL_MYLOCATION = 17.0f
    /**
     * This Int equals 1,000,000, which is a thousand kilometres only when the unit is metres.
     */
    const val ONE_THOUSAND_KM = 1000000

    const val DELAY_CLOSE_POPUP_CHANGE_PAYMENT_METHOD = 3000L

    /**
     * Each key's text equals its constant name, except HTTP and HTML, which hold a URL scheme
     * prefix and a file suffix.
     */
    const val ERROR_NETWORK = "ERROR_NETWORK"
    const val OK = "OK"
    const val HTTP = "http://"
    const val HTML = ".html"
    const val USERNAME_INVALID = "USERNAME_INVALID"
    const val PASSWORD_INVALID = "PASSWORD_INVALID"
    const val INVALID_FIELD = "INVALID_FIELD"
    const val PASSWORDS_NOT_MATCH = "PASSWORDS_NOT_MATCH"
    const val SUBSCRIPTION_PASS_ADDED = "SUBSCRIPTION_PASS_ADDED"
    const val EMAIL_NOT_VALID = "EMAIL_NOT_VALID"
    const val SURVEY_TYPEFORM_CODE = "SURVEY_TYPEFORM_CODE"

    const val CREATE_FAVORITE = "CREATE_FAVORITE"
    const val EDIT_FAVORITE = "EDIT_FAVORITE"

    const val CURRENT_RIDE = "CURRENT_RIDE"
    /**
     * These type values are consecutive Ints from 0 to 2.
     */
    const val TYPE_START_PICKUP = 0
    const val TYPE_PICKUP_DROPOFF = 1
    const val TYPE_DROPOFF_END = 2

    const val UPDATE_NOTIFICATIONS_SETTINGS_SUCCESSFULLY =
        "UPDATE_NOTIFICATIONS_SETTINGS_SUCCESSFULLY"

    const val AGE_NOT_ENOUGHT = "AGE_NOT_ENOUGHT"

    const val PAYMENT_UNSUCCESSFUL = "PAYMENT_UNSUCCESSFUL"

    /**
     * Like the keys above, these are matched by their exact string value.
     */
    const val AUTHENTICATION_ERROR = "AUTHENTICATION_ERROR"
    const val DELETE_ACCOUNT_ERROR = "DELETE_ACCOUNT_ERROR"
}
