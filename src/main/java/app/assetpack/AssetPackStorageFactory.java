package app.assetpack;

import android.content.Context;

import provider.Provider2;

/** Factory creating an AssetPackManager from a context supplier and an asset pack storage provider. */
public final class AssetPackStorageFactory implements Provider2 {

  public final Provider2 contextProvider;
  public final Provider2 storageProvider;

  public AssetPackStorageFactory(Provider2 contextProvider,
      Provider2 storageProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Creates an AssetPackManager from the supplied context and storage.
   *
   * @return An AssetPackManager
   */
  @Override
  public final Object get() {
    // Throws ClassCastException unless the context provider is a ContextSupplier.
    Context context = ((ContextSupplier) contextProvider).getContext();
    Object storage = storageProvider.get();

    // The storage must be an AssetPackStorage, and each call builds a new manager.
    return new AssetPackManager(context, (AssetPackStorage) storage);
  }
}
