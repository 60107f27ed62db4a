/*
 * Look an app up by its passengerApp string rather than by name(): several constants differ from
 * their strings, whether by underscores, shortening or other words.
 */
package com.sysania.utils

/**
 * The white-label apps; passengerApp is the app's name on the server.
 */
enum class Flavor(val passengerApp: String) {
    NONE("none"),
    SHOTLTEST("shotltest"),
    CITYLINK("citylink"),
    CARLES("carles"),
    ADAPTIVE("adaptive"),
    ITOCHU("itochu"),
    BUSANDGO("busandgo"),
    MIOBUS("miobus"),
    SHUTTLEME("shuttleme"),
    TUOBUS("tuobus"),
    SCIPIONE("scipione"),
    SCOTTURB_SHUTTLE("scotturb"),
    XBUS("xbus"),
    KINTO("kinto"),
    ON_OFF("onoff"),
    SHOTL("shotl"),
    ELMEUBUS("elmeubus"),
    MYBUXI("flowondemand"),
    CLICCAT("cliccat"),
    CLICK_BUS("clickbus"),
    MYSTART("mystart"),
    NAGASAKI("nagasaki"),
    SMART_BUS_VAL_DI_SOLE("smartbusvaldisole"),
    SHOTLAV("shotlav")
}
