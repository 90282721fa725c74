/*
 * Fills the @Inject fields of the screens, dialog and managers passed to its inject methods with
 * the service interfaces built in AppBaseModule. The Retrofit those services need is not bound in
 * this module, so it has to come from the AppComponent dependency. An AppComponent must therefore
 * be supplied when the component is built, before any inject call.
 */
package com.zenvovo.tinygamebox.dagger;

import com.milavia.app.baselib.dagger.AppComponent;
import com.milavia.app.baselib.dagger.PerActivity;
import com.zenvovo.tinygamebox.ad.DiamManager;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager;
import com.zenvovo.tinygamebox.ui.game.widget.GameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MoneyDialog;
import com.zenvovo.tinygamebox.ui.money.widget.MoneyActivity;
import com.zenvovo.tinygamebox.ui.rank.widget.RankActivity;
import com.zenvovo.tinygamebox.ui.record.widget.RecordActivity;
import com.zenvovo.tinygamebox.utils.AppUpdateManager;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = AppBaseModule.class)
public interface AppBaseComponent {
    void inject(GameActivity activity);

    void inject(RecordActivity activity);

    void inject(MoneyDialog moneyDialog);

    void inject(RankActivity activity);

    void inject(MainGameActivity activity);

    void inject(OtherServiceManager manager);

    void inject(MoneyActivity activity);

    void inject(AppUpdateManager manager);

    void inject(DiamManager diamManager);

    void inject(ReportManager reportManager);
}
