/*
 * Supplies the MainViewModel key string as a factory. get and provideKey both return
 * getViewModelKey, and one shared instance lives in SingletonHolder.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MainViewModelKeySet implements Factory {
  public MainViewModelKeySet() {
  }

  @Override
  public Object get() {
    return getViewModelKey();
  }

  public static MainViewModelKeySet getInstance() {
    return SingletonHolder.getInstance();
  }

  public static String getViewModelKey() {
    // checkNotNullFromProvides throws on null; given a constant string it returns the same key
    // that MainViewModelBindings uses.
    return Preconditions.checkNotNullFromProvides("com.zenvotro.zunucamera.MainViewModel");
  }

  public String provideKey() {
    return getViewModelKey();
  }

  public MainViewModelKeySet(int i) {
  }

  /**
   * The nested holder creates its instance only when the holder class is first loaded through
   * getInstance.
   */
  public static final class SingletonHolder {
    public static final MainViewModelKeySet instance = new MainViewModelKeySet(0);

    public static MainViewModelKeySet getInstance() {
      return instance;
    }
  }
}
