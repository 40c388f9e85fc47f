/*
 * Immutable card data: the constructor sets all four fields once, and the getters return them as
 * given, nulls included.
 */
package app.notification.res;

/**
 * One survey card on the home screen: its title, description, reward text and the page it opens.
 */
public class SurveyItem {
	private final String title;
	private final String info;
	private final String subtitle;
	private final String url;

	/**
	 * All four are Strings, so swapped arguments compile and show the wrong text; keep the field
	 * order.
	 */
	public SurveyItem(String title, String info, String subtitle, String url) {
		this.title = title;
		this.info = info;
		this.subtitle = subtitle;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getInfo() {
		return info;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getUrl() {
		return url;
	}
}
