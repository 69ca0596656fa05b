/*
 * Builds the My tab and keeps its header in step with the login state. initData registers for
 * events and wires each row to a screen, routing account rows through
 * MainActivity.checkLoginOrRedirect, which returns true when it has sent the user to log in.
 * onResume and a LoginEvent both call loadUser, which switches the header between the log-in
 * button and the user fields. With a token it fetches the user, whose answer fills the header and
 * the user field that the avatar and Settings taps need.
 */
package fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;

import com.SneakerCollector.shopkicks.R;
import com.norvotia.mmm.activity.AboutUsActivity;
import com.norvotia.mmm.activity.ContactUsActivity;
import com.norvotia.mmm.activity.CurrencyActivity;
import com.norvotia.mmm.activity.FAQActivity;
import com.norvotia.mmm.activity.GetCouponsActivity;
import com.norvotia.mmm.activity.MainActivity;
import com.norvotia.mmm.activity.MyCouponsActivity;
import com.norvotia.mmm.activity.MyOrderActivity;
import com.norvotia.mmm.activity.PolicyTermsActivity;
import com.norvotia.mmm.activity.PrivacyActivity;
import com.norvotia.mmm.activity.QAActivity;
import com.norvotia.mmm.activity.SettingActivity;
import com.norvotia.mmm.activity.ShippingAddressActivity;
import com.norvotia.mmm.activity.SuggestionActivity;
import com.norvotia.mmm.activity.ViewHistoryActivity;
import com.norvotia.mmm.activity.YourHeadActivity;
import com.norvotia.mmm.entity.UserBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.binding.FragmentMineBinding;
import app.common.AppState;
import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.PrefStore;
import app.event.LoginEvent;
import app.fragment.BaseBindingFragment2;

/**
 * The My tab. With a saved token its header shows the user from getUserInfo (avatar, name,
 * e-mail); without one it offers a log-in button. Each row opens one account screen; the rows that
 * need an account send a logged-out user to the login page instead.
 */
public class MineFragment extends BaseBindingFragment2<FragmentMineBinding> {
    /**
     * The user shown in the header, passed on as the "user" extra. Null until getUserInfo answers.
     */
    private UserBean.DataBean user;

    @Override
    protected FragmentMineBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMineBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        // Registering here is what lets onEventMainThread receive LoginEvent while this tab is
        // alive.
        registerEventBus();
        // The result is ignored: a logged-out tap goes to log in, and a logged-in user never sees
        // this button, since loadUser hides it.
        binding.tvLogin.setOnClickListener(v -> MainActivity.checkLoginOrRedirect(context));
        // The avatar and Settings both need the loaded user, so they go through openWithUser
        // rather than openLoggedIn.
        binding.ivAvatar.setOnClickListener(v -> openWithUser(YourHeadActivity.class));
        binding.tvSettings.setOnClickListener(v -> openWithUser(SettingActivity.class));
        binding.tvOrders.setOnClickListener(v -> openLoggedIn(MyOrderActivity.class));
        binding.tvHistory.setOnClickListener(v -> openLoggedIn(ViewHistoryActivity.class));
        binding.tvCoupons.setOnClickListener(v -> openLoggedIn(MyCouponsActivity.class));
        // The coupons of the Home promo strip's group (AppState.promoCouponIds, its ad_link).
        binding.tvGetCoupons.setOnClickListener(v -> {
            // The ids are read from AppState at the moment of the tap, not when the listener is
            // set, so the latest value is sent.
            if (!MainActivity.checkLoginOrRedirect(context)) startActivity(new Intent(context, GetCouponsActivity.class).putExtra("ids", AppState.promoCouponIds));
        });
        // Any "from" other than "choice" opens the list to manage, not to pick.
        binding.tvAddress.setOnClickListener(v -> {
            if (!MainActivity.checkLoginOrRedirect(context)) ShippingAddressActivity.start(context, "manage");
        });
        binding.tvCurrency.setOnClickListener(v -> CurrencyActivity.openCurrency(context));
        binding.tvLanguage.setOnClickListener(v -> CurrencyActivity.openLanguage(context));
        binding.tvFaq.setOnClickListener(v -> FAQActivity.start(context));
        binding.tvQa.setOnClickListener(v -> open(QAActivity.class));
        binding.tvSuggestion.setOnClickListener(v -> open(SuggestionActivity.class));
        binding.tvContact.setOnClickListener(v -> open(ContactUsActivity.class));
        binding.tvAbout.setOnClickListener(v -> open(AboutUsActivity.class));
        binding.tvPolicy.setOnClickListener(v -> open(PolicyTermsActivity.class));
        binding.tvPrivacy.setOnClickListener(v -> open(PrivacyActivity.class));
    }

    /**
     * Left empty because the header must refresh on every return to the tab, which onResume does.
     */
    @Override
    public void loadInitialData() {
    }

    /**
     * The header loads each time the tab comes back into view, so a register or a rename, e-mail or
     * avatar change made in Settings shows at once (the server also has the new avatar).
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUser();
    }

    /**
     * Shows the log-in button when no token is saved; otherwise asks the server for the user.
     */
    private void loadUser() {
        // The token is compared with equals, so getToken must give a non-null string; a saved
        // token equal to "" counts as logged out.
        boolean loggedIn = !PrefStore.getToken(context).equals("");
        binding.tvLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.tvName.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        binding.tvEmail.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            // Dropping the user keeps a logged-out tab from passing on the previous account's
            // data, and the default avatar replaces any loaded picture.
            user = null;
            binding.ivAvatar.setImageResource(R.mipmap.img_avatar_user_default);
            return;
        }
        // Only success is handled: after a failed request the header keeps its earlier text, with
        // the name and e-mail rows visible.
        ApiClient.getInstance().getUserInfo(context, new ApiCallback<UserBean>() {
            @Override
            protected void onSuccess(UserBean data) {
                // The answer can arrive after the screen or its views are gone, and a reply
                // without data leaves the header unchanged.
                if (isActivityGone() || binding == null || data == null || data.getData() == null) return;
                showUser(data.getData());
            }
        });
    }

    /**
     * The name is the first name, a space and the last name, skipping null parts.
     */
    private void showUser(UserBean.DataBean user) {
        this.user = user;
        String name = "";
        // Example: first name "Sam" and no last name gives "Sam " with a trailing space; both null
        // gives an empty name.
        if (user.getFirst_name() != null) name += user.getFirst_name() + " ";
        if (user.getLast_name() != null) name += user.getLast_name();
        binding.tvName.setText(name);
        binding.tvEmail.setText(user.getEmail());
        ImageLoader.loadImageWithPlaceholder(context, user.getAvatar(), binding.ivAvatar, R.mipmap.img_avatar_user_default);
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(context, screen));
    }

    private void openLoggedIn(Class<?> screen) {
        if (!MainActivity.checkLoginOrRedirect(context)) open(screen);
    }

    /**
     * Opens a screen that needs the "user" extra, with the avatar as the shared element of the
     * screen's avatar transition. Before the user has loaded, a logged-out tap goes to log in and a
     * logged-in tap does nothing.
     */
    private void openWithUser(Class<?> screen) {
        // The checks short-circuit in order: the login redirect comes first so a logged-out tap
        // still reaches login; the null user stops taps made before getUserInfo answers;
        // isClickAllowed is asked last, only for a tap that would open a screen.
        if (MainActivity.checkLoginOrRedirect(context) || user == null || !CommonUtils.isClickAllowed()) return;
        Intent intent = new Intent(context, screen);
        intent.putExtra("user", user);
        // The avatar view's own transition name is sent, so the opened screen's avatar must use
        // the same name for the shared-element animation to match.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(),
                binding.ivAvatar, binding.ivAvatar.getTransitionName()).toBundle());
    }

    /**
     * A log-in reloads the header, also one that leaves MainActivity resumed (the Home tab's form).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // The binding check skips events that arrive while the subscriber is still registered but
        // the view is gone.
        if (event.isLoggedIn() && binding != null) loadUser();
    }
}
