/*
 * Keeps one process-wide flavor configuration, built from a flavor name string and the debug
 * switch. Callers set isDebug first, then call setConfigBy, which maps the name to a Flavor and an
 * API URL and stores a new FlavorConfig in config. isFlavor and other readers, such as Header,
 * then read that config. Because config is lateinit, reading it before setConfigBy has run throws.
 * The single instance is created lazily on first access to instance.
 */
package com.sysania.utils

/**
 * The private constructor leaves instance as the only way to get an object, so all callers share
 * the same isDebug and config.
 */
class FlavorManagement private constructor() {
    /**
     * Read only inside setConfigBy, so changing it afterwards has no effect until setConfigBy is
     * called again.
     */
    var isDebug = false

    /**
     * Replaced as a whole on every setConfigBy call; until the first call, any read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: FlavorConfig

    /**
     * Compares by enum identity against the stored config, so it needs setConfigBy to have run;
     * after an unknown flavor name it is true only for Flavor.NONE.
     */
    fun isFlavor(flavor: Flavor) : Boolean {
        return config.app == flavor
    }

    /**
     * Matching is exact and case-sensitive, so "CityLink" or "citylink " falls to the else branch.
     * Each branch must assign both app and apiUrlV2, since they are vals declared without a value.
     * environmentEnable starts false and is turned on only by the debug path of the branches that
     * switch to staging.
     */
    fun setConfigBy(flavor: String) {
        val app: Flavor
        val apiUrlV2: String
        var environmentEnable = false

        // Example: "kinto" with isDebug true gives KINTO, the STAGING URL and environmentEnable
        // true; with isDebug false it gives KINTO, the PRO URL and false.
        when (flavor) {
            "shotltest" -> {
                app = Flavor.SHOTLTEST
                apiUrlV2 = Environments.APIV2.SANDBOX.url
            }
            "citylink" -> {
                app = Flavor.CITYLINK
//                Debug se conecta a servidor de staging
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "carles" -> {
                app = Flavor.CARLES
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "adaptive" -> {
                app = Flavor.ADAPTIVE
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "itochu" -> {
                app = Flavor.ITOCHU
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "busandgo" -> {
                app = Flavor.BUSANDGO
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "miobus" -> {
                app = Flavor.MIOBUS
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "shuttleme" -> {
                app = Flavor.SHUTTLEME
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "tuobus" -> {
                app = Flavor.TUOBUS
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "scipione" -> {
                app = Flavor.SCIPIONE
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "scotturb" -> {
                // The string and enum names differ here: "scotturb" selects SCOTTURB_SHUTTLE, so
                // isFlavor must be asked with that constant.
                app = Flavor.SCOTTURB_SHUTTLE
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "xbus" -> {
                app = Flavor.XBUS
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "kinto" -> {
                app = Flavor.KINTO
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "onoff" -> {
                app = Flavor.ON_OFF
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "shotl" -> {
                app = Flavor.SHOTL
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "elmeubus" -> {
                app = Flavor.ELMEUBUS
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "flowondemand" -> {
                // The name "flowondemand" selects Flavor.MYBUXI, so code checking for this flavor
                // has to call isFlavor with MYBUXI.
                app = Flavor.MYBUXI
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "cliccat" -> {
                app = Flavor.CLICCAT
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "clickbus" -> {
                app = Flavor.CLICK_BUS
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "mystart" -> {
                app = Flavor.MYSTART
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "nagasaki" -> {
                app = Flavor.NAGASAKI
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "smartbusvaldisole" -> {
                app = Flavor.SMART_BUS_VAL_DI_SOLE
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            "shotlav" -> {
                app = Flavor.SHOTLAV
                if (isDebug) {
                    apiUrlV2 = Environments.APIV2.STAGING.url
                    environmentEnable = true
                } else {
                    apiUrlV2 = Environments.APIV2.PRO.url
                }
            }
            else -> {
                app = Flavor.NONE
                apiUrlV2 = Environments.APIV2.NONE.url
            }
        }

        // versionControlEnable is not passed, so it takes FlavorConfig's default of true for every
        // flavor. A new object replaces the old one, so references taken before this call keep
        // pointing at the previous settings.
        config = FlavorConfig(app, apiUrlV2, environmentEnable)
    }

    companion object {

        /**
         * by lazy uses synchronized initialization by default, so concurrent first accesses still
         * get one object; the Holder object below is itself initialized only when first touched.
         */
        val instance: FlavorManagement by lazy {
            Holder.INSTANCE
        }
    }

    private object Holder {
        val INSTANCE = FlavorManagement()
    }
}
