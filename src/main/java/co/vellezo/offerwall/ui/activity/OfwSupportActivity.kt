package co.vellezo.offerwall.ui.activity

/**
 * The offerwall's help and inquiry page (the API's contact URL), shown in the in-app browser
 * under the support title.
 */
class OfwSupportActivity : OfwDetailWebViewActivity()
