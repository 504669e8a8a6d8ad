/*
 * Builds the sticker selection panel, with a horizontal list of categories and either a sticker
 * grid or a container for custom sticker fragments. onAttached must run first, because it binds
 * the views and adapters and then clicks an initial category. Every click goes through
 * onItemClick. A category click switches what is shown. A sticker click goes through
 * chooseSticker, which either replaces the asset of the image sticker layer that was selected at
 * attach time or adds a new layer. Custom fragments, metadata dialogs and the gallery picker
 * report back through onStickerSelected, setMetadata or the activity result, and each hops to the
 * main thread before choosing. onDetach notifies and removes every custom fragment.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import ly.img.android.PESDK;
import ly.img.android.SourceType;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.CustomStickerCategoryItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.MetadataImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.PersonalStickerAddItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.smart.MetadataProvider;
import ly.img.android.pesdk.ui.smart.StickerMetadataListener;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.sticker.custom.CustomStickerSelectedListener;
import ly.img.android.pesdk.ui.sticker.custom.CustomStickersFragment;
import ly.img.android.pesdk.ui.utils.IntentUtils;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * The panel with all sticker setting
 */
public class StickerToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<AbstractIdItem>, DataSourceArrayList.Callback, CustomStickerSelectedListener, StickerMetadataListener {
  /**
   * Tag of the metadata dialog, used to show it, to find it again in onAttached and setMetadata,
   * and to remove it in onDetach by a substring match.
   */
  private static final String CUSTOM_METADATA_FRAGMENT_TAG = "CUSTOM_METADATA_FRAGMENT_TAG";
  /**
   * The id of this tool
   */
  public static final String TOOL_ID = "imgly_tool_sticker_selection";
  /**
   * This intent is static and shared by all panel instances. onAttached sets its data, type and
   * MIME extras on every attach, and useGalleryUploadAction launches only a copy of it.
   */
  public static Intent STICKER_PICKER_INTENT = IntentUtils.getImagePickerIntent(
      false);
  private static final int LAYOUT = R.layout.imgly_panel_tool_sticker;
  /**
   * Read for the currently selected layer and used to add new sticker layers.
   */
  private LayerListSettings layerSettings;
  /**
   * The layer, that is selected, if an sticker is selected
   */
  private ImageStickerLayerSettings selectedSticker;
  /**
   * Its data is replaced with the sticker list of whichever StickerCategoryItem was clicked last.
   */
  private DataSourceListAdapter gridAdapter;
  private RecyclerView gridView;
  /**
   * Backed by uiConfigSticker.getStickerLists(), so its positions are the category indices stored
   * in UiStateSticker.
   */
  private DataSourceListAdapter categoryListAdapter;
  private HorizontalListView listView;
  private DraggableExpandView expandView;
  private AssetConfig assetConfig;
  private UiConfigSticker uiConfigSticker;
  private UiStateSticker uiStateSticker;
  /**
   * Tag prefix: each custom category's fragment is tagged as prefix plus item id, so one fragment
   * per category can be found and reused. Hide and remove match on contains, so they reach every
   * category's fragment.
   */
  private static final String CUSTOM_STICKERS_FRAGMENT_TAG = "CUSTOM_STICKERS_FRAGMENT_TAG";
  private FragmentContainerView customStickersContainer;

  /**
   * Set when an ImageStickerItem click starts and checked so further sticker clicks are ignored.
   * It is reset when an existing layer is re-configured, when a metadata dialog is created or
   * fails, and in onDetached. The new-layer path leaves it set until onDetached.
   */
  private boolean clickedOnSticker = false;

  /**
   * Create a sticker tool panel. Here you can select and change a sticker.
   *
   * @param stateHandler state handler
   */
  @Keep
  public StickerToolPanel(@NonNull final StateHandler stateHandler) {
    super(stateHandler);
    // The models are fetched once here and kept for the panel's lifetime.
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    uiConfigSticker = stateHandler.getSettingsModel(UiConfigSticker.class);
    uiStateSticker = stateHandler.getStateModel(UiStateSticker.class);
  }

  /**
   * Finds custom fragments by type, not by tag, and does nothing when there is no fragment
   * manager. onDetach calls this before removing them, so they are told while still attached.
   */
  private void dispatchPanelClosedToCustomStickerFragments() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    if (fragmentManager == null) {
      return;
    }

    for (Fragment fragment : fragmentManager.getFragments()) {
      if (fragment instanceof CustomStickersFragment) {
        ((CustomStickersFragment) fragment).onStickerPanelClosed();
      }
    }
  }

  /**
   * Hides every fragment whose tag contains the custom prefix, except exceptFragment; passing null
   * hides all of them. One transaction is created only when something matches, and it is committed
   * asynchronously.
   */
  private void findAndHideAllCustomStickerFragments(@Nullable final Fragment exceptFragment) {
    FragmentManager fragmentManager = getSupportFragmentManager();

    if (fragmentManager == null) {
      return;
    }

    FragmentTransaction fragmentTransaction = null;

    for (Fragment fragment : fragmentManager.getFragments()) {
      if (fragment == exceptFragment) {
        continue;
      }

      if (fragment.getTag() != null && fragment.getTag().contains(CUSTOM_STICKERS_FRAGMENT_TAG)) {
        if (fragmentTransaction == null) {
          fragmentTransaction = fragmentManager.beginTransaction();
        }

        fragmentTransaction.hide(fragment);
      }
    }

    if (fragmentTransaction != null) {
      fragmentTransaction.commit();
    }
  }

  /**
   * Removes every fragment whose tag contains fragmentTag. commitNow makes the removal finish
   * before the method returns, so a lookup by tag right afterwards no longer sees them.
   */
  private void findAndRemoveAllCustomStickerFragments(String fragmentTag) {
    FragmentManager fragmentManager = getSupportFragmentManager();

    if (fragmentManager == null) {
      return;
    }

    FragmentTransaction fragmentTransaction = null;

    for (Fragment fragment : fragmentManager.getFragments()) {
      if (fragment.getTag() != null && fragment.getTag().contains(fragmentTag)) {
        if (fragmentTransaction == null) {
          fragmentTransaction = fragmentManager.beginTransaction();
        }

        fragmentTransaction.remove(fragment);
      }
    }

    if (fragmentTransaction != null) {
      fragmentTransaction.commitNow();
    }
  }

  /**
   * Casts whatever fragment carries the metadata tag to DialogFragment, and returns null when it
   * is absent or there is no fragment manager.
   */
  @Nullable
  private DialogFragment findCustomMetadataFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    if (fragmentManager == null) {
      return null;
    }

    Fragment frag = fragmentManager.findFragmentByTag(CUSTOM_METADATA_FRAGMENT_TAG);
    return frag != null ? (DialogFragment) frag : null;
  }

  /**
   * Looks up the fragment of one custom category by prefix plus id.
   */
  @Nullable
  private CustomStickersFragment findCustomStickersFragment(String id) {
    FragmentManager fragmentManager = getSupportFragmentManager();

    if (fragmentManager == null) {
      return null;
    }

    Fragment frag = fragmentManager.findFragmentByTag(CUSTOM_STICKERS_FRAGMENT_TAG + id);
    return frag != null ? (CustomStickersFragment) frag : null;
  }

  /**
   * Yields null unless the selected layer is an image sticker layer. A null here makes
   * chooseSticker add a new layer rather than replace one.
   */
  private ImageStickerLayerSettings getStickerLayerSettings() {
    AbsLayerSettings selectedLayer = layerSettings.getSelected();

    if (selectedLayer instanceof ImageStickerLayerSettings) {
      return (ImageStickerLayerSettings) selectedLayer;
    } else {
      return null;
    }
  }

  @NonNull
  @Override
  public Animator createExitAnimator(@NonNull View view) {
    // Fades the whole panel out and slides it down by the category list's height, so listView must
    // already be bound.
    Animator animator = new AnimatorSet();
    ((AnimatorSet) animator).playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1, 0),
        ObjectAnimator.ofFloat(view, "translationY", 0, listView.getHeight())
    );
    ((AnimatorSet) animator).addListener(new SetHardwareAnimatedViews(view));
    animator.setDuration(300); //ms
    return animator;
  }

  @Override
  @NonNull
  public Animator createShowAnimator(@NonNull View view) {
    // Animates only the category list and the expand view, not the root. The expand view rises
    // from half its own height while the list rises from its full height.
    Animator animator = new AnimatorSet();

    ((AnimatorSet) animator).playTogether(
        ObjectAnimator.ofFloat(listView, "alpha", 0, 1),
        ObjectAnimator.ofFloat(expandView, "alpha", 0, 1),
        ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0),
        ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2f, 0)

    );
    ((AnimatorSet) animator).addListener(new SetHardwareAnimatedViews(listView, expandView));
    animator.setDuration(300); //ms
    return animator;
  }


  @Nullable
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // Layer list changes made while this panel is open are recorded in history.
    return new Class[]{
        LayerListSettings.class
    };
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  /**
   * Of the DataSourceArrayList callbacks, only the two item-removal ones act; the rest are no-ops.
   */
  @Override
  public void listInvalid(List list) {
  }

  @Override
  public void beforeListItemRemoved(List list, int position) {

  }

  @Override
  public void listItemAdded(List list, int position) {
  }

  @Override
  public void listItemsAdded(List list, int position, int endPosition) {
  }

  @Override
  public void listItemChanged(List list, int position) {
  }

  @Override
  public void beforeListItemsRemoved(List list, int position, int endPosition) {
  }

  @Override
  public void listItemRemoved(List list, final int position) {
    // Waits 100 ms and then compares against the selection at that moment. Example: with category
    // 2 selected and item 2 removed, the item that was at 3 now sits at 2 and is clicked and
    // highlighted.
    listView.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (uiStateSticker.getSelectedCategory() == position) {
          categoryListAdapter.dispatchOnItemClick(position);
          categoryListAdapter.setSelection(position);
        }
      }
    }, 100);
  }

  @Override
  public void listItemsRemoved(List list, final int position, final int endPosition) {
    // The effect matches the single removal: the category that now holds the old selected index is
    // clicked again.
    listView.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The removed range includes endPosition, as the list reports it. Example: removing 2..5
        // with category 3 or 5 selected re-dispatches it. The selection is read when the runnable
        // runs, not when it is posted.
        if (uiStateSticker.getSelectedCategory() >= position && uiStateSticker.getSelectedCategory() <= endPosition) {
          categoryListAdapter.dispatchOnItemClick(uiStateSticker.getSelectedCategory());
          categoryListAdapter.setSelection(uiStateSticker.getSelectedCategory());
        }
      }
    }, 100);
  }

  @Override
  public void onAttached(Context context, @NonNull View view) {
    // The base panel is attached before this panel's own setup.
    super.onAttached(context, view);
    // Clears leftover custom sticker fragments, so each attach starts without any before the
    // initial category click creates or shows one.
    findAndRemoveAllCustomStickerFragments(CUSTOM_STICKERS_FRAGMENT_TAG);
    // If a metadata dialog is still present, it is rewired to this instance so that its result
    // reaches setMetadata here.
    final DialogFragment metadataProviderFragment = findCustomMetadataFragment();
    if (metadataProviderFragment != null) {
      ((MetadataProvider) metadataProviderFragment).setStickerMetadataListener(this);
    }

    // The shared picker intent is limited to images from external media.
    STICKER_PICKER_INTENT.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
    STICKER_PICKER_INTENT.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*"});

    // Captured once per attach. Every later chooseSticker replaces this layer's asset, or adds a
    // layer when it is null.
    selectedSticker = getStickerLayerSettings();
    // elements
    gridView = view.findViewById(R.id.grid);
    // This list id comes from the core UI R class, not the sticker module's R class.
    listView = view.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
    expandView = view.findViewById(R.id.expandView);
    customStickersContainer = view.findViewById(R.id.custom_stickers_container);
    final DataSourceArrayList stickerLists = uiConfigSticker.getStickerLists();

    // Registers the panel for list changes, so removals can re-dispatch the selected category.
    stickerLists.addCallback(this);

    // The initial-category lookup below reads categoryListAdapter without a check, so it relies on
    // optionList being present.
    if (listView != null) {
      categoryListAdapter = new DataSourceListAdapter();
      categoryListAdapter.setData(stickerLists);
      categoryListAdapter.setOnItemClickListener(this);
      listView.setAdapter(categoryListAdapter);
    }

    if (gridView != null) {
      gridAdapter = new DataSourceListAdapter();
      gridAdapter.setOnItemClickListener(this);
      gridView.setAdapter(gridAdapter);
    }

    // Starts from the category index remembered in UiStateSticker.
    DataSourceInterface initialCategory = (DataSourceInterface) categoryListAdapter.getEntityAt(uiStateSticker.getSelectedCategory());
    // If the remembered entry is not a category, entries are tried from index 0 up, stopping at
    // the first category. If none is found, the loop stops after itemCount tries holding the last
    // entry. A null entry stops it, and then nothing is clicked.
    int initialIndex = 0;
    while (
        initialCategory != null &&
            !(initialCategory instanceof StickerCategoryItem) &&
            !(initialCategory instanceof CustomStickerCategoryItem) &&
            initialIndex < categoryListAdapter.getItemCount()) {
      // Find a default category. If it isn't a StickerCategoryItem or
      // a CustomStickerCategoryItem, try the next.
      initialCategory = (DataSourceInterface) categoryListAdapter.getEntityAt(initialIndex);
      ++initialIndex;
    }
    if (initialCategory != null) {
      // The click goes through onItemClick, which shows the grid or the custom fragment, and
      // setSelection highlights the item.
      categoryListAdapter.dispatchOnItemClick(initialCategory);
      categoryListAdapter.setSelection(initialCategory);
    }

  }

  @Override
  public int onBeforeDetach(@NonNull View view, boolean editModeChangedTo) {
    // When the edit mode changes, the layer is deselected before the base detach logic runs.
    if (editModeChangedTo) {
      layerSettings.setSelected(null);
    }
    return super.onBeforeDetach(view, editModeChangedTo);
  }

  @Override
  public void onDetach() {
    // Fragments are notified before they are removed, and any open metadata dialog is removed too.
    dispatchPanelClosedToCustomStickerFragments();
    findAndRemoveAllCustomStickerFragments(CUSTOM_STICKERS_FRAGMENT_TAG);
    findAndRemoveAllCustomStickerFragments(CUSTOM_METADATA_FRAGMENT_TAG);
  }

  @Override
  public void onDetached() {
    // Reset so that sticker clicks are accepted again after the next attach.
    clickedOnSticker = false;
  }

  /**
   * When you click on an item
   *
   * @param entity the Entity, that is clicked
   */
  @Override
  public void onItemClick(@NonNull final AbstractIdItem entity) {
    // While the flag is set, a sticker click is tested against the branches below instead of being
    // chosen.
    if (clickedOnSticker == false && entity instanceof ImageStickerItem) {
      clickedOnSticker = true;
      chooseSticker((ImageStickerItem) entity);
    } else if (entity instanceof PersonalStickerAddItem) {
      useGalleryUploadAction();
    } else if (entity instanceof StickerCategoryItem) {
      // Regular categories show the grid and hide every custom fragment.
      gridView.setVisibility(View.VISIBLE);
      customStickersContainer.setVisibility(View.GONE);
      findAndHideAllCustomStickerFragments(null);

      // The index is stored so that onAttached and the removal callbacks can restore it.
      int categoryIndex = categoryListAdapter.getPosition(entity);
      uiStateSticker.setSelectedCategory(categoryIndex);

      // Scrolls to the top before the new list replaces the old one.
      gridView.scrollToPosition(0);
      StickerCategoryItem item = (StickerCategoryItem) entity;
      gridAdapter.setData(item.getStickerList());

      if (expandView != null) {
        // Opening is posted, so it runs after the current message, once the new data has been
        // queued for layout.
        expandView.post(new Runnable() {
          @Override
          public void run() {
            expandView.open();
          }
        });
      }
    } else if (entity instanceof CustomStickerCategoryItem) {
      // Reuses this category's fragment if one with its tag already exists.
      CustomStickersFragment customStickersFragment = findCustomStickersFragment(entity.getId());

      gridView.setVisibility(View.GONE);
      customStickersContainer.setVisibility(View.VISIBLE);

      int categoryIndex = categoryListAdapter.getPosition(entity);
      uiStateSticker.setSelectedCategory(categoryIndex);

      FragmentManager fragmentManager = getSupportFragmentManager();

      if (customStickersFragment == null) {
        final CustomStickerCategoryItem customCategory = (CustomStickerCategoryItem) entity;

        final Class<? extends CustomStickersFragment> fragmentClass = customCategory.getFragmentClass();

        try {
          // newInstance needs an accessible no-argument constructor. On failure the stack trace is
          // printed and the container stays visible and empty.
          customStickersFragment = fragmentClass.newInstance();
          customStickersFragment.setStickerSelectedListener(this);

          if (fragmentManager != null) {
            // commitAllowingStateLoss commits even after the state has been saved, at the cost
            // that the add may not be restored later.
            fragmentManager
                .beginTransaction()
                .add(
                    R.id.custom_stickers_container,
                    customStickersFragment,
                    CUSTOM_STICKERS_FRAGMENT_TAG + entity.getId())
                .commitAllowingStateLoss();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        if (fragmentManager != null) {
          fragmentManager
              .beginTransaction()
              .show(customStickersFragment)
              .commitAllowingStateLoss();
        }
      }

      // Hides the other custom fragments. If creation failed, the reference is null and every one
      // of them is hidden.
      findAndHideAllCustomStickerFragments(customStickersFragment);

      if (expandView != null) {
        expandView.post(new Runnable() {
          @Override
          public void run() {
            expandView.open();
          }
        });
      }
    }
  }

  /**
   * This is called if an sticker is chosen
   *
   * @param stickerAsset the asset, that was chosen
   */
  public void chooseSticker(ImageStickerAsset stickerAsset) {
    // A null selectedSticker adds a new layer; otherwise the existing layer's asset is swapped in
    // place.
    if (selectedSticker == null) {
      attachSticker(stickerAsset);
    } else {
      selectedSticker.setStickerConfig(stickerAsset);

      // For NO_OPTIONS assets, the layer's solid and colorize colors are both reset to
      // transparent.
      if (ImageStickerAsset.OPTION_MODE.NO_OPTIONS.equals(stickerAsset.getOptionMode())) {
        selectedSticker.setSolidColor(Color.TRANSPARENT);
        selectedSticker.setColorizeColor(Color.TRANSPARENT);
      }
      clickedOnSticker = false;
    }
    // The expand view closes after either path.
    if (expandView != null) {
      expandView.close();
    }

  }

  /**
   * Resolves the item to its asset through the asset map. Metadata items open a dialog first and
   * defer the choice to setMetadata.
   */
  private void chooseSticker(ImageStickerItem entity) {
    final ImageStickerAsset stickerAsset = entity.getData(assetConfig.getAssetMap(ImageStickerAsset.class));

    if (entity instanceof MetadataImageStickerItem) {
      final MetadataImageStickerItem metadataImageStickerItem = (MetadataImageStickerItem) entity;
      Class<? extends DialogFragment> fragmentClass = metadataImageStickerItem.getFragmentClass();

      try {
        // The dialog class must implement MetadataProvider. Otherwise the cast throws, the catch
        // resets the flag and nothing is shown.
        final DialogFragment customMetadataFragment = fragmentClass.newInstance();
        ((MetadataProvider) customMetadataFragment).setStickerMetadataListener(this);
        // Stored so that setMetadata can build the final asset from this parent.
        uiStateSticker.setSelectedMetadataImageStickerAsset(stickerAsset);
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Returning here leaves clickedOnSticker set.
        if (fragmentManager == null) {
          return;
        }

        customMetadataFragment.show(fragmentManager, CUSTOM_METADATA_FRAGMENT_TAG);

        // The flag is reset once the dialog is created, so sticker clicks are accepted again while
        // it is open.
        customMetadataFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
          @Override
          public void onCreate(@NonNull LifecycleOwner owner) {
            clickedOnSticker = false;
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
        clickedOnSticker = false;
      }
    } else {
      chooseSticker(stickerAsset);
    }
  }

  @Override
  public void onStickerSelected(@NonNull ImageSource stickerSource) {
    // The temporary asset is registered in AssetConfig before it is chosen.
    final ImageStickerAsset imageStickerAsset = ImageStickerAsset.createTemporaryStickerAsset(stickerSource);

    getStateHandler().get(AssetConfig.class).addAsset(new AbstractAsset[]{imageStickerAsset});
    // chooseSticker can reach attachSticker, which is @MainThread, so the choice is posted to the
    // main thread.
    ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        chooseSticker(imageStickerAsset);
      }
    });
  }

  @Override
  public void setMetadata(@NonNull Map<String, String> metadata) {
    // The stored parent is taken and cleared, so each dialog result consumes it once.
    final ImageStickerAsset parent = uiStateSticker.getSelectedMetadataImageStickerAsset();
    uiStateSticker.setSelectedMetadataImageStickerAsset(null);

    final ImageStickerAsset imageStickerAsset = ImageStickerAsset.createWithMetadata(parent, metadata);

    ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
      @Override
      public void run() {
        chooseSticker(imageStickerAsset);

        // The dialog is dismissed only after the sticker has been chosen on the main thread.
        final DialogFragment customMetadataFragment = findCustomMetadataFragment();
        if (customMetadataFragment != null) {
          customMetadataFragment.dismiss();
        }
      }
    });
  }

  /**
   * Call the Android intend to choose an image from the external gallery
   */
  public void useGalleryUploadAction() {
    final ImgLyActivity activity = getActivity();
    // Nothing happens without an activity.
    if (activity == null) {
      return;
    }

    // A copy is launched, leaving the shared intent untouched.
    Intent intent = new Intent(STICKER_PICKER_INTENT);
    try {
      activity.getActivityResult(intent, (resultCode, data) -> {
        if (resultCode == Activity.RESULT_OK) {
          // Only results detected as images are used; anything else shows a toast.
          if (SourceType.detectTypeSafe(data.getData()) == SourceType.IMAGE) {
            final ImageStickerAsset imageStickerAsset =
                ImageStickerAsset.createTemporaryStickerAsset(data.getData());

            final StateHandler stateHandler = getStateHandler();
            // The asset is registered and also added to the personal sticker list before it is
            // chosen.
            stateHandler.get(AssetConfig.class).addAsset(new AbstractAsset[]{imageStickerAsset});
            stateHandler.get(UiConfigSticker.class).addToPersonalStickerList(
                ImageStickerItem.createFromAsset(imageStickerAsset));

            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
              @Override
              public void run() {
                chooseSticker(imageStickerAsset);
              }
            });
          } else {
            Toast.makeText(
                PESDK.getAppContext(),
                ly.img.android.R.string.imgly_unknown_source_from_gallery,
                Toast.LENGTH_LONG).show();
          }
        }
      });
    } catch (ActivityNotFoundException e) {
      // Shown when no app can handle the picker intent.
      Toast.makeText(PESDK.getAppContext(), ly.img.android.R.string.imgly_no_gallery_found, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Call this to created a sticker from an Sticker Asset
   *
   * @param asset the {@link ImageStickerAsset} to attach
   */
  @MainThread
  public void attachSticker(final ImageStickerAsset asset) {
    StateHandler stateHandler = getStateHandler();
    // Creates a new image sticker layer model for the asset.
    final SpriteLayerSettings settings = stateHandler.createLayerSettingsModel(ImageStickerLayerSettings.class, asset);

    // With auto-selection on, the layer is added and selected. Otherwise it is only added, and the
    // menu steps back by one.
    if (stateHandler.<CanvasSettings>getStateModel(CanvasSettings.class).getAutoSelectSprites()) {
      layerSettings.addAndSelectLayer(settings);
    } else {
      layerSettings.addLayer(settings);
      stateHandler.getStateModel(UiStateMenu.class).goBackwards(false);
    }
  }
}
