/*
 * Builds the headline news object graph by hand and injects it into a BuzzHeadlineNewsView. inject
 * creates a remote data source and wraps it in a repository, then a use case, then a view model
 * with the three dispatchers, and stores that view model on the view. Nothing is cached, so every
 * inject call builds a complete new chain.
 */
package com.zenvitec.buzzheadlinenews.internal.di;

import com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsView;
import com.zenvitec.buzzheadlinenews.BuzzHeadlineNewsView_MembersInjector;
import com.zenvitec.buzzheadlinenews.internal.data.HeadlineNewsRepositoryImpl;
import com.zenvitec.buzzheadlinenews.internal.data.source.HeadlineNewsRemoteDataSource;
import com.zenvitec.buzzheadlinenews.internal.domain.GetHeadlineNewsUseCase;
import com.zenvitec.buzzheadlinenews.internal.presentation.HeadlineNewsViewModel;

public final class DaggerBuzzHeadlineNewsComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(). The builder takes no settings, so both paths give equivalent but
   * independent components.
   */
  public static BuzzHeadlineNewsComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    /**
     * Private, so components are made only through builder() or create().
     */
    private Builder() {
    }

    public BuzzHeadlineNewsComponent build() {
      return new BuzzHeadlineNewsComponentImpl();
    }
  }

  private static final class BuzzHeadlineNewsComponentImpl implements BuzzHeadlineNewsComponent {
    private final BuzzHeadlineNewsComponentImpl buzzHeadlineNewsComponentImpl = this;

    @Override
    public void inject(BuzzHeadlineNewsView buzzHeadlineNewsView) {
      injectBuzzHeadlineNewsView(buzzHeadlineNewsView);
    }

    private HeadlineNewsRepositoryImpl headlineNewsRepositoryImpl() {
      return new HeadlineNewsRepositoryImpl(new HeadlineNewsRemoteDataSource());
    }

    private GetHeadlineNewsUseCase getHeadlineNewsUseCase() {
      return new GetHeadlineNewsUseCase(headlineNewsRepositoryImpl());
    }

    private HeadlineNewsViewModel headlineNewsViewModel() {
      // Arguments are positional in the order main, io, default; swapping two would still compile,
      // since all three are CoroutineDispatcher.
      return new HeadlineNewsViewModel(getHeadlineNewsUseCase(), BuzzHeadlineNewsModule_Companion_ProvidesMainDispatcherFactory.providesMainDispatcher(), BuzzHeadlineNewsModule_Companion_ProvidesIoDispatcherFactory.providesIoDispatcher(), BuzzHeadlineNewsModule_Companion_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());
    }

    /**
     * Returns the same view it was given once the field is set; inject ignores the return value.
     */
    private BuzzHeadlineNewsView injectBuzzHeadlineNewsView(BuzzHeadlineNewsView instance) {
      BuzzHeadlineNewsView_MembersInjector.injectViewModel(instance, headlineNewsViewModel());
      return instance;
    }
  }
}
