/*
 * Robolectric test of the gallery path from files to pages. toGalleryMedia classifies capture
 * files, GalleryPagerAdapter turns the media list into photo or video fragments, and each page's
 * argument survives a Parcel round trip. A host Fragment is first committed to a real
 * FragmentActivity, because the adapter needs a fragment with a manager and lifecycle.
 */
package app.gallery.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenvotro.zunucamera.domain.enums.CameraMode;
import com.zenvotro.zunucamera.domain.model.GalleryMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app gallery: this session's captures become pages, a photo page or a video page each. */
@RunWith(RobolectricTestRunner.class)
public class GalleryPagerTest {

    @Test
    public void capturesBecomePhotoAndVideoPagesThatCarryTheirFile() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "gallery").commitNow();
        // Neither file is created, so the photo-or-video choice below is made without reading file
        // contents.
        File photo = new File(activity.getFilesDir(), "camera/IMG-1.png");
        File video = new File(activity.getFilesDir(), "camera/VID-2.mp4");

        List<GalleryMedia> media = toGalleryMedia(Arrays.asList(photo, video));
        assertEquals(CameraMode.PHOTO, media.get(0).getMediaType());
        assertEquals(CameraMode.VIDEO, media.get(1).getMediaType());

        // The adapter starts with an empty list, so a count of 2 can only come from updateMedia.
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(host, new ArrayList<>());
        adapter.updateMedia(media);
        assertEquals(2, adapter.getItemCount());
        Fragment first = adapter.createFragment(0);
        Fragment second = adapter.createFragment(1);
        assertTrue(first instanceof ImagePreviewFragment);
        assertTrue(second instanceof VideoFragment);

        // The page gets its capture through its arguments, parcelled as it is when the pager is restored.
        GalleryMedia sent = first.requireArguments().getParcelable(ImagePreviewFragment.ARG_FILE_PATH);
        // Writing the parcelable and rewinding to position 0 before reading imitates a restore.
        // The equality check then shows that GalleryMedia's Parcelable keeps every field its
        // equals compares.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sent, 0);
        parcel.setDataPosition(0);
        GalleryMedia received = parcel.readParcelable(GalleryMedia.class.getClassLoader());
        parcel.recycle();
        assertEquals(media.get(0), received);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<GalleryMedia> toGalleryMedia(List<File> files) throws InterruptedException {
        // From Java, runBlocking's suspend lambda is a two-argument function of scope and
        // continuation. Passing that continuation to toGalleryMedia invokes the suspend function,
        // and the raw casts bridge the generic types.
        return (List<GalleryMedia>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> GalleryMediaKt.toGalleryMedia(files, (Continuation) continuation));
    }
}
