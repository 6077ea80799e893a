package can.matchlive.koora_on_line;

// Where ActivityLifecycleHelper.setupLayout places a banner in a screen's contentLayout.
public enum BannerPosition {
	NONE
}
