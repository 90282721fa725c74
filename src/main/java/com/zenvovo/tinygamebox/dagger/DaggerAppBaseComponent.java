/*
 * Builds the dependency graph that supplies network API objects to screen presenters, a dialog and
 * several managers. A caller must use the Builder, which requires an AppComponent and creates a
 * default AppBaseModule if none is given. `initialize` wires one Retrofit source into seven API
 * providers, and wraps each in DoubleCheck so that a component instance creates each API once and
 * then reuses it. Each `inject` overload for an activity builds a new presenter, fills its API
 * fields from those cached providers and stores it in the activity. The other overloads write the
 * APIs straight into the target's fields.
 */
package com.zenvovo.tinygamebox.dagger;

import com.milavia.app.baselib.base.BaseActivity_MembersInjector;
import com.milavia.app.baselib.dagger.AppComponent;
import com.zenvovo.tinygamebox.ad.DiamManager;
import com.zenvovo.tinygamebox.ad.DiamManager_MembersInjector;
import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.report.ReportManager_MembersInjector;
import com.zenvovo.tinygamebox.service.AppVersionNetApi;
import com.zenvovo.tinygamebox.service.DownloadNetApi;
import com.zenvovo.tinygamebox.service.GameNetApi;
import com.zenvovo.tinygamebox.service.LoginNetApi;
import com.zenvovo.tinygamebox.service.MoneyNetApi;
import com.zenvovo.tinygamebox.service.OtherNetApi;
import com.zenvovo.tinygamebox.service.ReportNetApi;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager_MembersInjector;
import com.zenvovo.tinygamebox.ui.game.presenter.GamePresenter;
import com.zenvovo.tinygamebox.ui.game.presenter.GamePresenter_Factory;
import com.zenvovo.tinygamebox.ui.game.presenter.GamePresenter_MembersInjector;
import com.zenvovo.tinygamebox.ui.game.widget.GameActivity;
import com.zenvovo.tinygamebox.ui.main.presenter.MainGamePresenter;
import com.zenvovo.tinygamebox.ui.main.presenter.MainGamePresenter_Factory;
import com.zenvovo.tinygamebox.ui.main.presenter.MainGamePresenter_MembersInjector;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MoneyDialog;
import com.zenvovo.tinygamebox.ui.main.widget.MoneyDialog_MembersInjector;
import com.zenvovo.tinygamebox.ui.money.presenter.MoneyPresenter;
import com.zenvovo.tinygamebox.ui.money.presenter.MoneyPresenter_Factory;
import com.zenvovo.tinygamebox.ui.money.presenter.MoneyPresenter_MembersInjector;
import com.zenvovo.tinygamebox.ui.money.widget.MoneyActivity;
import com.zenvovo.tinygamebox.ui.rank.presenter.RankPresenter;
import com.zenvovo.tinygamebox.ui.rank.presenter.RankPresenter_Factory;
import com.zenvovo.tinygamebox.ui.rank.presenter.RankPresenter_MembersInjector;
import com.zenvovo.tinygamebox.ui.rank.widget.RankActivity;
import com.zenvovo.tinygamebox.ui.record.presenter.RecordPresenter;
import com.zenvovo.tinygamebox.ui.record.presenter.RecordPresenter_Factory;
import com.zenvovo.tinygamebox.ui.record.presenter.RecordPresenter_MembersInjector;
import com.zenvovo.tinygamebox.ui.record.widget.RecordActivity;
import com.zenvovo.tinygamebox.utils.AppUpdateManager;
import com.zenvovo.tinygamebox.utils.AppUpdateManager_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAppBaseComponent implements AppBaseComponent {
  /**
   * Each API provider is a DoubleCheck wrapper: the first `get` creates the API through the module
   * factory, and later calls on this component return that same object.
   */
  private Provider<GameNetApi> providesGameNetApiProvider;

  private Provider<LoginNetApi> providesLoginNetApiProvider;

  /**
   * Shared by all seven API factories and not wrapped in DoubleCheck, so every `get` goes back to
   * the AppComponent.
   */
  private ProvideRetrofitProvider provideRetrofitProvider;

  private Provider<MoneyNetApi> providesMoneyNetApiProvider;

  private Provider<AppVersionNetApi> providesAppVersionNetApiProvider;

  private Provider<DownloadNetApi> providesDownloadNetApiProvider;

  private Provider<ReportNetApi> providesReportNetApiProvider;

  private Provider<OtherNetApi> providesOtherNetApiProvider;

  /**
   * Only `Builder.build` calls this, after it has checked that an AppComponent was supplied, so
   * `initialize` never sees a null `appComponent` from that path.
   */
  private DaggerAppBaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Presenters have no cache. Injecting two GameActivity instances gives two distinct
   * GamePresenter objects, but both hold the same cached GameNetApi.
   */
  private GamePresenter getGamePresenter() {
    return injectGamePresenter(GamePresenter_Factory.newGamePresenter());
  }

  private MainGamePresenter getMainGamePresenter() {
    return injectMainGamePresenter(MainGamePresenter_Factory.newMainGamePresenter());
  }

  private MoneyPresenter getMoneyPresenter() {
    return injectMoneyPresenter(MoneyPresenter_Factory.newMoneyPresenter());
  }

  private RecordPresenter getRecordPresenter() {
    return injectRecordPresenter(RecordPresenter_Factory.newRecordPresenter());
  }

  private RankPresenter getRankPresenter() {
    return injectRankPresenter(RankPresenter_Factory.newRankPresenter());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // This must be assigned before the API providers below, because each factory receives this
    // provider object when it is created.
    this.provideRetrofitProvider = new ProvideRetrofitProvider(builder.appComponent);
    // The same module instance and Retrofit provider feed every API factory. Only the API type
    // differs between these seven lines.
    this.providesGameNetApiProvider = DoubleCheck.provider(AppBaseModule_ProvidesGameNetApiFactory.create(builder.appBaseModule, provideRetrofitProvider));
    this.providesLoginNetApiProvider = DoubleCheck.provider(AppBaseModule_ProvidesLoginNetApiFactory.create(builder.appBaseModule, provideRetrofitProvider));
    this.providesMoneyNetApiProvider = DoubleCheck.provider(AppBaseModule_ProvidesMoneyNetApiFactory.create(builder.appBaseModule, provideRetrofitProvider));
    this.providesAppVersionNetApiProvider = DoubleCheck.provider(AppBaseModule_ProvidesAppVersionNetApiFactory.create(builder.appBaseModule, provideRetrofitProvider));
    this.providesDownloadNetApiProvider = DoubleCheck.provider(AppBaseModule_ProvidesDownloadNetApiFactory.create(builder.appBaseModule, provideRetrofitProvider));
    this.providesReportNetApiProvider = DoubleCheck.provider(AppBaseModule_ProvidesReportNetApiFactory.create(builder.appBaseModule, provideRetrofitProvider));
    this.providesOtherNetApiProvider = DoubleCheck.provider(AppBaseModule_ProvidesOtherNetApiFactory.create(builder.appBaseModule, provideRetrofitProvider));
  }

  /**
   * Each public `inject` overload only forwards to the private helper for its type. The helpers do
   * the field writes and return the instance, which is discarded here.
   */
  @Override
  public void inject(GameActivity activity) {
    injectGameActivity(activity);
  }

  @Override
  public void inject(MainGameActivity activity) {
    injectMainGameActivity(activity);
  }

  @Override
  public void inject(MoneyActivity activity) {
    injectMoneyActivity(activity);
  }

  @Override
  public void inject(RecordActivity activity) {
    injectRecordActivity(activity);
  }

  @Override
  public void inject(RankActivity activity) {
    injectRankActivity(activity);
  }

  @Override
  public void inject(MoneyDialog dialog) {
    injectMoneyDialog(dialog);
  }

  @Override
  public void inject(DiamManager diamManager) {
    injectDiamManager(diamManager);
  }

  @Override
  public void inject(AppUpdateManager appUpdateManager) {
    injectAppUpdateManager(appUpdateManager);
  }

  @Override
  public void inject(ReportManager reportManager) {
    injectReportManager(reportManager);
  }

  @Override
  public void inject(OtherServiceManager otherServiceManager) {
    injectOtherServiceManager(otherServiceManager);
  }

  /**
   * The presenter is filled before it is handed to its activity, so the activity never holds a
   * presenter whose API field is still unset.
   */
  private GamePresenter injectGamePresenter(GamePresenter instance) {
    GamePresenter_MembersInjector.injectGameNetApi(instance, providesGameNetApiProvider.get());
    return instance;
  }

  private GameActivity injectGameActivity(GameActivity instance) {
    // The presenter goes into the field that BaseActivity declares. A new presenter is built on
    // every injection, even if the activity already had one.
    BaseActivity_MembersInjector.injectMPresenter(instance, getGamePresenter());
    return instance;
  }

  /**
   * MainGamePresenter needs two APIs, and the order of these two writes does not matter because
   * the providers are independent.
   */
  private MainGamePresenter injectMainGamePresenter(MainGamePresenter instance) {
    MainGamePresenter_MembersInjector.injectGameNetApi(instance, providesGameNetApiProvider.get());
    MainGamePresenter_MembersInjector.injectLoginNetApi(instance, providesLoginNetApiProvider.get());
    return instance;
  }

  private MainGameActivity injectMainGameActivity(MainGameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainGamePresenter());
    return instance;
  }

  /**
   * MoneyPresenter, RecordPresenter, MoneyDialog and DiamManager all draw from
   * `providesMoneyNetApiProvider`, so within one component they share a single MoneyNetApi object.
   */
  private MoneyPresenter injectMoneyPresenter(MoneyPresenter instance) {
    MoneyPresenter_MembersInjector.injectLoginNetApi(instance, providesLoginNetApiProvider.get());
    MoneyPresenter_MembersInjector.injectMoneyNetApi(instance, providesMoneyNetApiProvider.get());
    return instance;
  }

  private MoneyActivity injectMoneyActivity(MoneyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMoneyPresenter());
    return instance;
  }

  private RecordPresenter injectRecordPresenter(RecordPresenter instance) {
    RecordPresenter_MembersInjector.injectMoneyNetApi(instance, providesMoneyNetApiProvider.get());
    return instance;
  }

  private RecordActivity injectRecordActivity(RecordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRecordPresenter());
    return instance;
  }

  private RankPresenter injectRankPresenter(RankPresenter instance) {
    RankPresenter_MembersInjector.injectGameNetApi(instance, providesGameNetApiProvider.get());
    return instance;
  }

  private RankActivity injectRankActivity(RankActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRankPresenter());
    return instance;
  }

  /**
   * The dialog and the managers below get no presenter. Their API fields are set directly on the
   * instance passed in.
   */
  private MoneyDialog injectMoneyDialog(MoneyDialog instance) {
    MoneyDialog_MembersInjector.injectMoneyNetApi(instance, providesMoneyNetApiProvider.get());
    return instance;
  }

  private DiamManager injectDiamManager(DiamManager instance) {
    DiamManager_MembersInjector.injectMoneyNetApi(instance, providesMoneyNetApiProvider.get());
    return instance;
  }

  /**
   * AppUpdateManager is the only target given two different APIs, for version data and for
   * downloads.
   */
  private AppUpdateManager injectAppUpdateManager(AppUpdateManager instance) {
    AppUpdateManager_MembersInjector.injectAppVersionNetApi(instance, providesAppVersionNetApiProvider.get());
    AppUpdateManager_MembersInjector.injectDownloadNetApi(instance, providesDownloadNetApiProvider.get());
    return instance;
  }

  private ReportManager injectReportManager(ReportManager instance) {
    ReportManager_MembersInjector.injectReportNetApi(instance, providesReportNetApiProvider.get());
    return instance;
  }

  private OtherServiceManager injectOtherServiceManager(OtherServiceManager instance) {
    OtherServiceManager_MembersInjector.injectOtherNetApi(instance, providesOtherNetApiProvider.get());
    return instance;
  }

  /**
   * Collects the module and the parent component, and is discarded after `build`.
   */
  public static final class Builder {
    private AppBaseModule appBaseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public AppBaseComponent build() {
      // A missing module is not an error: a fresh AppBaseModule is created here.
      if (appBaseModule == null) {
        this.appBaseModule = new AppBaseModule();
      }
      if (appComponent == null) {
        // A missing AppComponent fails at build time with IllegalStateException, naming the
        // missing type by its canonical class name.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppBaseComponent(this);
    }

    public Builder appBaseModule(AppBaseModule appBaseModule) {
      // Passing null throws NullPointerException at once, so a null module cannot reach `build`
      // through this setter.
      this.appBaseModule = Preconditions.checkNotNull(appBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's Retrofit method to the Provider interface that the module
   * factories expect.
   */
  private static class ProvideRetrofitProvider implements Provider<Retrofit> {
    private final AppComponent appComponent;

    ProvideRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit get() {
      // A null from `provideRetrofit` is reported here as NullPointerException with this message,
      // at the moment an API is first created, not when the component is built.
      return Preconditions.checkNotNull(appComponent.provideRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
