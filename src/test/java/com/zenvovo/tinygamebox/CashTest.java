/*
 * Robolectric tests that drive the home, cash and history screens against BoxServer and check both
 * the UI and the requests the server records. The first test makes two withdrawals across an app
 * restart, in a locale that writes decimal commas. It checks that WeChat is bound once, that a
 * used option is refused and that the history lists both payouts. The second test checks that a
 * server refusal shows the server's message and leaves the balance as it was. Helpers read which
 * option is checked, collect the cash requests and history rows, and open whichever screen was
 * started next.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.money.widget.MoneyActivity;
import com.zenvovo.tinygamebox.ui.record.widget.RecordActivity;
import com.zenvovo.tinygamebox.utils.SPManager;
import com.zenvovo.tinygamebox.utils.TimeUtils;

import boxserver.BoxServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Cash withdrawal, its WeChat binding and its history, against the servers' stand-in. */
public class CashTest extends ServerBacked {

    /** On a device whose locale writes decimal commas. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void withdrawalsBindWechatOncePayEachOneTimeOptionOnceAndShowInTheHistory() {
        // 0 diamonds and 150 fen of money, shown as 1.50 yuan.
        BoxServer.setNewUserGift(0, 150);
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();

        // The red-envelope dialog's 去提现 opens the cash screen on the first-cash option.
        tap(home.findViewById(R.id.iv_money));
        tap(home.getMoneyDialog().findViewById(R.id.iv_cash));
        assertFalse(home.getMoneyDialog().isShowing());
        MoneyActivity money = next(home, MoneyActivity.class);
        // "1.50" and not "1,50" under de-DE: the balance text does not follow the locale's decimal
        // separator.
        assertEquals("1.50", text(money, R.id.tv_money_num));
        assertOption(money, R.id.cb_0, "0.3元");
        assertEquals("提现说明:仅限新用户提现", text(money, R.id.tv_tips));
        assertEquals("one login day", List.of(View.VISIBLE, View.INVISIBLE),
                List.of(money.findViewById(R.id.iv_week1).getVisibility(), money.findViewById(R.id.iv_week2).getVisibility()));

        // No WeChat account yet: the stand-in signs in, wx/bind binds it, then 0.3 yuan is paid.
        tap(money.findViewById(R.id.btn_cash));
        Map<String, String> account = BoxServer.user(id);
        assertTrue(account.get("openid").startsWith("wx-"));
        assertEquals("Stand-in User", account.get("nickName"));
        // 1.50 minus the 0.30 first-cash option leaves 1.20, both on the server and on screen.
        assertEquals("1.20", account.get("money"));
        assertEquals("1.20", text(money, R.id.tv_money_num));
        assertTrue(ShadowToast.showedToast("提现成功"));
        assertOption(money, R.id.cb_1, "1元");
        assertEquals(View.VISIBLE, money.findViewById(R.id.ll_week).getVisibility());

        // The used option is refused when picked again.
        tap(money.findViewById(R.id.cb_0));
        assertEquals("您已经兑换过了", ShadowToast.getTextOfLatestToast());
        assertOption(money, R.id.cb_1, "1元");

        // The next start's checks flag the first-cash option only: the cash screen opens on 1 yuan.
        money.finish();
        home.finish();
        // Dropping the held user makes the next launchHome log in again and rerun the start-up
        // checks.
        GBApi.getInstance().setUserInfo(null);
        StartApp.launchHome();
        assertTrue(GBApi.getInstance().getUserInfo().isCashFirst());
        assertFalse(GBApi.getInstance().getUserInfo().isCashLogin());
        money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        assertOption(money, R.id.cb_1, "1元");

        // Bound since the login: the login-reward yuan is paid without binding again.
        tap(money.findViewById(R.id.btn_cash));
        // 1.20 minus the 1 yuan option leaves 0.20.
        assertEquals("0.20", text(money, R.id.tv_money_num));
        assertEquals("0.20", BoxServer.user(id).get("money"));
        // Still one bind request: the openid from the first withdrawal is reused.
        assertEquals(1, BoxServer.requests("wx/bind").size());
        // Money is in fen, so 30 is the 0.3 yuan option and 100 is the 1 yuan option.
        assertEquals(List.of("9001/30", "9002/100"), cashes());
        assertOption(money, R.id.cb_2, "20元");
        assertEquals("提现说明:无门槛,赚足额度立即提现", text(money, R.id.tv_tips));

        // The history lists both withdrawals.
        tap(money.findViewById(R.id.tv_cash_history));
        RecordActivity history = next(money, RecordActivity.class);
        // Gives the history fetch time to finish before the rows are read.
        StartApp.idle(Duration.ofSeconds(1));
        List<String> times = new ArrayList<>();
        // The expected times go through the same TimeUtils call the adapter uses, so the device
        // time zone cannot make them differ.
        for (Map<String, String> record : BoxServer.cashRecords(account.get("openid"))) {
            times.add(TimeUtils.timeStamp2Date(record.get("timeStramp"), "yyyy-MM-dd HH:mm"));
        }
        assertEquals(List.of("9001 " + times.get(0) + " 0.30元", "9002 " + times.get(1) + " 1.00元"), rows(history));
    }

    @Test
    public void refusalsShowTheServersMessageAndLeaveTheBalance() {
        // Not enough money: the server's message shows, nothing is paid.
        StartApp.launchHome();
        String first = onlyUserId();
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        tap(money.findViewById(R.id.btn_cash));

        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("0.00", text(money, R.id.tv_money_num));
        assertEquals("0.00", GBApi.getInstance().getUserInfo().getMoney());
        // An empty cashedTypes shows that no cash option was recorded as used.
        assertEquals("", BoxServer.user(first).get("cashedTypes"));
        assertOption(money, R.id.cb_0, "0.3元");

        // Another account on a new device with the same WeChat: the binding is refused, no cash asked.
        BoxServer.setNewUserGift(0, 150);
        freshDevice();
        // Clearing the default preferences removes the stored login, so the next start creates a
        // second account.
        RuntimeEnvironment.getApplication().getSharedPreferences(SPManager.SP_DEFAULT_NAME, 0).edit().clear().commit();
        StartApp.launchHome();
        // The account created on this fresh device is the second id BoxServer knows.
        String second = BoxServer.userIds().get(1);
        money = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        tap(money.findViewById(R.id.btn_cash));

        assertEquals("授权之后才能提现哦~", ShadowToast.getTextOfLatestToast());
        // Two binds in all: one from the first account's tap and this refused one.
        assertEquals(2, BoxServer.requests("wx/bind").size());
        assertEquals("", BoxServer.user(second).get("openid"));
        assertEquals("1.50", text(money, R.id.tv_money_num));
        // The only cash request is the first account's; after the refused bind no cash request is
        // sent.
        assertEquals(1, BoxServer.requests("gift/currency").size());
    }

    /** The option shown checked, with the amount it cashes. */
    private static void assertOption(MoneyActivity money, int checked, String amount) {
        for (int id : new int[]{R.id.cb_0, R.id.cb_1, R.id.cb_2, R.id.cb_3}) {
            // Exactly one of the four options may be checked.
            assertEquals(id == checked, ((CompoundButton) money.findViewById(id)).isChecked());
        }
        assertEquals(amount, text(money, R.id.tv_cash_num));
    }

    /** "types/money" of every cash request, money in fen. */
    private static List<String> cashes() {
        List<String> out = new ArrayList<>();
        for (Map<String, String> r : BoxServer.requests("gift/currency")) {
            out.add(r.get("types") + "/" + r.get("money"));
        }
        return out;
    }

    /** "type time money" of each history row. */
    private static List<String> rows(RecordActivity history) {
        ViewGroup list = history.findViewById(R.id.rv_record);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.tv_cash_type)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_time)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_money)).getText());
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // The test follows the intent the previous screen started, so its extras reach the new
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The cast matches the class name just asserted.
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }
}
