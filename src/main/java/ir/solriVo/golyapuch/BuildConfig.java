package ir.solriVo.golyapuch;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.solriVo.golyapuch";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "myket";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "2.4";
  public static final String IAB_PUBLIC_KEY = "YOUR_IAB_PUBLIC_KEY";
  public static final String SPY_GAME_LINK = "myket://details?id=ir.solrivo.spy";
  public static final int STARS_BUTTON_COLOR = 0xFF0091EA;
  public static final String STARS_BUTTON_LINK = "myket://comment?id=ir.solriVo.golyapuch";
}
