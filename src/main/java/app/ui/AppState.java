package app.ui;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.json.result.BannerList;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;

import java.util.ArrayList;

/** The app's shared state that CardMainFragment's banner carousel reads. */
public class AppState {

    /**
     * Created eagerly when the class loads, so every caller shares one repository.
     */
    private static final AppState instance = new AppState();

    private final BannerRepository bannerRepository = new BannerRepository();

    public static AppState getInstance() {
        return instance;
    }

    public BannerRepository getBannerRepository() {
        return bannerRepository;
    }

    /**
     * The banners the intro loaded (BCIntroActivity.loginBanners, in ROWNUM order), read as banner rows;
     * null when there are none. Those rows carry no kind or bank code, so the kind and bank pick nothing.
     */
    public static class BannerRepository {

        /**
         * kind and bankCode are never read. Returns null, not an empty list, when the intro loaded
         * no banners, so callers must check for null. Otherwise each call builds a fresh list in
         * the intro's order.
         */
        public ArrayList<BannerList> getSortedBannerList(String kind, String bankCode) {
            if (BCIntroActivity.loginBanners.isEmpty()) {
                return null;
            }
            // Jackson copies each banner into a new BannerList, so edits to the result leave the
            // intro's list untouched.
            ObjectMapper mapper = new ObjectMapper();
            ArrayList<BannerList> banners = new ArrayList<>();
            for (LoginBannerResult banner : BCIntroActivity.loginBanners) {
                banners.add(mapper.convertValue(banner, BannerList.class));
            }
            return banners;
        }
    }
}
